/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this
 * project; it is not the real library.
 *
 * A FrameLayout around the scrolling view it holds: the child whose id is "swipe_target" (looked
 * up by name), or else its only child. A vertical pull down while that view cannot scroll up any
 * further asks for a refresh; a pull up while it cannot scroll down any further asks for more.
 * The drag is taken from the child once it passes the touch slop; the child follows the finger at
 * half speed and springs back on release. The listener fires when the finger is released at least
 * PULL_THRESHOLD_DP from where it went down. setRefreshing(true) / setLoadingMore(true) enter the
 * state and call the listener; false just leaves it. No pull starts while either state is on.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    /** How far (in dp of finger travel) a pull must go before its release fires the listener. */
    public static final float PULL_THRESHOLD_DP = 32f;

    private static final float DRAG_RATE = 0.5f;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    private View target;
    private final int touchSlop;
    private final float pullThreshold;

    private int activePointerId = -1;
    private float downX;
    private float downY;
    private float lastDy;
    private int dragMode = DRAG_NONE;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** true enters the refreshing state and calls onRefresh (once); false ends the state. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            return;
        }
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** true enters the loading-more state and calls onLoadMore (once); false ends the state. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
            return;
        }
        if (this.loadingMore) {
            return;
        }
        this.loadingMore = true;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragMode != DRAG_NONE || checkDragStart(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                activePointerId = -1;
                return false;
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow the gesture here.
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != DRAG_NONE || checkDragStart(ev)) {
                    updateDrag(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragMode != DRAG_NONE) {
                    updateDrag(ev);
                }
                finishDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        activePointerId = ev.getPointerId(0);
        downX = ev.getX(0);
        downY = ev.getY(0);
        lastDy = 0;
        dragMode = DRAG_NONE;
    }

    /** Decides on a MOVE whether a refresh or load-more pull starts; sets dragMode if so. */
    private boolean checkDragStart(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0 || refreshing || loadingMore) {
            return false;
        }
        float dx = ev.getX(index) - downX;
        float dy = ev.getY(index) - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        View t = getTarget();
        if (dy > 0 && onRefreshListener != null && !canScroll(t, -1)) {
            dragMode = DRAG_REFRESH;
        } else if (dy < 0 && onLoadMoreListener != null && !canScroll(t, 1)) {
            dragMode = DRAG_LOAD_MORE;
        }
        return dragMode != DRAG_NONE;
    }

    private void updateDrag(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
            return;
        }
        lastDy = ev.getY(index) - downY;
        float offset = dragMode == DRAG_REFRESH ? Math.max(0f, lastDy) : Math.min(0f, lastDy);
        View t = getTarget();
        if (t != null) {
            t.setTranslationY(offset * DRAG_RATE);
        }
    }

    private void finishDrag(boolean release) {
        int mode = dragMode;
        dragMode = DRAG_NONE;
        activePointerId = -1;
        if (mode == DRAG_NONE) {
            return;
        }
        View t = getTarget();
        if (t != null) {
            t.animate().translationY(0f).setDuration(200).start();
        }
        if (!release) {
            return;
        }
        if (mode == DRAG_REFRESH && lastDy >= pullThreshold) {
            setRefreshing(true);
        } else if (mode == DRAG_LOAD_MORE && -lastDy >= pullThreshold) {
            setLoadingMore(true);
        }
    }

    private static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }

    /** The child with id "swipe_target", or the only child; null if there is neither. */
    private View getTarget() {
        if (target != null && target.getParent() == this) {
            return target;
        }
        target = null;
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (id != 0 && child.getId() == id) {
                target = child;
                return target;
            }
        }
        if (getChildCount() == 1) {
            target = getChildAt(0);
        }
        return target;
    }
}
