/*
 * Creates the binding object for an AddBrandsActivity. That object both fills in its views and is
 * returned as the Unbinder.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBrandsActivity_ViewBinder implements ViewBinder<AddBrandsActivity> {
  @Override public Unbinder bind(Finder finder, AddBrandsActivity target, Object source) {
    return new AddBrandsActivity_ViewBinding<>(target, finder, source);
  }
}
