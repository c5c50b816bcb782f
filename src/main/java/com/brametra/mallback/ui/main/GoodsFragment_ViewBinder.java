/*
 * Lets ButterKnife bind a GoodsFragment by building a GoodsFragment_ViewBinding over the given
 * finder and view source.
 */
package com.brametra.mallback.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsFragment_ViewBinder implements ViewBinder<GoodsFragment> {
  @Override public Unbinder bind(Finder finder, GoodsFragment target, Object source) {
    return new GoodsFragment_ViewBinding<>(target, finder, source);
  }
}
