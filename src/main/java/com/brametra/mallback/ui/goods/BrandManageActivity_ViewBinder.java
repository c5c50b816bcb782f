/*
 * Creates a BrandManageActivity_ViewBinding for the given activity and returns it as the Unbinder
 * that later releases its views and listeners.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandManageActivity_ViewBinder implements ViewBinder<BrandManageActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandManageActivity target, Object source) {
    return new BrandManageActivity_ViewBinding<>(target, finder, source);
  }
}
