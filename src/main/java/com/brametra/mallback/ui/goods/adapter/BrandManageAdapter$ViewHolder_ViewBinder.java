/*
 * Hands ButterKnife a new BrandManageAdapter$ViewHolder_ViewBinding for a brand row holder, which
 * binds its views at once and can later clear them.
 */
package com.brametra.mallback.ui.goods.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandManageAdapter$ViewHolder_ViewBinder implements ViewBinder<BrandManageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BrandManageAdapter.ViewHolder target, Object source) {
    return new BrandManageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
