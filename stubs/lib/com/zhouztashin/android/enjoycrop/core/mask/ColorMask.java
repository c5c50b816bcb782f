/*
 * Stand-in for the EnjoyCrop library (com.zhouztashin.android.enjoycrop), written for this
 * project; it is not the real library. The colour a layer view paints around the crop window.
 */
package com.zhouztashin.android.enjoycrop.core.mask;

public class ColorMask {

    private static final int TRANSLUCENT_BLACK = 0x99000000;

    private final int color;

    public ColorMask(int color) {
        this.color = color;
    }

    /** A translucent black mask. */
    public static ColorMask getTranslucentMask() {
        return new ColorMask(TRANSLUCENT_BLACK);
    }

    public int getColor() {
        return color;
    }
}
