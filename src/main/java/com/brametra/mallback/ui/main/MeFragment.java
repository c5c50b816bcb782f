/*
 * Profile tab. initView fills in the user name, merchant name and app version, using values stored
 * through SPUtils. When a merchant logo path is stored, it loads the logo through Glide with a
 * circle crop. Tapping the arrow image opens the message screen. The exit button clears stored
 * data and the token, opens login and finishes the host activity.
 */
package com.brametra.mallback.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rendarix.library.AppUtils;
import com.rendarix.library.DensityUtil;
import com.rendarix.library.SPUtils;
import com.rendarix.library.StringUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseFragment;
import com.brametra.mallback.base.MyApplication;
import com.brametra.mallback.ui.login.LoginActivity;
import com.brametra.mallback.ui.me.MessageActivity;

public class MeFragment extends BaseFragment {

    /**
     * Keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Unbinder unbinder;
    @BindView(R.id.statusBar_view)
    View statusBarView;
    @BindView(R.id.user_Img)
    ImageView userImg;
    @BindView(R.id.user_tex)
    TextView userTex;
    @BindView(R.id.merchant_tex)
    TextView merchantTex;
    @BindView(R.id.goTother_img)
    ImageView goTotherImg;
    @BindView(R.id.exit_btn)
    Button exitBtn;
    @BindView(R.id.versionNum_tex)
    TextView versionNumTex;

    public MeFragment() {
    }

    /**
     * Putting the strings in the arguments bundle lets them survive when the system recreates the
     * fragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // A missing key returns the default passed here, so the cast to String holds.
        userTex.setText((String) SPUtils.getSp(mContext, "username", ""));
        merchantTex.setText((String) SPUtils.getSp(mContext, "merchant_name", ""));

        versionNumTex.setText("版本号：" + AppUtils.getAppVersionName(mContext, "com.brametra.mallback"));
        // The logo is requested only when a path is stored. The path is appended to a fixed server
        // base URL, and the CircleCrop transform makes the image round.
        if (!StringUtils.isEmpty((String) SPUtils.getSp(mContext, "merchant_logo", ""))) {
            Glide.with(this)
                    .load("http://203.0.113.10/" + (String) SPUtils.getSp(mContext, "merchant_logo", ""))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(userImg);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Sizes the placeholder view to the status bar height, so content starts below the transparent
     * bar that MainActivity sets up. The cast requires the view's parent to be a LinearLayout.
     */
    private void initStatusBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        lp.height = DensityUtil.getStatusBarH(mContext);
        statusBarView.setLayoutParams(lp);

    }

    @OnClick({R.id.goTother_img, R.id.exit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goTother_img:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            // Stored data and the token are cleared before login opens. Finishing the host removes
            // the tabbed screen, and the cast requires the fragment to be hosted by MainActivity.
            case R.id.exit_btn:
                clearData();
                startActivity(new Intent(mContext, LoginActivity.class));
                ((MainActivity)mContext).finish();
                break;
        }
    }

    /**
     * Wipes everything stored through SPUtils and blanks the in-memory token held by the
     * application instance.
     */
    private void clearData() {
        SPUtils.cleanAllSP(mContext);
        MyApplication.getInstance().appInfo.setToken("");
    }

}
