/*
 * Lets ButterKnife bind an IntegralFragment by building an IntegralFragment_ViewBinding over the
 * given finder and view source.
 */
package com.brametra.mallback.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralFragment_ViewBinder implements ViewBinder<IntegralFragment> {
  @Override public Unbinder bind(Finder finder, IntegralFragment target, Object source) {
    return new IntegralFragment_ViewBinding<>(target, finder, source);
  }
}
