/*
 * Overrides only getName, so rows show category names while each category id stays in the list. A
 * clicked position indexes that same list.
 */
package com.brametra.mallback.ui.goods.adapter;

import android.content.Context;

import com.brametra.mallback.entry.GoodsCategory;
import com.brametra.mallback.ui.adapter.PopupNameAdapter;

import java.util.List;

/**
 * Popup rows showing each GoodsCategory's name.
 */
public class GoodsCateAdapter extends PopupNameAdapter<GoodsCategory> {

    public GoodsCateAdapter(List<GoodsCategory> data, Context mContex) {
        super(data, mContex);
    }

    @Override
    protected String getName(GoodsCategory item) {
        return item.getCategory_name();
    }
}
