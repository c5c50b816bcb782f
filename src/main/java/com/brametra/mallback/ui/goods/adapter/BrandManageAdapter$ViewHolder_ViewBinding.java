/*
 * Fills the seven view fields of a brand row holder from its item view by id and type, and nulls
 * them again on unbind. All lookups happen in the constructor, so a holder is complete as soon as
 * it is built. Unbind drops the held target, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class BrandManageAdapter$ViewHolder_ViewBinding<T extends BrandManageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BrandManageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view has another type; the
    // quoted text only names the field in that error.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.chineseNameTex = finder.findRequiredViewAsType(source, R.id.chineseName_tex, "field 'chineseNameTex'", TextView.class);
    target.englishNameTex = finder.findRequiredViewAsType(source, R.id.englishName_tex, "field 'englishNameTex'", TextView.class);
    target.createPersonTex = finder.findRequiredViewAsType(source, R.id.createPerson_tex, "field 'createPersonTex'", TextView.class);
    target.creatTimeTex = finder.findRequiredViewAsType(source, R.id.creatTime_tex, "field 'creatTimeTex'", TextView.class);
    target.editLl = finder.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    target.delLl = finder.findRequiredViewAsType(source, R.id.del_ll, "field 'delLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.chineseNameTex = null;
    target.englishNameTex = null;
    target.createPersonTex = null;
    target.creatTimeTex = null;
    target.editLl = null;
    target.delLl = null;

    this.target = null;
  }
}
