package com.brametra.mallback.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.rendarix.library.SPUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.ui.main.MainActivity;

/**
 * Launcher splash. After a short pause it opens the main screen when a merchant is logged in
 * (SP "isLogin"), otherwise the login screen, and closes itself.
 */
public class GuideActivity extends BaseActivity {

    private static final long DELAY_MS = 1000;

    @BindView(R.id.appName_tex)
    TextView appNameTex;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable jump = new Runnable() {
        @Override
        public void run() {
            boolean isLogin = (Boolean) SPUtils.getSp(GuideActivity.this, "isLogin", false);
            Class<?> next = isLogin ? MainActivity.class : LoginActivity.class;
            startActivity(new Intent(GuideActivity.this, next));
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        initData();
    }

    @Override
    public void initData() {
        handler.postDelayed(jump, DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early must not open the next screen afterwards.
        handler.removeCallbacks(jump);
        super.onDestroy();
    }
}
