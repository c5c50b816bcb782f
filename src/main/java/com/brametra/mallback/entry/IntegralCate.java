/*
 * Immutable pair of a display name and an int type, both fixed by the constructor.
 */
package com.brametra.mallback.entry;

public class IntegralCate {
    private String name;
    private int type;

    public IntegralCate(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
