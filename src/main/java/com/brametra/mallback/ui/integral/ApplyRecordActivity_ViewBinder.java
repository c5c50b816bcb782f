/*
 * Binding entry point for ApplyRecordActivity: bind returns a new ApplyRecordActivity_ViewBinding,
 * whose unbind later releases the views it assigned.
 */
package com.brametra.mallback.ui.integral;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyRecordActivity_ViewBinder implements ViewBinder<ApplyRecordActivity> {
  @Override public Unbinder bind(Finder finder, ApplyRecordActivity target, Object source) {
    return new ApplyRecordActivity_ViewBinding<>(target, finder, source);
  }
}
