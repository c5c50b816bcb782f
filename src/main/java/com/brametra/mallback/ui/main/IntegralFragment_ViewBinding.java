/*
 * Binds an IntegralFragment's view fields to views found in the layout, sends clicks on two of
 * them to the fragment's onViewClicked, and later undoes all of it. The constructor does every
 * lookup at once, so a missing required view makes binding fail immediately. unbind clears the
 * fields, detaches both click listeners and can run only once.
 */
package com.brametra.mallback.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brametra.mallback.R;

public class IntegralFragment_ViewBinding<T extends IntegralFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener without looking the view up again.
   */
  private View rightTitleTexView;

  private View intagralFromImgView;

  public IntegralFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.statusBarView = finder.findRequiredView(source, R.id.statusBar_view, "field 'statusBarView'");
    target.returnBackImgs = finder.findRequiredViewAsType(source, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
    // A single lookup serves both the field and the click handler, so the cast and the listener
    // apply to the same view. The description names both uses for the error if the view is absent.
    View view = finder.findRequiredView(source, R.id.rightTitle_tex, "field 'rightTitleTex' and method 'onViewClicked'");
    target.rightTitleTex = finder.castView(view, R.id.rightTitle_tex, "field 'rightTitleTex'", TextView.class);
    rightTitleTexView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runnable runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intagral_from_img, "field 'intagralFromImg' and method 'onViewClicked'");
    target.intagralFromImg = finder.castView(view, R.id.intagral_from_img, "field 'intagralFromImg'", ImageView.class);
    intagralFromImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.applyIntegralNum = finder.findRequiredViewAsType(source, R.id.applyIntegralNum, "field 'applyIntegralNum'", TextView.class);
    target.blanceIntegralTex = finder.findRequiredViewAsType(source, R.id.blanceIntegral_tex, "field 'blanceIntegralTex'", TextView.class);
    target.integralCateTex = finder.findRequiredViewAsType(source, R.id.integralCate_tex, "field 'integralCateTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.rightTitleTex = null;
    target.intagralFromImg = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.applyIntegralNum = null;
    target.blanceIntegralTex = null;
    target.integralCateTex = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the fragment reachable through them.
    rightTitleTexView.setOnClickListener(null);
    rightTitleTexView = null;
    intagralFromImgView.setOnClickListener(null);
    intagralFromImgView = null;

    this.target = null;
  }
}
