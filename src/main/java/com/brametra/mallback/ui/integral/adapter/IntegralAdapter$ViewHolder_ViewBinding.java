/*
 * Fills the four text view fields of an IntegralAdapter row holder from its item view, and clears
 * them again on unbind; one instance serves one holder, and unbind may run only once.
 */
package com.brametra.mallback.ui.integral.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class IntegralAdapter$ViewHolder_ViewBinding<T extends IntegralAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public IntegralAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist and be a TextView; the quoted field name is the
    // description used in the failure message.
    target.merchantNameTex = finder.findRequiredViewAsType(source, R.id.merchantName_tex, "field 'merchantNameTex'", TextView.class);
    target.dateTex = finder.findRequiredViewAsType(source, R.id.date_tex, "field 'dateTex'", TextView.class);
    target.fromIntegralTex = finder.findRequiredViewAsType(source, R.id.fromIntegral_tex, "field 'fromIntegralTex'", TextView.class);
    target.balanceTex = finder.findRequiredViewAsType(source, R.id.balance_tex, "field 'balanceTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.merchantNameTex = null;
    target.dateTex = null;
    target.fromIntegralTex = null;
    target.balanceTex = null;

    this.target = null;
  }
}
