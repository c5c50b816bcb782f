/*
 * Stand-in for the EnjoyCrop library (com.zhouztashin.android.enjoycrop), written for this
 * project; it is not the real library. The crop window: a square of the given side in pixels,
 * centred in the layer view (smaller when the view is smaller than that).
 */
package com.zhouztashin.android.enjoycrop.core.clippath;

import android.graphics.RectF;

public class ClipPathSquare {

    private final int size;

    public ClipPathSquare(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * The window inside a view of width x height: the square of side min(size, width, height)
     * centred in it.
     */
    public RectF getWindow(int width, int height) {
        float side = Math.min(size, Math.min(width, height));
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }
}
