/*
 * Connects ApplyInteActivity's fields to views in its layout and routes three of those views'
 * clicks to its onViewClicked. The constructor looks up each id in source through the Finder,
 * which throws when a required view is missing or has the wrong type. It keeps the clickable views
 * so that unbind can later detach their listeners. unbind nulls every bound field and listener and
 * can run only once; a second call throws.
 */
package com.brametra.mallback.ui.integral;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class ApplyInteActivity_ViewBinding<T extends ApplyInteActivity> implements Unbinder {
  protected T target;

  private View rightTitleTexView;

  private View applyBtnView;

  private View returnBackImgsView;

  public ApplyInteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightTitle_tex, "field 'rightTitleTex' and method 'onViewClicked'");
    target.rightTitleTex = finder.castView(view, R.id.rightTitle_tex, "field 'rightTitleTex'", TextView.class);
    rightTitleTexView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so
    // rapid taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onViewClicked, which receives the clicked view so it can tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    // countEdt and titleNameTex get no listener, so unbind only clears their fields.
    target.countEdt = finder.findRequiredViewAsType(source, R.id.count_edt, "field 'countEdt'", EditText.class);
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'", Button.class);
    applyBtnView = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is null after unbind, so a second unbind throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleNameTex = null;
    target.rightTitleTex = null;
    target.countEdt = null;
    target.applyBtn = null;
    target.returnBackImgs = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    rightTitleTexView.setOnClickListener(null);
    rightTitleTexView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;

    this.target = null;
  }
}
