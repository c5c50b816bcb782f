/*
 * Shows a paged message list with pull-to-refresh and load-more. initView wires the RecyclerView,
 * adapter and swipe listeners, then calls initData for the first page. Each entry point sets
 * requestState and calls reqListData, which builds the paging request and subscribes on the io
 * scheduler with results observed on the main thread. bindListData then parses the "message_list"
 * part of the response and either replaces or appends to the shared data list.
 */
package com.brametra.mallback.ui.me;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.Message;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.CustomObsever;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.main.adapter.MsgAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    int requestState = 0 ; //0: 初次进入   1 ：刷新列表  2：加载更多
    /**
     * Sent as showCount, the page size asked of the server on every request.
     */
    int pageCount = 10 ;
    /**
     * Last page merged into data; load-more asks for the next one and advances this only when that
     * page comes back non-empty.
     */
    int crruentPage = 1 ;
    private ReqBody reqBody;
    /**
     * The same list instance is given to MsgAdapter, so clearing it and calling
     * notifyDataSetChanged empties the view before a reload.
     */
    private List<Message> data = new ArrayList<>();
    private MsgAdapter adapter;
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        titleNameTex.setText("消息列表");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(data,this);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initData();
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        requestState = 2 ;
        reqListData(false);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resets to page 1 and empties the list first, so the response replaces the list rather
        // than appending to it.
        requestState = 1 ;
        crruentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        reqListData(false);
    }

    @Override
    public void initData() {
        requestState = 0;
        crruentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        // True selects the CustomObsLoading subscriber; refresh and load-more pass false and stop
        // their swipe indicator in the callbacks instead.
        reqListData(true);
    }

    @OnClick(R.id.returnBack_imgs)
    public void onViewClicked() {
        finish();
    }

    private void reqListData(boolean isLoading) {
        final int sentState = requestState;
        reqBody = new ReqBody();
        reqBody.putParams("showCount",pageCount);
        // Load-more asks for crruentPage + 1, e.g. page 3 when pages 1 and 2 are shown; with an
        // empty list it starts again from page 1. Other states send crruentPage, which their
        // callers reset to 1.
        if (requestState == 2) {
            if (data.size() > 0) {
                reqBody.putParams("currentPage", crruentPage + 1);
            } else {
                reqBody.putParams("currentPage", 1);
            }
        }else{
            reqBody.putParams("currentPage", crruentPage);
        }
        synchronized (this) {
            if (isLoading) {
                RetrofitFactory.getInstence().API().messageList(reqBody.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObsLoading<Results>() {
                            @Override
                            public void onSuccess(String string) {
                                bindListData(string);
                            }
                        });
            } else {
                RetrofitFactory.getInstence().API().messageList(reqBody.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObsever<Results>() {
                            @Override
                            public void onSuccess(String string) {
                                bindListData(string);
                                // sentState is read when the request was sent, not when the
                                // response arrives.
                                switch (sentState) {
                                    // State 0 has no case because the first load starts no swipe
                                    // animation.
                                    case 1:
                                        swipeToLoadLayout.setRefreshing(false);
                                        break;
                                    case 2:
                                        swipeToLoadLayout.setLoadingMore(false);
                                        break;
                                }
                            }

                            @Override
                            protected void onFail(String msg) {
                                super.onFail(msg);
                                bindListData(msg);
                                switch (sentState) {
                                    case 1:
                                        swipeToLoadLayout.setRefreshing(false);
                                        break;
                                    case 2:
                                        swipeToLoadLayout.setLoadingMore(false);
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Does nothing when s is empty per StringUtils.isEmpty. Otherwise the mode comes from
     * requestState as it is when the response arrives: states 0 and 1 replace the list with the
     * parsed page, and state 2 appends to it. A null parse leaves states 0 and 1 with an empty
     * list.
     */
    private void bindListData(String s) {
        if (!StringUtils.isEmpty(s)) {
            List<Message> temp = JsonHelper.fromJson(
                    JsonHelper.getTargetString(s,"message_list"), new TypeToken<List<Message>>(){}.getType());
            switch (requestState) {
                case 0:
                    data.clear();
                    if (temp != null) {
                        data.addAll(temp);
                    }
                    break;
                case 1:
                    data.clear();
                    if (temp != null) {
                        data.addAll(temp);
                    }
                    break;
                case 2:
                    // An empty or unparsed page appends nothing and leaves crruentPage unchanged,
                    // so the next load-more asks for the same page again.
                    if (temp != null && temp.size() > 0) {
                        // Mirrors the request: an empty list means page 1 was asked for, otherwise
                        // crruentPage + 1 was, e.g. 2 becomes 3.
                        if (data.size() == 0) {
                            crruentPage = 1;
                        } else {
                            crruentPage = crruentPage + 1;
                        }
                        data.addAll(temp);
                    }
                    break;
            }
            // 更新 列表视图
            adapter.setData(data);
        }
    }
}
