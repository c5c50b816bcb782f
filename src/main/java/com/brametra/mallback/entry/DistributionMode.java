/*
 * Immutable pair of a numeric mode and its display name, both fixed by the constructor;
 * DistriModeAdapter shows the name.
 */
package com.brametra.mallback.entry;

public class DistributionMode {
    private int mode;
    private String name;

    public DistributionMode(int mode, String name) {
        this.mode = mode;
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }
}
