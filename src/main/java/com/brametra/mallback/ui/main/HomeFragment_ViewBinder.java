/*
 * Lets ButterKnife bind a HomeFragment by building a HomeFragment_ViewBinding over the given
 * finder and view source.
 */
package com.brametra.mallback.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
