/*
 * Hands ButterKnife a new GoodsManageAdapter$ViewHolder_ViewBinding for a goods row holder, which
 * binds its views at once and can later clear them.
 */
package com.brametra.mallback.ui.goods.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsManageAdapter$ViewHolder_ViewBinder implements ViewBinder<GoodsManageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GoodsManageAdapter.ViewHolder target, Object source) {
    return new GoodsManageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
