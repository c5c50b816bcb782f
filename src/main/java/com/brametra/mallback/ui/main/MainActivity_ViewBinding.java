/*
 * Fills a MainActivity's pager and tab bar fields from its layout, and empties them again on
 * unbind, which may run only once.
 */
package com.brametra.mallback.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;
import com.brametra.mallback.widget.ViewPagerFixed;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds the view and checks its type in one step, throwing when the id
    // is missing or the class differs. No listeners are set here, so unbind has only fields to
    // clear.
    target.contentVp = finder.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPagerFixed.class);
    target.navCtl = finder.findRequiredViewAsType(source, R.id.nav_ctl, "field 'navCtl'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentVp = null;
    target.navCtl = null;

    this.target = null;
  }
}
