/*
 * Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this
 * project; it is not the real library. Callback of SwipeToLoadLayout: a refresh was asked for,
 * by a pull down at the top of the list or by setRefreshing(true).
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
