/*
 * Binding entry point for TurnOverActivity: bind creates the TurnOverActivity_ViewBinding that
 * assigns its views and serves as their Unbinder.
 */
package com.brametra.mallback.ui.integral;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TurnOverActivity_ViewBinder implements ViewBinder<TurnOverActivity> {
  @Override public Unbinder bind(Finder finder, TurnOverActivity target, Object source) {
    return new TurnOverActivity_ViewBinding<>(target, finder, source);
  }
}
