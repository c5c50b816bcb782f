/*
 * Fills CutOutImageActivity's annotated fields with views found through the Finder, and sends
 * clicks on the back icon, the give-up button and the crop button to onViewClicked through
 * debouncing listeners. Those three views are kept here so unbind can detach their listeners.
 * unbind nulls every bound field and the target, and throws if it is called again.
 */
package com.brametra.mallback.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;
import com.zhouztashin.android.enjoycrop.EnjoyCropLayout;

public class CutOutImageActivity_ViewBinding<T extends CutOutImageActivity> implements Unbinder {
  protected T target;

  private View returnBackImgsView;

  private View giveUpBtnView;

  private View cutBtnView;

  public CutOutImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the click method because this view feeds both; it
    // appears in the error raised when the id is missing.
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
    target.resource = finder.findRequiredViewAsType(source, R.id.resource, "field 'resource'", EnjoyCropLayout.class);
    view = finder.findRequiredView(source, R.id.giveUp_btn, "field 'giveUpBtn' and method 'onViewClicked'");
    target.giveUpBtn = finder.castView(view, R.id.giveUp_btn, "field 'giveUpBtn'", Button.class);
    giveUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cut_btn, "field 'cutBtn' and method 'onViewClicked'");
    target.cutBtn = finder.castView(view, R.id.cut_btn, "field 'cutBtn'", Button.class);
    cutBtnView = view;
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
    // A second unbind fails at once rather than reaching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBackImgs = null;
    target.titleNameTex = null;
    target.resource = null;
    target.giveUpBtn = null;
    target.cutBtn = null;

    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;
    giveUpBtnView.setOnClickListener(null);
    giveUpBtnView = null;
    cutBtnView.setOnClickListener(null);
    cutBtnView = null;

    this.target = null;
  }
}
