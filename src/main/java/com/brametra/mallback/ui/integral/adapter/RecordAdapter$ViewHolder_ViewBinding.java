/*
 * Fills the four text view fields of a RecordAdapter row holder from its item view and clears them
 * on unbind, after which the binding holds no target.
 */
package com.brametra.mallback.ui.integral.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.mallback.R;

public class RecordAdapter$ViewHolder_ViewBinding<T extends RecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or is not a TextView.
    target.mNameTex = finder.findRequiredViewAsType(source, R.id.mName_tex, "field 'mNameTex'", TextView.class);
    target.applyNumTex = finder.findRequiredViewAsType(source, R.id.apply_num_tex, "field 'applyNumTex'", TextView.class);
    target.applyStateTex = finder.findRequiredViewAsType(source, R.id.apply_state_tex, "field 'applyStateTex'", TextView.class);
    target.applyTimeTex = finder.findRequiredViewAsType(source, R.id.apply_time_tex, "field 'applyTimeTex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTex = null;
    target.applyNumTex = null;
    target.applyStateTex = null;
    target.applyTimeTex = null;

    this.target = null;
  }
}
