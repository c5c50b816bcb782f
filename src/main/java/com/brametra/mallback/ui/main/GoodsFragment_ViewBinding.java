/*
 * Finds each view GoodsFragment declares with @BindView inside the source and assigns it to the
 * fragment's field. It also puts click listeners on the two menu rows, and each listener calls the
 * fragment's onViewClicked. The constructor does all the binding, and unbind later clears the
 * fields and listeners. Since unbind nulls target, a second call throws.
 */
package com.brametra.mallback.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  private View goodsInfoMgLlView;

  private View goodsBrandMgLlView;

  public GoodsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.statusBarView = finder.findRequiredView(source, R.id.statusBar_view, "field 'statusBarView'");
    target.returnBackImgs = finder.findRequiredViewAsType(source, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    // The same found view fills the field and gets the listener, so it is also kept in
    // goodsInfoMgLlView for unbind to detach later.
    view = finder.findRequiredView(source, R.id.goodsInfoMg_ll, "field 'goodsInfoMgLl' and method 'onViewClicked'");
    target.goodsInfoMgLl = finder.castView(view, R.id.goodsInfoMg_ll, "field 'goodsInfoMgLl'", LinearLayout.class);
    goodsInfoMgLlView = view;
    // DebouncingOnClickListener lets a fast double tap through as one click, so the manage screen
    // is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsBrandMg_ll, "field 'goodsBrandMgLl' and method 'onViewClicked'");
    target.goodsBrandMgLl = finder.castView(view, R.id.goodsBrandMg_ll, "field 'goodsBrandMgLl'", LinearLayout.class);
    goodsBrandMgLlView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.goodsInfoMgLl = null;
    target.goodsBrandMgLl = null;

    // Detaching the listeners drops their reference to target, so the destroyed fragment is not
    // kept reachable through views that still exist.
    goodsInfoMgLlView.setOnClickListener(null);
    goodsInfoMgLlView = null;
    goodsBrandMgLlView.setOnClickListener(null);
    goodsBrandMgLlView = null;

    this.target = null;
  }
}
