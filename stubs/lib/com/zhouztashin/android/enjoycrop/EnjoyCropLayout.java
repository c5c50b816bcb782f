/*
 * Stand-in for the EnjoyCrop library (com.zhouztashin.android.enjoycrop), written for this
 * project; it is not the real library.
 *
 * A FrameLayout that draws a picture and lays the layer view (mask and square window) over it.
 * The picture starts centred, scaled so it just covers the window. A one-finger drag moves it;
 * with setRestrict(true) it can never be moved so that the window shows anything but picture.
 * The window is the layer's square, centred, shrunk to the view when the view is smaller.
 * crop() returns a new Bitmap of the part of the picture under the window, in picture pixels.
 * Before the layout has a size, the view is taken to be exactly the window's size.
 */
package com.zhouztashin.android.enjoycrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouztashin.android.enjoycrop.core.BaseLayerView;

public class EnjoyCropLayout extends FrameLayout {

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Bitmap image;
    private BaseLayerView layerView;
    private boolean restrict;

    /** Picture scale and the view position of the picture's top-left corner. */
    private float scale = 1f;
    private float transX;
    private float transY;
    /** The window the picture was last placed for. */
    private RectF placedWindow;

    private int activePointerId = -1;
    private float lastX;
    private float lastY;

    public EnjoyCropLayout(Context context) {
        this(context, null);
    }

    public EnjoyCropLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnjoyCropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        placeImage();
    }

    public void setLayerView(BaseLayerView view) {
        if (layerView != null) {
            removeView(layerView);
        }
        layerView = view;
        if (view != null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        placeImage();
    }

    /** true keeps the picture covering the whole window. */
    public void setRestrict(boolean restrict) {
        this.restrict = restrict;
        keepCovering();
        invalidate();
    }

    /**
     * A new Bitmap of the picture under the window, in picture pixels (square when restricted);
     * null without a picture or when the window shows no part of it.
     */
    public Bitmap crop() {
        if (image == null) {
            return null;
        }
        placeIfWindowChanged();
        RectF window = window();
        int bw = image.getWidth();
        int bh = image.getHeight();
        int side = Math.round(window.width() / scale);
        int left = Math.round((window.left - transX) / scale);
        int top = Math.round((window.top - transY) / scale);
        Rect area;
        if (restrict) {
            side = Math.max(1, Math.min(side, Math.min(bw, bh)));
            left = Math.max(0, Math.min(left, bw - side));
            top = Math.max(0, Math.min(top, bh - side));
            area = new Rect(left, top, left + side, top + side);
        } else {
            area = new Rect(left, top, left + side, top + side);
            if (!area.intersect(0, 0, bw, bh)) {
                return null;
            }
        }
        Bitmap result = Bitmap.createBitmap(image, area.left, area.top, area.width(), area.height());
        if (result == image) {
            Bitmap.Config config = image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888;
            result = image.copy(config, false);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeIfWindowChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        canvas.drawBitmap(image, matrix, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (image == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                lastX = ev.getX(0);
                lastY = ev.getY(0);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return true;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                transX += x - lastX;
                transY += y - lastY;
                lastX = x;
                lastY = y;
                keepCovering();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int up = ev.getActionIndex();
                if (ev.getPointerId(up) == activePointerId) {
                    int other = up == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(other);
                    lastX = ev.getX(other);
                    lastY = ev.getY(other);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                return true;
            default:
                return true;
        }
    }

    private int viewWidth() {
        return getWidth() > 0 && getHeight() > 0 ? getWidth() : fallbackSide();
    }

    private int viewHeight() {
        return getWidth() > 0 && getHeight() > 0 ? getHeight() : fallbackSide();
    }

    /** The side of the window when the view has no size yet. */
    private int fallbackSide() {
        if (layerView != null && layerView.getShape() != null) {
            return Math.max(1, layerView.getShape().getSize());
        }
        return image != null ? Math.max(1, Math.min(image.getWidth(), image.getHeight())) : 1;
    }

    private RectF window() {
        int w = viewWidth();
        int h = viewHeight();
        if (layerView != null) {
            return layerView.getWindow(w, h);
        }
        float side = Math.min(w, h);
        return new RectF((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
    }

    private void placeIfWindowChanged() {
        if (!window().equals(placedWindow)) {
            placeImage();
        }
    }

    /** Centres the picture, scaled so that it just covers the window. */
    private void placeImage() {
        RectF window = window();
        placedWindow = window;
        if (image != null && image.getWidth() > 0 && image.getHeight() > 0) {
            scale = Math.max(window.width() / image.getWidth(), window.height() / image.getHeight());
            transX = (viewWidth() - image.getWidth() * scale) / 2f;
            transY = (viewHeight() - image.getHeight() * scale) / 2f;
        }
        invalidate();
    }

    /** With restrict on, moves the picture back so that it covers the whole window. */
    private void keepCovering() {
        if (!restrict || image == null) {
            return;
        }
        RectF window = window();
        float shownWidth = image.getWidth() * scale;
        float shownHeight = image.getHeight() * scale;
        transX = Math.max(window.right - shownWidth, Math.min(transX, window.left));
        transY = Math.max(window.bottom - shownHeight, Math.min(transY, window.top));
    }
}
