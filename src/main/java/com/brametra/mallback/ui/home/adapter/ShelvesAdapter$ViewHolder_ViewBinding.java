/*
 * Fills the eight view fields of a ShelvesAdapter row holder from its item view by id and clears
 * them again on unbind.
 */
package com.brametra.mallback.ui.home.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class ShelvesAdapter$ViewHolder_ViewBinding<T extends ShelvesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShelvesAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class makes binding
    // fail; the row layout must define all eight ids.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsNameTex = finder.findRequiredViewAsType(source, R.id.goodsName_tex, "field 'goodsNameTex'", TextView.class);
    target.stockTex = finder.findRequiredViewAsType(source, R.id.stock_tex, "field 'stockTex'", TextView.class);
    target.totalPriceTex = finder.findRequiredViewAsType(source, R.id.totalPrice_tex, "field 'totalPriceTex'", TextView.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.previewLl = finder.findRequiredViewAsType(source, R.id.preview_ll, "field 'previewLl'", LinearLayout.class);
    target.editLl = finder.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    target.delLl = finder.findRequiredViewAsType(source, R.id.del_ll, "field 'delLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The fields are nulled, but the views keep any listeners the
    // adapter set on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsNameTex = null;
    target.stockTex = null;
    target.totalPriceTex = null;
    target.commitBtn = null;
    target.previewLl = null;
    target.editLl = null;
    target.delLl = null;

    this.target = null;
  }
}
