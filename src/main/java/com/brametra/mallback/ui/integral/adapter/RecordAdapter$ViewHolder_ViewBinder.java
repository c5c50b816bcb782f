/*
 * Gives ButterKnife a binder for RecordAdapter's row holder; bind returns the binding that fills
 * and later clears the holder's text views.
 */
package com.brametra.mallback.ui.integral.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordAdapter$ViewHolder_ViewBinder
    implements ViewBinder<RecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordAdapter.ViewHolder target, Object source) {
    return new RecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
