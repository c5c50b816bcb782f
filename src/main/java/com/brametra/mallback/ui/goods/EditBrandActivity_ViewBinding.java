/*
 * Connects the views of an EditBrandActivity layout to the activity's fields and sends clicks on
 * the back image and the add button to its onViewClicked(View). The constructor looks up each view
 * in source by id and writes it into target. unbind() later clears those fields and the two click
 * listeners, so the activity and its views stop referring to each other. The binding can be undone
 * only once, because a second unbind() throws.
 */
package com.brametra.mallback.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class EditBrandActivity_ViewBinding<T extends EditBrandActivity> implements Unbinder {
  protected T target;

  private View returnBackImgsView;

  private View addBrandsBtnView;

  public EditBrandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // without returnBack_imgs stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    // The raw view is kept so unbind() can detach its listener separately from target's typed
    // field.
    returnBackImgsView = view;
    // Both clickable views call the same onViewClicked(View) with the clicked view, so the
    // activity has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    target.chineseNameEdt = finder.findRequiredViewAsType(source, R.id.chineseName_edt, "field 'chineseNameEdt'", EditText.class);
    target.englishNameEdt = finder.findRequiredViewAsType(source, R.id.englishName_edt, "field 'englishNameEdt'", EditText.class);
    target.brandsImg = finder.findRequiredViewAsType(source, R.id.brands_img, "field 'brandsImg'", RecyclerView.class);
    target.brandsDesEdt = finder.findRequiredViewAsType(source, R.id.brandsDes_edt, "field 'brandsDesEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.addBrands_btn, "field 'addBrandsBtn' and method 'onViewClicked'");
    target.addBrandsBtn = finder.castView(view, R.id.addBrands_btn, "field 'addBrandsBtn'", Button.class);
    addBrandsBtnView = view;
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
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.chineseNameEdt = null;
    target.englishNameEdt = null;
    target.brandsImg = null;
    target.brandsDesEdt = null;
    target.addBrandsBtn = null;

    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;
    addBrandsBtnView.setOnClickListener(null);
    addBrandsBtnView = null;

    this.target = null;
  }
}
