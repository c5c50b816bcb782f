/*
 * Returns a new GoodsManageActivity_ViewBinding for the activity; its constructor performs every
 * view lookup, and the result is used to unbind later.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsManageActivity_ViewBinder implements ViewBinder<GoodsManageActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsManageActivity target, Object source) {
    return new GoodsManageActivity_ViewBinding<>(target, finder, source);
  }
}
