/*
 * Lets the shared popup name list show IntegralCate items by supplying the text of each row. The
 * list and context pass straight through to PopupNameAdapter.
 */
package com.brametra.mallback.ui.main.adapter;

import android.content.Context;

import com.brametra.mallback.entry.IntegralCate;
import com.brametra.mallback.ui.adapter.PopupNameAdapter;

import java.util.List;

/**
 * Popup rows showing each IntegralCate's name.
 */
public class IntegralCateAdapter extends PopupNameAdapter<IntegralCate> {

    public IntegralCateAdapter(List<IntegralCate> data, Context mContex) {
        super(data, mContex);
    }

    @Override
    protected String getName(IntegralCate item) {
        return item.getName();
    }
}
