/*
 * Binding entry point for ApplyInteActivity: bind returns a new ApplyInteActivity_ViewBinding,
 * which wires its views and later serves as their Unbinder.
 */
package com.brametra.mallback.ui.integral;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyInteActivity_ViewBinder implements ViewBinder<ApplyInteActivity> {
  @Override public Unbinder bind(Finder finder, ApplyInteActivity target, Object source) {
    return new ApplyInteActivity_ViewBinding<>(target, finder, source);
  }
}
