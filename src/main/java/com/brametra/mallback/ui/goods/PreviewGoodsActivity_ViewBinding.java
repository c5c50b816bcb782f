/*
 * Connects PreviewGoodsActivity's annotated view fields and its back-click handler to the views of
 * a layout, and can undo that connection. The constructor looks up every view by id through the
 * Finder, assigns it directly into the target's package-private fields, and wires the back image
 * to onViewClicked. unbind reverses this by nulling each field and removing the listener.
 * Construction must come before unbind, and unbind may run only once, because it clears target and
 * checks for that first.
 */
package com.brametra.mallback.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class PreviewGoodsActivity_ViewBinding<T extends PreviewGoodsActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View returnBackImgsView;

  public PreviewGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and its message names the
    // field and method. A missing back image therefore surfaces at bind time, not at the first
    // click.
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    returnBackImgsView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so
    // rapid repeated taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is looked up and cast in one step. A missing id or a view of another
    // class stops binding with an exception, so the layout must hold all these ids with matching
    // view types.
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    target.inputGoodsNameEdt = finder.findRequiredViewAsType(source, R.id.input_goodsName_edt, "field 'inputGoodsNameEdt'", EditText.class);
    target.inputBarcodeEdt = finder.findRequiredViewAsType(source, R.id.input_barcode_edt, "field 'inputBarcodeEdt'", EditText.class);
    target.inputPinyincodeEdt = finder.findRequiredViewAsType(source, R.id.input_pinyincode_edt, "field 'inputPinyincodeEdt'", EditText.class);
    target.goodsGenreTex = finder.findRequiredViewAsType(source, R.id.goods_genre_tex, "field 'goodsGenreTex'", TextView.class);
    target.cateImg = finder.findRequiredViewAsType(source, R.id.cate_img, "field 'cateImg'", ImageView.class);
    target.brandTex = finder.findRequiredViewAsType(source, R.id.brand_tex, "field 'brandTex'", TextView.class);
    target.brandImg = finder.findRequiredViewAsType(source, R.id.brand_img, "field 'brandImg'", ImageView.class);
    target.inputKeywordEdt = finder.findRequiredViewAsType(source, R.id.input_keyword_edt, "field 'inputKeywordEdt'", EditText.class);
    target.goodsPriceEdt = finder.findRequiredViewAsType(source, R.id.goods_price_edt, "field 'goodsPriceEdt'", EditText.class);
    target.isDiscountRab = finder.findRequiredViewAsType(source, R.id.isDiscount_rab, "field 'isDiscountRab'", RadioButton.class);
    target.notDiscountRab = finder.findRequiredViewAsType(source, R.id.notDiscount_rab, "field 'notDiscountRab'", RadioButton.class);
    target.inputOriginalEdt = finder.findRequiredViewAsType(source, R.id.input_original_edt, "field 'inputOriginalEdt'", EditText.class);
    target.inputGiftintegralEdt = finder.findRequiredViewAsType(source, R.id.input_giftintegral_edt, "field 'inputGiftintegralEdt'", EditText.class);
    target.sortEdt = finder.findRequiredViewAsType(source, R.id.sort_edt, "field 'sortEdt'", EditText.class);
    target.isIntegralPayRab = finder.findRequiredViewAsType(source, R.id.isIntegralPay_rab, "field 'isIntegralPayRab'", RadioButton.class);
    target.notIntegralPayRab = finder.findRequiredViewAsType(source, R.id.notIntegralPay_rab, "field 'notIntegralPayRab'", RadioButton.class);
    target.inputLimitnumEdt = finder.findRequiredViewAsType(source, R.id.input_limitnum_edt, "field 'inputLimitnumEdt'", EditText.class);
    target.distributionTex = finder.findRequiredViewAsType(source, R.id.distribution_tex, "field 'distributionTex'", TextView.class);
    target.distributionImg = finder.findRequiredViewAsType(source, R.id.distribution_img, "field 'distributionImg'", ImageView.class);
    target.freightEdt = finder.findRequiredViewAsType(source, R.id.freight_edt, "field 'freightEdt'", EditText.class);
    target.inputDistributionDesEdt = finder.findRequiredViewAsType(source, R.id.input_distribution_des_edt, "field 'inputDistributionDesEdt'", EditText.class);
    target.inputStockEdt = finder.findRequiredViewAsType(source, R.id.input_stock_edt, "field 'inputStockEdt'", EditText.class);
    target.inputGoodsdesEdt = finder.findRequiredViewAsType(source, R.id.input_goodsdes_edt, "field 'inputGoodsdesEdt'", EditText.class);
    target.sowingRv = finder.findRequiredViewAsType(source, R.id.sowing_rv, "field 'sowingRv'", RecyclerView.class);
    target.detailImgRv = finder.findRequiredViewAsType(source, R.id.detail_img_rv, "field 'detailImgRv'", RecyclerView.class);
    target.mainImgRv = finder.findRequiredViewAsType(source, R.id.main_img_rv, "field 'mainImgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views. After this, any activity
    // code that touches these fields sees null.
    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.inputGoodsNameEdt = null;
    target.inputBarcodeEdt = null;
    target.inputPinyincodeEdt = null;
    target.goodsGenreTex = null;
    target.cateImg = null;
    target.brandTex = null;
    target.brandImg = null;
    target.inputKeywordEdt = null;
    target.goodsPriceEdt = null;
    target.isDiscountRab = null;
    target.notDiscountRab = null;
    target.inputOriginalEdt = null;
    target.inputGiftintegralEdt = null;
    target.sortEdt = null;
    target.isIntegralPayRab = null;
    target.notIntegralPayRab = null;
    target.inputLimitnumEdt = null;
    target.distributionTex = null;
    target.distributionImg = null;
    target.freightEdt = null;
    target.inputDistributionDesEdt = null;
    target.inputStockEdt = null;
    target.inputGoodsdesEdt = null;
    target.sowingRv = null;
    target.detailImgRv = null;
    target.mainImgRv = null;

    // The listener is held by the view, not by the target's fields, so it is removed separately.
    // This depends on the constructor having set returnBackImgsView.
    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;

    // Cleared last, so the guard above catches any further unbind.
    this.target = null;
  }
}
