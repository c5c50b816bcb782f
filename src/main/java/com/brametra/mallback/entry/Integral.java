/*
 * Read-only record of one points-flow entry, with every field a string and no setters. Java
 * serialization can write it whole because every field is a String, which is itself serializable.
 */
package com.brametra.mallback.entry;

import java.io.Serializable;

/**
 * One entry of the points flow; channel is the source code ("1".."7").
 */
public class Integral implements Serializable {
    private String id;
    private String name;
    private String count;
    private String channel;
    private String balance;
    private String create_date;
    private String reson;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getChannel() {
        return channel;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getReson() {
        return reson;
    }
}
