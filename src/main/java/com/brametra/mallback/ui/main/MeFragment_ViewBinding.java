/*
 * Binds MeFragment's seven view fields from the layout and sends clicks on the arrow image and the
 * exit button to onViewClicked. All lookups happen in the constructor and fail if a required view
 * is missing. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.brametra.mallback.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View goTotherImgView;

  private View exitBtnView;

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.statusBarView = finder.findRequiredView(source, R.id.statusBar_view, "field 'statusBarView'");
    target.userImg = finder.findRequiredViewAsType(source, R.id.user_Img, "field 'userImg'", ImageView.class);
    target.userTex = finder.findRequiredViewAsType(source, R.id.user_tex, "field 'userTex'", TextView.class);
    target.merchantTex = finder.findRequiredViewAsType(source, R.id.merchant_tex, "field 'merchantTex'", TextView.class);
    // Looked up once, then cast for the field and given the listener, so both uses refer to the
    // same view.
    View view = finder.findRequiredView(source, R.id.goTother_img, "field 'goTotherImg' and method 'onViewClicked'");
    target.goTotherImg = finder.castView(view, R.id.goTother_img, "field 'goTotherImg'", ImageView.class);
    goTotherImgView = view;
    // Debounced: further clicks are dropped until the listener re-enables on the main thread, so a
    // double tap on exit logs out once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClicked'");
    target.exitBtn = finder.castView(view, R.id.exit_btn, "field 'exitBtn'", Button.class);
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionNumTex = finder.findRequiredViewAsType(source, R.id.versionNum_tex, "field 'versionNumTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.userImg = null;
    target.userTex = null;
    target.merchantTex = null;
    target.goTotherImg = null;
    target.exitBtn = null;
    target.versionNumTex = null;

    // Detaching the listeners drops their reference to target, so the views no longer keep the
    // fragment reachable through them.
    goTotherImgView.setOnClickListener(null);
    goTotherImgView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;

    this.target = null;
  }
}
