/*
 * Stand-in for the EnjoyCrop library (com.zhouztashin.android.enjoycrop), written for this
 * project; it is not the real library. A layer view that paints its mask colour over the whole
 * view except the centred square window.
 */
package com.zhouztashin.android.enjoycrop.core.clippath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhouztashin.android.enjoycrop.core.BaseLayerView;

public class ClipPathLayerView extends BaseLayerView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ClipPathLayerView(Context context) {
        this(context, null);
    }

    public ClipPathLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        RectF window = getWindow(width, height);
        // Whole view minus the window: the even-odd rule leaves the inner square unpainted.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, width, height, Path.Direction.CW);
        path.addRect(window, Path.Direction.CW);
        maskPaint.setColor(getMask() != null ? getMask().getColor() : Color.TRANSPARENT);
        canvas.drawPath(path, maskPaint);
    }
}
