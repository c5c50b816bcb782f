/*
 * Points tab screen: one request fills the balance and a count, and a paged, pull-to-refresh list
 * shows point records that can be filtered by source. requestState carries the kind of load from
 * the swipe callbacks to reqListData, which builds the page request, and to bindListData, which
 * replaces or appends records in data and advances crruentPage. data is given to the adapter and
 * passed again through setData after each load. Picking a source in the popup sets channel, clears
 * the list and reloads from page 1.
 */
package com.brametra.mallback.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rendarix.library.DensityUtil;
import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseFragment;
import com.brametra.mallback.entry.Integral;
import com.brametra.mallback.entry.IntegralCate;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.CustomObsever;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.OnItemClickListener;
import com.brametra.mallback.ui.integral.ApplyInteActivity;
import com.brametra.mallback.ui.integral.TurnOverActivity;
import com.brametra.mallback.ui.integral.adapter.IntegralAdapter;
import com.brametra.mallback.ui.main.adapter.IntegralCateAdapter;
import com.brametra.mallback.utils.JsonHelper;
import com.brametra.mallback.widget.RecyclerViewDivider;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IntegralFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IntegralFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.statusBar_view)
    View statusBarView;
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.rightTitle_tex)
    TextView rightTitleTex;


    private String mParam1;
    private String mParam2;
    @BindView(R.id.blanceIntegral_tex)
    TextView blanceIntegralTex;
    @BindView(R.id.applyIntegralNum)
    TextView applyIntegralNum;
    @BindView(R.id.intagral_from_img)
    ImageView intagralFromImg;
    @BindView(R.id.integralCate_tex)
    TextView integralCateTex;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private IntegralAdapter adapter;

    private List<Integral> data = new ArrayList<>();
    /**
     * Load kind: 0 initial, 1 pull-to-refresh, 2 load more. It is read again when the response
     * arrives, so a swipe in between changes how that response is merged.
     */
    int requestState = 0;
    /**
     * Page size, sent as showCount.
     */
    int pageCount = 10;//limit 限制条数
    /**
     * Last page merged into data. Load more asks for crruentPage+1, and only bindListData advances
     * it, so a failed or empty load more asks for the same page next time.
     */
    int crruentPage = 1; //当前页码
    List<IntegralCate> integralCates = new ArrayList<>();
    /**
     * Source filter, sent as channel. It stays empty until a popup pick sets it to that entry's
     * type number as text.
     */
    private String channel = "";

    public IntegralFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IntegralFragment.
     */
    public static IntegralFragment newInstance(String param1, String param2) {
        IntegralFragment fragment = new IntegralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void initView() {
        initStatusBar();
        returnBackImgs.setVisibility(View.GONE);
        titleNameTex.setText("积分管理");
        rightTitleTex.setText("积分申请");

        // An empty ReqBody asks for the summary. The response is parsed into Count: integral_val
        // fills the balance and count fills applyIntegralNum.
        ReqBody reqBody = new ReqBody();
        RetrofitFactory.getInstence().API()
                .integral(reqBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObsever<Results>() {
                    @Override
                    public void onSuccess(String response) {
                        if (response != null){
                            Count count = JsonHelper.fromJson(response,new TypeToken<Count>(){}.getType());
                            blanceIntegralTex.setText(String.valueOf(count.getIntegral_val()));
                            applyIntegralNum.setText(String.valueOf(count.getCount()));
                        }
                    }
                });

    }



    private void initStatusBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        lp.height = DensityUtil.getStatusBarH(mContext);//状态栏高度
        statusBarView.setLayoutParams(lp);
    }


    @Override
    public void onLoadMore() {
        // crruentPage is left alone here; the page request adds one to it, and the counter moves
        // only if records come back.
        requestState = 2;
        reqListData(false);
    }

    @Override
    public void onRefresh() {
        // Page and rows are reset before sending, so the list empties at once, and a refresh that
        // fails leaves it empty.
        requestState = 1;
        crruentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        reqListData(false);
    }

    @Override
    protected void initData() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IntegralAdapter(data, mContext);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes data directly, so data must match what the adapter shows. The
                // Integral goes to TurnOverActivity as the "list" extra, which compiles only if
                // Integral is Serializable or Parcelable.
                mContext.startActivity(new Intent(mContext,TurnOverActivity.class).putExtra("list", data.get(position)));
            }
        });
        swipeTarget.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, Color.parseColor("#f5f5f5")));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Filter choices for the popup, each a display name plus the type number that becomes
        // channel. The numbers run 1 to 4, then 7.
        integralCates.add(new IntegralCate("申请的积分",1));
        integralCates.add(new IntegralCate("商品支付的积分",2));
        integralCates.add(new IntegralCate("订单赠送的积分",3));
        integralCates.add(new IntegralCate("电子券兑换的积分",4));
        integralCates.add(new IntegralCate("撤销的积分",7));

        // The first load takes the CustomObsLoading path, because no swipe spinner is running that
        // would need stopping.
        reqListData(true);

    }


    @OnClick({R.id.intagral_from_img, R.id.rightTitle_tex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.intagral_from_img:
                showIntegralTypePopuWindow();
                break;
            case R.id.rightTitle_tex:
                startActivity(new Intent(mContext, ApplyInteActivity.class));
                break;
        }
    }

    private void reqListData(boolean isLoading) {
        // Captured at send time so the callbacks below stop the spinner of the load that was
        // actually sent, even if requestState changes meanwhile.
        final int sentState = requestState;
        ReqBody reqBody = new ReqBody();
        reqBody.putParams("channel", channel);
        reqBody.putParams("showCount", pageCount);
        // Load more asks for the page after crruentPage, or page 1 if the list is empty. Example:
        // crruentPage 3 with rows shown sends currentPage 4. Other states send crruentPage
        // unchanged, which onRefresh has reset to 1.
        if (requestState == 2) {
            if (data.size() > 0){
                reqBody.putParams("currentPage", crruentPage+1);
            }else {
                reqBody.putParams("currentPage", 1);
            }
        } else {
            reqBody.putParams("currentPage", crruentPage);
        }

        // True takes the CustomObsLoading path. The other path must stop the swipe spinner that
        // matches the state it was sent in on success and on failure, or it keeps turning.
        if (isLoading) {
            RetrofitFactory.getInstence().API()
                    .integralList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String response) {
                            bindListData(response);
                        }
                    });
        } else {
            RetrofitFactory.getInstence().API()
                    .integralList(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsever<Results>() {
                        @Override
                        public void onSuccess(String response) {
                            bindListData(response);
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

    private void bindListData(String json) {
        // An empty body changes nothing: data stays as it is and the page does not move.
        if (StringUtils.isEmpty(json))
            return;
        // Records come from the "intergral_list" member of the response. The null checks below
        // cover a response without it.
        List<Integral> temp = JsonHelper.fromJson(JsonHelper.getTargetString(json, "intergral_list"), new TypeToken<List<Integral>>() {
        }.getType());
        // This switches on the current requestState, not the one that was sent.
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
                // Load more appends and advances the page only when records came back. With an
                // empty list it sets page 1, which matches the currentPage 1 that reqListData
                // sent. Example: crruentPage 3 and ten rows come back, so crruentPage becomes 4.
                if (temp != null && temp.size() > 0) {
                    if (data.size() ==0){
                        crruentPage = 1;
                    }else {
                        crruentPage++;
                    }
                    data.addAll(temp);
                }
                break;
        }
        // The merged list goes back to the adapter after every branch, including a state no case
        // matches.
        adapter.setData(data);
    }




    private void showIntegralTypePopuWindow(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_list_layout,null);
        // The popup is fixed at 120 by 180 dp, converted to pixels for the device density.
        final PopupWindow pop =  new PopupWindow(view, DensityUtil.dip2px(mContext,120),DensityUtil.dip2px(mContext,180));
        RecyclerView selectList_rv = view.findViewById(R.id.selectList_rv);
        selectList_rv.setLayoutManager(new LinearLayoutManager(mContext));
        selectList_rv.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                1, Color.parseColor("#808080")));
        IntegralCateAdapter integralCateAdapter = new IntegralCateAdapter(integralCates,mContext);
        selectList_rv.setAdapter(integralCateAdapter);
        integralCateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                pop.dismiss();
                integralCateTex.setText(integralCates.get(position).getName());
                // The type number is stored as text, e.g. type 7 gives channel "7", and every
                // later list request sends it.
                channel = String.valueOf(integralCates.get(position).getType());
                integralCateTex.setTextColor(getResources().getColor(R.color.text1));

                // requestState is not reset here, yet the request still asks for page 1. State 0
                // or 1 never advances crruentPage, which onRefresh set to 1. State 2 with the
                // now-empty data sends page 1, and bindListData then resets crruentPage to 1.
                data.clear();
                adapter.notifyDataSetChanged();
                reqListData(true);
            }
        });
        // A touch outside the popup dismisses it. The popup opens anchored below the filter icon.
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(intagralFromImg);
    }

    /**
     * Target of the summary parse. Its fields are filled from the JSON keys integral_val and
     * count.
     */
    class Count{
        private int integral_val;
        private int count;

        public int getIntegral_val() {
            return integral_val;
        }

        public void setIntegral_val(int integral_val) {
            this.integral_val = integral_val;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
