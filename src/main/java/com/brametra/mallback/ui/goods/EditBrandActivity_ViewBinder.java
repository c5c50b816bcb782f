/*
 * Creates an EditBrandActivity_ViewBinding for the given activity and returns it as the Unbinder
 * that later releases its views.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditBrandActivity_ViewBinder implements ViewBinder<EditBrandActivity> {
  @Override
  public Unbinder bind(Finder finder, EditBrandActivity target, Object source) {
    return new EditBrandActivity_ViewBinding<>(target, finder, source);
  }
}
