/*
 * Shows the user's point application records as a paged list with pull-to-refresh and load-more.
 * initView sets up the RecyclerView and adapter over the data list, then initData clears the list
 * and requests page 1. A pull sets requestState to 1 and reloads page 1, and a load-more sets it
 * to 2 and asks for the page after crruentPage. Every response passes through bindListData, which
 * replaces or appends to data by requestState and hands the list to the adapter.
 */
package com.brametra.mallback.ui.integral;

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
import com.brametra.mallback.entry.ApplyRecode;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.CustomObsever;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.integral.adapter.RecordAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:申请记录
 */

public class ApplyRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private RecordAdapter adapter;
    private ReqBody reqBody;
    /**
     * 0 for the first load, 1 for pull-to-refresh, 2 for load-more; read both when building a
     * request and when binding its response.
     */
    int requestState = 0;
    int pageCount = 10;
    /**
     * Last page merged into data; it only moves forward in bindListData after a load-more returns
     * rows.
     */
    int crruentPage = 1;
    /**
     * Passed to the adapter both at construction and in bindListData.
     */
    private List<ApplyRecode> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    @Override
    public void initView() {
        titleNameTex.setText("申请记录");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(data, this);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initData();
    }

    @OnClick(R.id.returnBack_imgs)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore() {
        requestState = 2;
        reqListData(false);
    }

    @Override
    public void onRefresh() {
        requestState = 1;
        crruentPage = 1;
        // Emptied before the request so the old rows disappear at once, while crruentPage goes
        // back to 1.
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
        reqListData(true);
    }

    private void reqListData(boolean isLoading) {
        // Copied because a later pull or load-more may change requestState before this response
        // arrives; the callbacks use the copy to stop the right indicator.
        final int sentState = requestState;
        reqBody = new ReqBody();
        // Load-more asks for crruentPage + 1, for example page 2 after page 1 is shown; with an
        // empty list it asks for page 1 instead.
        if (requestState == 2) {
            if (data.size() > 0) {
                reqBody.putParams("currentPage", crruentPage + 1);
            } else {
                reqBody.putParams("currentPage", 1);
            }
        } else {
            reqBody.putParams("currentPage", crruentPage);
        }
        reqBody.putParams("showCount", pageCount);
        if (isLoading) {
            RetrofitFactory.getInstence().API().applyIntegralList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            bindListData(string);
                        }
                    });
        } else {
            RetrofitFactory.getInstence().API().applyIntegralList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsever<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            bindListData(string);
                            // State 0 only starts from initData, which takes the other subscriber,
                            // so there is no indicator to stop for it.
                            switch (sentState) {
                                case 0:
                                    break;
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
                            switch (sentState) {
                                case 0:
                                    break;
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

    private void bindListData(String s) {
        // An empty response body leaves the list and the adapter untouched.
        if (!StringUtils.isEmpty(s)) {
            // Only the apply_list member of the response is parsed, as a list of ApplyRecode.
            String applyListStr = JsonHelper.getTargetString(s, "apply_list");
            List<ApplyRecode> temp = JsonHelper.fromJson(applyListStr,
                    new TypeToken<List<ApplyRecode>>() {
                    }.getType());
            // Uses requestState as it stands when the response is handled to choose between
            // replacing and appending.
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
                    // An empty or missing page adds nothing and leaves crruentPage as is, so the
                    // next load-more asks for the same page again; for example, with page 3 shown
                    // and page 4 empty, the next request is for page 4 again.
                    if (temp != null && temp.size() > 0) {
                        // With an empty list the request went out as page 1, so the counter is set
                        // to 1 rather than incremented.
                        if (data.size() == 0) {
                            crruentPage = 1;
                        } else {
                            crruentPage++;
                        }
                        data.addAll(temp);
                    }
                    break;
            }
            adapter.setData(data);
        }
    }
}
