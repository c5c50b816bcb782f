/*
 * Fills an EditGoodsActivity's view fields from source and wires five clickable views (the
 * distribution, brand and category images, the back image and the add button) to the activity's
 * onViewClicked(View). Most fields are looked up and cast in one step. Each clickable view is
 * found first, then cast, then given a debouncing listener and stored in a private field. unbind()
 * reverses both parts: it nulls all thirty-one target fields, removes the five listeners and
 * clears target, so a second call throws.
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

public class EditGoodsActivity_ViewBinding<T extends EditGoodsActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses it to detect a repeated call.
   */
  protected T target;

  /**
   * These five View fields exist so that unbind() can reach the clickable views to remove their
   * listeners.
   */
  private View distributionImgView;

  private View brandImgView;

  private View cateImgView;

  private View returnBackImgsView;

  private View addGoodsBtnView;

  public EditGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once with the quoted description, so
    // layout ids and field types must match exactly.
    view = finder.findRequiredView(source, R.id.distribution_img, "field 'distributionImg' and method 'onViewClicked'");
    target.distributionImg = finder.castView(view, R.id.distribution_img, "field 'distributionImg'", ImageView.class);
    distributionImgView = view;
    // All five listeners call the same onViewClicked(View) with the clicked view, so the activity
    // must branch on it. A new clickable view needs a listener here and a matching removal in
    // unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Each radio pair and its group are bound as three separate required fields, so removing any
    // one of them from the layout makes binding fail even if the other two remain.
    target.isDiscountRab = finder.findRequiredViewAsType(source, R.id.isDiscount_rab, "field 'isDiscountRab'", RadioButton.class);
    target.notDiscountRab = finder.findRequiredViewAsType(source, R.id.notDiscount_rab, "field 'notDiscountRab'", RadioButton.class);
    target.discountRg = finder.findRequiredViewAsType(source, R.id.discount_rg, "field 'discountRg'", RadioGroup.class);
    target.isIntegralPayRab = finder.findRequiredViewAsType(source, R.id.isIntegralPay_rab, "field 'isIntegralPayRab'", RadioButton.class);
    target.notIntegralPayRab = finder.findRequiredViewAsType(source, R.id.notIntegralPay_rab, "field 'notIntegralPayRab'", RadioButton.class);
    target.integralRg = finder.findRequiredViewAsType(source, R.id.integral_rg, "field 'integralRg'", RadioGroup.class);
    target.freightEdt = finder.findRequiredViewAsType(source, R.id.freight_edt, "field 'freightEdt'", EditText.class);
    target.inputStockEdt = finder.findRequiredViewAsType(source, R.id.input_stock_edt, "field 'inputStockEdt'", EditText.class);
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
    // The three RecyclerViews only get assigned here; this class gives them no adapter or layout
    // manager, and without those they show no items.
    target.sowingRv = finder.findRequiredViewAsType(source, R.id.sowing_rv, "field 'sowingRv'", RecyclerView.class);
    target.detailImgRv = finder.findRequiredViewAsType(source, R.id.detail_img_rv, "field 'detailImgRv'", RecyclerView.class);
    target.mainImgRv = finder.findRequiredViewAsType(source, R.id.main_img_rv, "field 'mainImgRv'", RecyclerView.class);
    // The add button is bound last. If any earlier lookup throws, none of the listeners after that
    // point are set and target is left partly filled.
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
    // Guarding on target makes unbind() usable only once, which also stops the listener fields
    // below from being dereferenced after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Clearing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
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

    this.target = null;
  }
}
