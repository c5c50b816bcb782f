/*
 * Gives ButterKnife a binder for IntegralAdapter's row holder: bind creates the binding object
 * that fills the holder's text views and can later clear them.
 */
package com.brametra.mallback.ui.integral.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralAdapter$ViewHolder_ViewBinder
    implements ViewBinder<IntegralAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, IntegralAdapter.ViewHolder target, Object source) {
    return new IntegralAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
