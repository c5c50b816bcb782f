/*
 * Shows brands from the brandList API in a RecyclerView, ten per page. It reloads from page one
 * whenever the screen resumes and on pull-to-refresh, and appends the next page on load-more. Each
 * trigger sets requestState and the page, then reqListData builds the paging body and subscribes.
 * Responses reach bindListData on the main thread, which parses the "brand_list" JSON array and
 * merges it into the shared data list the adapter shows. The right-hand title text opens the
 * add-brand screen and the back icon closes this one.
 */
package com.brametra.mallback.ui.goods;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.brametra.mallback.entry.Brand;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.CustomObsever;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.goods.adapter.BrandManageAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists brands page by page with pull-to-refresh and load-more. requestState selects how a
 * response is merged, and the state a request was sent in which spinner it stops: 0 is the initial
 * or resume load, 1 is refresh and 2 is load more.
 */
public class BrandManageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rightTitle_tex)
    TextView rightTitleTex;
    /**
     * Single list behind the adapter; it is cleared and refilled in place and never reassigned,
     * and setData is handed this same list after every merge.
     */
    private List<Brand> data = new ArrayList<>();
    private BrandManageAdapter adapter;
    int requestState = 0;
    /**
     * Page size, sent as showCount on every request.
     */
    int pageCount = 10;
    /**
     * Number of the last merged page: set back to 1 by the initial load and by refresh, and moved
     * only when a load-more response brings rows.
     */
    int crruentPage = 1;


    @Override
    public void initView() {
        titleNameTex.setText("商品品牌管理");
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared list before any request runs, so it starts out empty.
        adapter = new BrandManageAdapter(data, this);
        swipeTarget.setAdapter(adapter);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                10, Color.parseColor("#f5f5f5"));
        swipeTarget.addItemDecoration(divider);
        //SwipeToLoadLayout的初始化
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        //加载更多的动作
        requestState = 2;
        reqListData(false);
    }

    @Override
    public void onRefresh() {
        //重新请求加载数据的动作
        requestState = 1;
        // Page and list are reset before the request is sent, so the old rows vanish at once, and
        // a refresh that fails leaves the list empty.
        crruentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        reqListData(false);
    }

    @OnClick({R.id.returnBack_imgs, R.id.rightTitle_tex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.returnBack_imgs:
                finish();
                break;
            case R.id.rightTitle_tex://添加品牌
                // The new brand shows on return because onResume reloads the whole list.
                startActivity(new Intent(this, AddBrandsActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_manage;
    }

    @Override
    public void initData() {
        requestState = 0;
        crruentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        // true selects the CustomObsLoading subscriber, which stops no swipe spinner because none
        // was started.
        reqListData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one every time the screen comes back to the foreground, for example
        // after the add-brand screen finishes.
        initData();
    }

    private void reqListData(boolean isLoading) {
        // Captured now because requestState can change before the response arrives; the callbacks
        // use it to stop the spinner of the gesture that sent this request.
        final int sentState = requestState;
        ReqBody reqBody = new ReqBody();
        reqBody.putParams("showCount", pageCount);//分页查询
        // Example: after page 1 returned 10 rows, load-more sends currentPage 2, and crruentPage
        // becomes 2 only once that response brings rows. When the list is empty it asks for page 1
        // instead.
        if (requestState == 2) {//加载更多的情况
            if (data.size() > 0) {
                reqBody.putParams("currentPage", crruentPage + 1);
            } else {
                reqBody.putParams("currentPage", 1);
            }
        } else {
            reqBody.putParams("currentPage", crruentPage);
        }
        if (isLoading) {
            RetrofitFactory.getInstence().API()
                    .brandList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            bindListData(string);
                        }
                    });

        } else {
            RetrofitFactory.getInstence().API()
                    .brandList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsever<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            bindListData(string);
                            // State 0 started no spinner, so only states 1 and 2 need one stopped.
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
                            // A failure stops the spinner too, so the gesture can be repeated; the
                            // list itself is not changed here.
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

    private void bindListData(String s) {
        // An empty response leaves both the list and the adapter untouched.
        if (!StringUtils.isEmpty(s)) {
            List<Brand> temp = JsonHelper.fromJson(
                    JsonHelper.getTargetString(s, "brand_list")
                    , new TypeToken<List<Brand>>() {
                    }.getType()
            );

            // States 0 and 1 replace the list, and a null parse leaves it empty; state 2 appends.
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
                    // An empty or unparsable page appends nothing and keeps crruentPage, so the
                    // next load-more asks for the same page again. If the list was empty the
                    // request was for page 1, so the counter is set to 1 rather than incremented.
                    if (temp != null && temp.size() > 0) {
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
