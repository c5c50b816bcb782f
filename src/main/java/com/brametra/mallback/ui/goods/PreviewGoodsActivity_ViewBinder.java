/*
 * Hands the binding of a PreviewGoodsActivity to a new PreviewGoodsActivity_ViewBinding, which
 * does the view lookups and is returned as the Unbinder.
 */
package com.brametra.mallback.ui.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewGoodsActivity_ViewBinder implements ViewBinder<PreviewGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, PreviewGoodsActivity target, Object source) {
    return new PreviewGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
