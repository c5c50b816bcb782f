package com.brametra.mallback.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.DensityUtil;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseFragment;
import com.brametra.mallback.ui.goods.BrandManageActivity;
import com.brametra.mallback.ui.goods.GoodsManageActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GoodsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoodsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.statusBar_view)
    View statusBarView;
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.goodsInfoMg_ll)
    LinearLayout goodsInfoMgLl;
    @BindView(R.id.goodsBrandMg_ll)
    LinearLayout goodsBrandMgLl;

    private String mParam1;
    private String mParam2;

    /**
     * The system calls this no-argument constructor when it restores the fragment, so it must stay
     * public and empty.
     */
    public GoodsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GoodsFragment.
     */
    public static GoodsFragment newInstance(String param1, String param2) {
        // Values passed through setArguments are kept when the system recreates the fragment,
        // unlike constructor arguments.
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The shared title bar's back arrow is hidden on this screen.
        returnBackImgs.setVisibility(View.GONE);
        titleNameTex.setText("商品管理");
    }

    private void initStatusBar() {
        // The cast needs statusBar_view to sit directly inside a LinearLayout in fragment_goods;
        // any other parent makes it throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        lp.height = DensityUtil.getStatusBarH(mContext);//状态栏高度
        // Setting the params again is what makes the view lay out with the new status bar height.
        statusBarView.setLayoutParams(lp);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both rows share one handler; the view id picks the screen to open, and an id not listed here
     * does nothing.
     */
    @OnClick({R.id.goodsInfoMg_ll, R.id.goodsBrandMg_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goodsInfoMg_ll:
                startActivity(new Intent(mContext, GoodsManageActivity.class));
                break;
            case R.id.goodsBrandMg_ll:
                startActivity(new Intent(mContext, BrandManageActivity.class));
                break;
        }
    }


}
