/*
 * Fills GoodsManageActivity's four view fields from source and makes the back image call the
 * activity's no-argument onViewClicked(), which finishes it. unbind() nulls the fields, detaches
 * that single listener and clears target, so it can run only once.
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

public class GoodsManageActivity_ViewBinding<T extends GoodsManageActivity> implements Unbinder {
  protected T target;

  private View returnBackImgsView;

  public GoodsManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    returnBackImgsView = view;
    // The handler ignores the clicked view because only one view is wired to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // A missing or wrongly typed swipeToLoadLayout throws here. The activity registers its refresh
    // and load-more listeners on this field, so it has to be bound before initView runs.
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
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
