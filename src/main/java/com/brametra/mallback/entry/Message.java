/*
 * Holds a single string field, order_create_date, with its getter and setter.
 */
package com.brametra.mallback.entry;

public class Message {
    public String getOrder_create_date() {
        return order_create_date;
    }

    public void setOrder_create_date(String order_create_date) {
        this.order_create_date = order_create_date;
    }

    private String order_create_date;
}
