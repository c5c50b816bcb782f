/*
 * Shows one paged list of goods filtered by a listing status read from the launching intent, with
 * pull-to-refresh and load-more from SwipeToLoadLayout. initView sets the title and the list, then
 * initData starts the first request. onRefresh and onLoadMore set requestState and call
 * reqListData, which builds the request from pageCount, state and crruentPage. Each response goes
 * to bindListData, which replaces or appends to the shared data list according to requestState and
 * hands it to ShelvesAdapter. Because reqListData and bindListData both read requestState, every
 * entry point sets it before requesting.
 */
package com.brametra.mallback.ui.home;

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
import com.brametra.mallback.entry.Goods;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.CustomObsever;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.home.adapter.ShelvesAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShelvesActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Read again in bindListData when a response arrives, to choose between replacing the list and
     * appending to it.
     */
    int requestState = 0;   //请求列表状态：0初始化，1刷新，2加载更多
    int pageCount = 10;     //请求列表分页条数
    /**
     * Advanced only by a load-more response that returned goods; initData and onRefresh reset it
     * to 1.
     */
    int crruentPage = 1;  //当前已加载页号
    /**
     * The same list instance is handed to ShelvesAdapter, so clearing it here also empties what
     * the adapter shows once it is notified.
     */
    private List<Goods> data = new ArrayList<>();
    private ShelvesAdapter adapter;
    /**
     * Sent as is_on_market on every request and passed to the adapter, where it picks the row
     * button; defaults to 0 when the extra is absent.
     */
    private int state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shelves;
    }

    @Override
    public void initView() {
        // A value outside 0 to 4 leaves the title as the layout has it, but is still sent with
        // every request.
        state = getIntent().getIntExtra("state", 0);
        //0上架商品，1未上架，2审核中，3审核未通过，4自动下架
        switch (state) {
            case 0:
                titleNameTex.setText("上架商品");
                break;
            case 1:
                titleNameTex.setText("未上架");
                break;
            case 2:
                titleNameTex.setText("审核中");
                break;
            case 3:
                titleNameTex.setText("审核未通过");
                break;
            case 4:
                titleNameTex.setText("自动下架");
                break;
        }

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // Must be created before initData runs, because initData calls
        // adapter.notifyDataSetChanged().
        adapter = new ShelvesAdapter(data, this, state);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 10, Color.parseColor("#f5f5f5")));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first page uses the CustomObsLoading branch, because initData passes true.
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page counter is not changed here; reqListData asks for crruentPage + 1, and
        // bindListData advances the counter only when that page returns goods.
        requestState = 2;
        reqListData(false);
    }

    @Override
    public void onRefresh() {
        requestState = 1;
        crruentPage = 1;
        // The list is emptied before the request, so it stays blank until the response arrives,
        // and stays empty if the request fails.
        data.clear();
        adapter.notifyDataSetChanged();
        // false selects the CustomObsever branch, whose callbacks stop the refresh or load-more
        // indicator.
        reqListData(false);
    }

    @Override
    public void initData() {
        // Also called by the adapter's dialogs after a take-down, put-up, resubmit or delete
        // succeeds, so the list reloads from page 1.
        requestState = 0;
        crruentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        reqListData(true);
    }

    /**
     * Builds one page request and subscribes on the IO scheduler, with results observed on the
     * main thread; only initData passes isLoading true.
     */
    private void reqListData(boolean isLoading) {
        // Copied at send time, because requestState can change before the response arrives, for
        // example when a refresh starts while a load-more is pending.
        final int sentState = requestState;
        ReqBody reqBody = new ReqBody();
        reqBody.putParams("showCount", pageCount)
                .putParams("is_on_market", state);
        // Load-more example: with 10 rows shown and crruentPage 1, currentPage 2 is sent; with no
        // rows shown it asks for page 1. Initial and refresh requests send crruentPage, which they
        // have just reset to 1.
        if(requestState==2){
            if (data.size() > 0) {
                reqBody.putParams("currentPage", crruentPage + 1);
            } else {
                reqBody.putParams("currentPage", 1);
            }
        }else {
            reqBody.putParams("currentPage", crruentPage);
        }
        // This branch has no onFail override, since the first load starts no swipe indicator.
        if (isLoading) {
            RetrofitFactory.getInstence()
                    .API()
                    .shelvesList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            bindListData(string);
                        }
                    });
        } else {
            RetrofitFactory.getInstence()
                    .API()
                    .shelvesList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsever<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            bindListData(string);
                            // sentState is the request's own type, so this stops the indicator
                            // that this request started.
                            switch (sentState) {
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
                            // A failed swipe request must also stop its indicator, or the spinner
                            // keeps showing.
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

    /**
     * A null or empty response is ignored and data stays unchanged; otherwise the goods array is
     * read from the product_list field and parsed with Gson's TypeToken.
     */
    private void bindListData(String string) {
        if (!StringUtils.isEmpty(string)) {
            List<Goods> temp = JsonHelper.fromJson(JsonHelper.getTargetString(string, "product_list"),
                    new TypeToken<List<Goods>>() {
                    }.getType());
            // Cases 0 and 1 replace the whole list with the new page; case 2 appends to it.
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
                    // An empty or null page leaves crruentPage unchanged, so the next load-more
                    // asks for the same page again.
                    if (temp != null && temp.size() > 0) {
                        // An empty list means page 1 was requested, so the counter is set to 1 and
                        // not incremented. Example: page 1 holds 10 rows and a load-more returns
                        // 10 more, so crruentPage goes from 1 to 2 and data to 20 rows.
                        if (data.size() == 0) {
                            crruentPage = 1;
                        } else {
                            crruentPage++;
                        }
                        data.addAll(temp);
                    }
                    break;
            }
            // data is the list the adapter already holds, so this mainly triggers its
            // notifyDataSetChanged.
            adapter.setData(data);
        }
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.returnBack_imgs)
    public void onViewClicked() {
        finish();
    }
}
