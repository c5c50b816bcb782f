package com.brametra.mallback.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * For a RecyclerView inside a scroll view. LinearLayoutManager of support 28 auto-measures, so a
 * wrap_content list takes the full size of its items without further code.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
