/*
 * Binds only GuideActivity's name label. The constructor requires appName_tex to exist as a
 * TextView, and unbind clears the field once and throws if it is called again.
 */
package com.brametra.mallback.ui.login;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.appNameTex = finder.findRequiredViewAsType(source, R.id.appName_tex, "field 'appNameTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appNameTex = null;

    this.target = null;
  }
}
