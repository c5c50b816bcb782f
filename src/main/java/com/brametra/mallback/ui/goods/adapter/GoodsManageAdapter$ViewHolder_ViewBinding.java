/*
 * Fills the nine view fields of a goods row holder from its item view and nulls them on unbind.
 * All lookups happen in the constructor, so the holder is complete once built. Unbind drops the
 * target, so a second call throws IllegalStateException.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class GoodsManageAdapter$ViewHolder_ViewBinding<T extends GoodsManageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodsManageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view has another type; the
    // quoted text only names the field in that error.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsNameTex = finder.findRequiredViewAsType(source, R.id.goodsName_tex, "field 'goodsNameTex'", TextView.class);
    target.presentPriceTex = finder.findRequiredViewAsType(source, R.id.presentPrice_tex, "field 'presentPriceTex'", TextView.class);
    target.stockTex = finder.findRequiredViewAsType(source, R.id.stock_tex, "field 'stockTex'", TextView.class);
    target.goodsStateTex = finder.findRequiredViewAsType(source, R.id.goodsState_tex, "field 'goodsStateTex'", TextView.class);
    target.previewLl = finder.findRequiredViewAsType(source, R.id.preview_ll, "field 'previewLl'", LinearLayout.class);
    target.editLl = finder.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    target.delLl = finder.findRequiredViewAsType(source, R.id.del_ll, "field 'delLl'", LinearLayout.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsNameTex = null;
    target.presentPriceTex = null;
    target.stockTex = null;
    target.goodsStateTex = null;
    target.previewLl = null;
    target.editLl = null;
    target.delLl = null;
    target.commitBtn = null;

    // Clearing the target last is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
