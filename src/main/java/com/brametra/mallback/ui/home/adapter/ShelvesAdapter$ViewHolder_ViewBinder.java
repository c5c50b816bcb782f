/*
 * Gives ButterKnife a factory that binds a ShelvesAdapter.ViewHolder by constructing
 * ShelvesAdapter$ViewHolder_ViewBinding over the given source view.
 */
package com.brametra.mallback.ui.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShelvesAdapter$ViewHolder_ViewBinder implements ViewBinder<ShelvesAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ShelvesAdapter.ViewHolder target, Object source) {
    return new ShelvesAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
