/*
 * Only getName is overridden, so rows, click handling and the list work as in PopupNameAdapter. A
 * null Chinese name leaves the row's text empty.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.content.Context;

import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.ui.adapter.PopupNameAdapter;

import java.util.List;

/**
 * Popup rows showing each Brand's Chinese name.
 */
public class BrandAdapter extends PopupNameAdapter<Brand> {

    public BrandAdapter(List<Brand> data, Context mContex) {
        super(data, mContex);
    }

    @Override
    protected String getName(Brand item) {
        return item.getBrand_ch_name();
    }
}
