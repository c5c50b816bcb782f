/*
 * Read-only category record of an id and a name; GoodsCateAdapter shows the name in popup rows.
 */
package com.brametra.mallback.entry;

public class GoodsCategory {
    private int category_id;
    private String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
