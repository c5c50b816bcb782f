/*
 * Callback contract for reporting a click on a view along with its list position.
 */
package com.brametra.mallback.ui;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
