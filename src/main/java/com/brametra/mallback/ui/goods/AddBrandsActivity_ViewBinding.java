/*
 * Wires an AddBrandsActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. It also routes clicks on the back image and the add
 * button to onViewClicked. unbind reverses this once, clearing the fields and click listeners; a
 * second call throws.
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

public class AddBrandsActivity_ViewBinding<T extends AddBrandsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View returnBackImgsView;

  private View addBrandsBtnView;

  public AddBrandsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with this description, which names both the field and
    // the click method that depend on it.
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    returnBackImgsView = view;
    // Wrapped in ButterKnife's debouncing listener, which drops clicks that follow another too
    // quickly.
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
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly.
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

    // Clearing the target last is what makes the guard above trip on the next call.
    this.target = null;
  }
}
