/*
 * Wires an AddGoodsActivity to its layout. The constructor finds every required view by id, checks
 * its type and assigns it to the activity field of the same name. Clicks on the distribution,
 * brand and category images, the back image and the add button all go to the one onViewClicked
 * method. unbind undoes all of this: it nulls every field, detaches the five click listeners and
 * clears the target. The constructor must finish before unbind is called, and unbind may run only
 * once.
 */
package com.brametra.mallback.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class AddGoodsActivity_ViewBinding<T extends AddGoodsActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * The five clickable views are kept here, apart from the activity's typed fields, so unbind can
   * still remove their listeners after those fields are nulled.
   */
  private View distributionImgView;

  private View brandImgView;

  private View cateImgView;

  private View returnBackImgsView;

  private View addGoodsBtnView;

  /**
   * A missing id or a wrong view type makes the lookup fail here, before the activity can use any
   * of its fields.
   */
  public AddGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The raw lookup is used because the view itself is also needed to attach a listener. castView
    // then checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.distribution_img, "field 'distributionImg' and method 'onViewClicked'");
    target.distributionImg = finder.castView(view, R.id.distribution_img, "field 'distributionImg'", ImageView.class);
    distributionImgView = view;
    // Passes the clicked view along, since the same onViewClicked receives clicks from all five
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks need only the typed lookup, which finds and casts in one call.
    target.brandTex = finder.findRequiredViewAsType(source, R.id.brand_tex, "field 'brandTex'", TextView.class);
    view = finder.findRequiredView(source, R.id.brand_img, "field 'brandImg' and method 'onViewClicked'");
    target.brandImg = finder.castView(view, R.id.brand_img, "field 'brandImg'", ImageView.class);
    brandImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both radio buttons of each yes/no choice are bound, together with the group that holds them.
    target.isDiscountRab = finder.findRequiredViewAsType(source, R.id.isDiscount_rab, "field 'isDiscountRab'", RadioButton.class);
    target.notDiscountRab = finder.findRequiredViewAsType(source, R.id.notDiscount_rab, "field 'notDiscountRab'", RadioButton.class);
    target.discountRg = finder.findRequiredViewAsType(source, R.id.discount_rg, "field 'discountRg'", RadioGroup.class);
    target.isIntegralPayRab = finder.findRequiredViewAsType(source, R.id.isIntegralPay_rab, "field 'isIntegralPayRab'", RadioButton.class);
    target.notIntegralPayRab = finder.findRequiredViewAsType(source, R.id.notIntegralPay_rab, "field 'notIntegralPayRab'", RadioButton.class);
    target.integralRg = finder.findRequiredViewAsType(source, R.id.integral_rg, "field 'integralRg'", RadioGroup.class);
    target.freightEdt = finder.findRequiredViewAsType(source, R.id.freight_edt, "field 'freightEdt'", EditText.class);
    target.inputStockEdt = finder.findRequiredViewAsType(source, R.id.input_stock_edt, "field 'inputStockEdt'", EditText.class);
    // The category image follows the same pattern as the other clickable images: a raw lookup, a
    // type check, a stored view and a forwarded click.
    view = finder.findRequiredView(source, R.id.cate_img, "field 'cateImg' and method 'onViewClicked'");
    target.cateImg = finder.castView(view, R.id.cate_img, "field 'cateImg'", ImageView.class);
    cateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    returnBackImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, the title, text inputs and labels are bound with typed lookups only.
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    target.inputGoodsNameEdt = finder.findRequiredViewAsType(source, R.id.input_goodsName_edt, "field 'inputGoodsNameEdt'", EditText.class);
    target.inputBarcodeEdt = finder.findRequiredViewAsType(source, R.id.input_barcode_edt, "field 'inputBarcodeEdt'", EditText.class);
    target.inputPinyincodeEdt = finder.findRequiredViewAsType(source, R.id.input_pinyincode_edt, "field 'inputPinyincodeEdt'", EditText.class);
    target.goodsGenreTex = finder.findRequiredViewAsType(source, R.id.goods_genre_tex, "field 'goodsGenreTex'", TextView.class);
    target.inputKeywordEdt = finder.findRequiredViewAsType(source, R.id.input_keyword_edt, "field 'inputKeywordEdt'", EditText.class);
    target.goodsPriceEdt = finder.findRequiredViewAsType(source, R.id.goods_price_edt, "field 'goodsPriceEdt'", EditText.class);
    target.inputOriginalEdt = finder.findRequiredViewAsType(source, R.id.input_original_edt, "field 'inputOriginalEdt'", EditText.class);
    target.inputGiftintegralEdt = finder.findRequiredViewAsType(source, R.id.input_giftintegral_edt, "field 'inputGiftintegralEdt'", EditText.class);
    target.sortEdt = finder.findRequiredViewAsType(source, R.id.sort_edt, "field 'sortEdt'", EditText.class);
    target.inputLimitnumEdt = finder.findRequiredViewAsType(source, R.id.input_limitnum_edt, "field 'inputLimitnumEdt'", EditText.class);
    target.distributionTex = finder.findRequiredViewAsType(source, R.id.distribution_tex, "field 'distributionTex'", TextView.class);
    target.inputDistributionDesEdt = finder.findRequiredViewAsType(source, R.id.input_distribution_des_edt, "field 'inputDistributionDesEdt'", EditText.class);
    target.inputGoodsdesEdt = finder.findRequiredViewAsType(source, R.id.input_goodsdes_edt, "field 'inputGoodsdesEdt'", EditText.class);
    // The three image lists are each bound as a RecyclerView.
    target.sowingRv = finder.findRequiredViewAsType(source, R.id.sowing_rv, "field 'sowingRv'", RecyclerView.class);
    target.detailImgRv = finder.findRequiredViewAsType(source, R.id.detail_img_rv, "field 'detailImgRv'", RecyclerView.class);
    target.mainImgRv = finder.findRequiredViewAsType(source, R.id.main_img_rv, "field 'mainImgRv'", RecyclerView.class);
    // The add button is bound last, and its click goes to onViewClicked like the images above.
    view = finder.findRequiredView(source, R.id.addGoods_btn, "field 'addGoodsBtn' and method 'onViewClicked'");
    target.addGoodsBtn = finder.castView(view, R.id.addGoods_btn, "field 'addGoodsBtn'", Button.class);
    addGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the views, so they cannot be
    // used after unbinding.
    target.distributionImg = null;
    target.brandTex = null;
    target.brandImg = null;
    target.isDiscountRab = null;
    target.notDiscountRab = null;
    target.discountRg = null;
    target.isIntegralPayRab = null;
    target.notIntegralPayRab = null;
    target.integralRg = null;
    target.freightEdt = null;
    target.inputStockEdt = null;
    target.cateImg = null;
    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.inputGoodsNameEdt = null;
    target.inputBarcodeEdt = null;
    target.inputPinyincodeEdt = null;
    target.goodsGenreTex = null;
    target.inputKeywordEdt = null;
    target.goodsPriceEdt = null;
    target.inputOriginalEdt = null;
    target.inputGiftintegralEdt = null;
    target.sortEdt = null;
    target.inputLimitnumEdt = null;
    target.distributionTex = null;
    target.inputDistributionDesEdt = null;
    target.inputGoodsdesEdt = null;
    target.sowingRv = null;
    target.detailImgRv = null;
    target.mainImgRv = null;
    target.addGoodsBtn = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // references back into the activity.
    distributionImgView.setOnClickListener(null);
    distributionImgView = null;
    brandImgView.setOnClickListener(null);
    brandImgView = null;
    cateImgView.setOnClickListener(null);
    cateImgView = null;
    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;
    addGoodsBtnView.setOnClickListener(null);
    addGoodsBtnView = null;

    // Cleared last so the guard at the top trips on any later call.
    this.target = null;
  }
}
