/*
 * Wires the views of TurnOverActivity's detail screen. The constructor looks up each of the ten
 * views by id in source, stores them in target's fields, and sends back-image clicks to
 * onViewClicked. unbind nulls those fields and the listener, after which target is null and any
 * further unbind throws.
 */
package com.brametra.mallback.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class TurnOverActivity_ViewBinding<T extends TurnOverActivity> implements Unbinder {
  protected T target;

  private View returnBackImgsView;

  public TurnOverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the failure message.
    target.merchantNameTex = finder.findRequiredViewAsType(source, R.id.merchantName_tex, "field 'merchantNameTex'", TextView.class);
    target.integralNumTex = finder.findRequiredViewAsType(source, R.id.integralNum_tex, "field 'integralNumTex'", TextView.class);
    target.intefralFromTex = finder.findRequiredViewAsType(source, R.id.intefralFrom_tex, "field 'intefralFromTex'", TextView.class);
    target.blanceTex = finder.findRequiredViewAsType(source, R.id.blance_tex, "field 'blanceTex'", TextView.class);
    target.createTimeTex = finder.findRequiredViewAsType(source, R.id.createTime_tex, "field 'createTimeTex'", TextView.class);
    target.orderNumTex = finder.findRequiredViewAsType(source, R.id.orderNum_tex, "field 'orderNumTex'", TextView.class);
    target.accountNumTex = finder.findRequiredViewAsType(source, R.id.accountNum_tex, "field 'accountNumTex'", TextView.class);
    target.desTex = finder.findRequiredViewAsType(source, R.id.des_tex, "field 'desTex'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.returnBack_imgs, "field 'returnBackImgs' and method 'onViewClicked'");
    target.returnBackImgs = finder.castView(view, R.id.returnBack_imgs, "field 'returnBackImgs'", ImageView.class);
    // Held separately because unbind nulls target.returnBackImgs before it removes the listener.
    returnBackImgsView = view;
    // Debounced, so a second tap in quick succession is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleNameTex = finder.findRequiredViewAsType(source, R.id.titleName_tex, "field 'titleNameTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise touch fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.merchantNameTex = null;
    target.integralNumTex = null;
    target.intefralFromTex = null;
    target.blanceTex = null;
    target.createTimeTex = null;
    target.orderNumTex = null;
    target.accountNumTex = null;
    target.desTex = null;
    target.returnBackImgs = null;
    target.titleNameTex = null;

    returnBackImgsView.setOnClickListener(null);
    returnBackImgsView = null;

    // Clearing target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
