/*
 * Binds LoginActivity's two edit fields, login button and checkbox from its layout and routes
 * button clicks to onViewClicked; unbind clears all four fields and the click listener, and may
 * run only once.
 */
package com.brametra.mallback.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginBtnView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.userEdt = finder.findRequiredViewAsType(source, R.id.user_edt, "field 'userEdt'", EditText.class);
    target.pwdEdt = finder.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    View view;
    // The button is found as a plain View first and kept in loginBtnView, so unbind can remove the
    // listener after the target fields are nulled.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick,
    // which forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isVisibleCb = finder.findRequiredViewAsType(source, R.id.isVisible_cb, "field 'isVisibleCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userEdt = null;
    target.pwdEdt = null;
    target.loginBtn = null;
    target.isVisibleCb = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
