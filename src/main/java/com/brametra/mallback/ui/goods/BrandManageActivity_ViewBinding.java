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

/**
 * Finds the activity's views, fills its bound fields and routes both clickable views to
 * onViewClicked. unbind reverses all of this.
 */
public class BrandManageActivity_ViewBinding<T extends BrandManageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131558740;

  private View view2131558742;

  public BrandManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This is a required lookup. A missing id or wrong view type throws, and the message names the
    // field.
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    view2131558740 = view;
    // Debounced listener, so rapid repeated taps do not each reach onViewClicked.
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
    view2131558742 = view;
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
    // A second unbind throws. target is cleared last so this check stays valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.rightTitleTex = null;

    // Detaching the listeners removes the views' references to the activity.
    view2131558740.setOnClickListener(null);
    view2131558740 = null;
    view2131558742.setOnClickListener(null);
    view2131558742 = null;

    this.target = null;
  }
}
