/*
 * Creates the binding object for an AddGoodsActivity. That object both fills in its views and is
 * returned as the Unbinder.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGoodsActivity_ViewBinder implements ViewBinder<AddGoodsActivity> {
  @Override public Unbinder bind(Finder finder, AddGoodsActivity target, Object source) {
    return new AddGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
