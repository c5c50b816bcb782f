/*
 * Looks up the activity's views through the Finder, stores them in its annotated fields, and sends
 * clicks on the back icon and the right-hand title text to onViewClicked through debouncing
 * listeners. The two clickable views are kept here so unbind can detach their listeners. unbind
 * then clears every bound field and the target, and a second call throws.
 */
package com.brametra.mallback.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.R;

public class BrandManageActivity_ViewBinding<T extends BrandManageActivity> implements Unbinder {
  protected T target;

  private View returnBackImgsView;

  private View rightTitleTexView;

  public BrandManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method bound to this view, and
    // appears in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    returnBackImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = finder.findRequiredView(source, R.id.rightTitle_tex, "field 'rightTitleTex' and method 'onViewClicked'");
    target.rightTitleTex = finder.castView(view, R.id.rightTitle_tex, "field 'rightTitleTex'", TextView.class);
    rightTitleTexView = view;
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
    // target becomes null only after a full unbind, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.rightTitleTex = null;

    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;
    rightTitleTexView.setOnClickListener(null);
    rightTitleTexView = null;

    this.target = null;
  }
}
