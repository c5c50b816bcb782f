/*
 * Creates a CutOutImageActivity_ViewBinding for the given activity and returns it as the Unbinder
 * that later releases its views and listeners.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CutOutImageActivity_ViewBinder implements ViewBinder<CutOutImageActivity> {
  @Override
  public Unbinder bind(Finder finder, CutOutImageActivity target, Object source) {
    return new CutOutImageActivity_ViewBinding<>(target, finder, source);
  }
}
