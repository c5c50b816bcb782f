/*
 * Gives ButterKnife a factory that binds a ShelvesActivity's views by creating a
 * ShelvesActivity_ViewBinding and returning it as the Unbinder.
 */
package com.brametra.mallback.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShelvesActivity_ViewBinder implements ViewBinder<ShelvesActivity> {
  @Override public Unbinder bind(Finder finder, ShelvesActivity target, Object source) {
    return new ShelvesActivity_ViewBinding<>(target, finder, source);
  }
}
