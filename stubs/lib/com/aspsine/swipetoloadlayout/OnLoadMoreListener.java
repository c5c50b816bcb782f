/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this
 * project; it is not the real library. Callback of SwipeToLoadLayout: more items were asked for,
 * by a pull up at the end of the list or by setLoadingMore(true).
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    void onLoadMore();
}
