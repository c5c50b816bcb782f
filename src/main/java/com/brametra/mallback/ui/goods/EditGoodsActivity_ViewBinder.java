/*
 * Creates the EditGoodsActivity_ViewBinding for an activity; its constructor does every view
 * lookup, and the result is the handle for unbinding.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditGoodsActivity_ViewBinder implements ViewBinder<EditGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, EditGoodsActivity target, Object source) {
    return new EditGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
