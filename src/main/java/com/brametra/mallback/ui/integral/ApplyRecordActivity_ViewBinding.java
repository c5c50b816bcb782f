/*
 * Wires ApplyRecordActivity's views. The constructor looks up each required view by id in source,
 * assigns it to the matching field of target, and routes clicks on the back image to
 * onViewClicked. unbind reverses this, nulling each field and detaching the click listener.
 */
package com.brametra.mallback.ui.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.R;

public class ApplyRecordActivity_ViewBinding<T extends ApplyRecordActivity> implements Unbinder {
  protected T target;

  private View returnBackImgsView;

  public ApplyRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    // Kept so unbind can remove the listener after the target's own field has been cleared.
    returnBackImgsView = view;
    // The debouncing listener drops a click that follows too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;

    this.target = null;
  }
}
