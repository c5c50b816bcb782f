/*
 * Home tab screen: it sizes a spacer view to the status bar height, then sends taps from its seven
 * clickable views to activities. The add and message icons each open their own screen. The five
 * list rows all open ShelvesActivity and differ only in the integer "state" extra they pass, 0
 * through 4.
 */
package com.brametra.mallback.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DensityUtil;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseFragment;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.ui.goods.AddGoodsActivity;
import com.brametra.mallback.ui.home.ShelvesActivity;
import com.brametra.mallback.ui.me.MessageActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.statusBar_view)
    View statusBarView;


    private String mParam1;
    private String mParam2;
    @BindView(R.id.add_goods_img)
    ImageView addGoodsImg;
    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.shelfgoods_ll)
    LinearLayout shelfgoodsLl;
    @BindView(R.id.goodsNotShelves_ll)
    LinearLayout goodsNotShelvesLl;
    @BindView(R.id.audit_ll)
    LinearLayout auditLl;
    @BindView(R.id.noPass_ll)
    LinearLayout noPassLl;
    @BindView(R.id.autodown_ll)
    LinearLayout autodownLl;
    private ReqBody reqBody;

    /**
     * Android recreates fragments through this no-argument constructor, so values must travel
     * through newInstance's arguments Bundle, not through constructor parameters.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // The arguments Bundle is kept by the framework and handed back when the fragment is
        // recreated, so both strings outlive a configuration change.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        initStatusBar();

    }

    @Override
    protected void initData() {

    }

    private void initStatusBar() {
        // The cast holds only while the spacer's parent is a LinearLayout; under any other parent
        // this throws ClassCastException. The height is the status bar height in pixels, so
        // content below starts under the bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        lp.height = DensityUtil.getStatusBarH(mContext);//状态栏高度
        statusBarView.setLayoutParams(lp);
    }


    /**
     * One handler serves all seven views listed here, and the switch picks the destination by view
     * id. An id not listed in a case does nothing.
     */
    @OnClick({R.id.add_goods_img, R.id.msg_img, R.id.shelfgoods_ll, R.id.goodsNotShelves_ll, R.id.audit_ll, R.id.noPass_ll, R.id.autodown_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_goods_img:
                startActivity(new Intent(mContext, AddGoodsActivity.class));
                break;
            case R.id.msg_img:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.shelfgoods_ll:
                // The five rows share ShelvesActivity, and the "state" extra tells it which row
                // was tapped: 0 for shelfgoods_ll, then 1, 2 and 3 in order, through 4 for
                // autodown_ll.
                startActivity(new Intent(mContext, ShelvesActivity.class).putExtra("state",0));
                break;
            case R.id.goodsNotShelves_ll:
                startActivity(new Intent(mContext, ShelvesActivity.class).putExtra("state",1));
                break;
            case R.id.audit_ll:
                startActivity(new Intent(mContext, ShelvesActivity.class).putExtra("state",2));
                break;
            case R.id.noPass_ll:
                startActivity(new Intent(mContext, ShelvesActivity.class).putExtra("state",3));
                break;
            case R.id.autodown_ll:
                startActivity(new Intent(mContext, ShelvesActivity.class).putExtra("state",4));
                break;
        }
    }
}
