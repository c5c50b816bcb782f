/*
 * Binds each DistributionMode through PopupNameAdapter and overrides only getName. The numeric
 * mode is not shown, but a clicked position indexes the same list, from which the mode can be
 * read.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.content.Context;

import com.brametra.mallback.entry.DistributionMode;
import com.brametra.mallback.ui.adapter.PopupNameAdapter;

import java.util.List;

/**
 * Popup rows showing each DistributionMode's name.
 */
public class DistriModeAdapter extends PopupNameAdapter<DistributionMode> {

    public DistriModeAdapter(List<DistributionMode> data, Context mContex) {
        super(data, mContex);
    }

    @Override
    protected String getName(DistributionMode item) {
        return item.getName();
    }
}
