/*
 * Butter Knife binder for MeFragment: bind returns a new MeFragment_ViewBinding, which does the
 * lookups and later unbinds.
 */
package com.brametra.mallback.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override
  public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragment_ViewBinding<>(target, finder, source);
  }
}
