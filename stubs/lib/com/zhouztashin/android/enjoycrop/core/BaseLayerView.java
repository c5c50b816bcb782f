/*
 * Stand-in for the EnjoyCrop library (com.zhouztashin.android.enjoycrop), written for this
 * project; it is not the real library. The view laid over the picture in EnjoyCropLayout: it knows
 * the crop window (its shape) and the mask colour drawn around it. Subclasses do the drawing.
 * It takes no touches, so drags reach the layout below it.
 */
package com.zhouztashin.android.enjoycrop.core;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhouztashin.android.enjoycrop.core.clippath.ClipPathSquare;
import com.zhouztashin.android.enjoycrop.core.mask.ColorMask;

public abstract class BaseLayerView extends View {

    private ColorMask mask = ColorMask.getTranslucentMask();
    private ClipPathSquare shape;

    public BaseLayerView(Context context) {
        this(context, null);
    }

    public BaseLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMask(ColorMask mask) {
        this.mask = mask;
        invalidate();
    }

    public ColorMask getMask() {
        return mask;
    }

    public void setShape(ClipPathSquare shape) {
        this.shape = shape;
        invalidate();
        // The layout re-places its picture when the window changes.
        requestLayout();
    }

    public ClipPathSquare getShape() {
        return shape;
    }

    /**
     * The crop window in a view of width x height: the shape's square, or without a shape the
     * largest centred square.
     */
    public RectF getWindow(int width, int height) {
        if (shape != null) {
            return shape.getWindow(width, height);
        }
        return new ClipPathSquare(Math.min(width, height)).getWindow(width, height);
    }
}
