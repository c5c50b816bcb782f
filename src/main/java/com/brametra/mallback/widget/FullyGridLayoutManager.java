package com.brametra.mallback.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * For a RecyclerView inside a scroll view. GridLayoutManager of support 28 auto-measures, so a
 * wrap_content grid takes the full size of its items without further code.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
