/*
 * Logs a user in from a layout with username and password fields, a show-password checkbox and a
 * login button. A click runs checkInput, which validates the inputs, then login posts the username
 * and a SHA-1 hash to the login API on an io thread. The success callback on the main thread
 * stores the returned user info in shared preferences and the application's token, then opens
 * MainActivity and closes this screen.
 */
package com.brametra.mallback.ui.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.SPUtils;
import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.base.MyApplication;
import com.brametra.mallback.entry.UserInfo;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.ui.main.MainActivity;
import com.brametra.mallback.utils.InputCheckUtils;
import com.brametra.mallback.utils.JsonHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.shiro.crypto.hash.SimpleHash;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.user_edt)
    EditText userEdt;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.isVisible_cb)
    CheckBox isVisibleCb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        isVisibleCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The text class flag must be combined with the variation; the visible
                    // variation shows the characters, the password variation masks them.
                    pwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        // Only the login button is bound to this handler.
        switch (view.getId()) {
            case R.id.login_btn:
                checkInput();
                break;
        }
    }

    private void checkInput() {
        String username = userEdt.getText().toString();
        String password = pwdEdt.getText().toString();
        // The checks run in order and && stops at the first that fails, so an empty username skips
        // the other two. The pattern accepts an optional + and two digits with an optional -, then
        // 1, one digit and nine more, e.g. 13812345678 or +86-13812345678.
        if (InputCheckUtils.notNullCheck(this, username, "用户名不能为空") && InputCheckUtils.notNullCheck(this, password, "密码不能为空") && InputCheckUtils.ruleCheck(this, username, "用户名输入错误", "^(\\+?\\d{2}-?)?(1[0-9])\\d{9}$")) {
            login(username, password);
        }
    }

    private void login(String username, String password) {
        // The password parameter holds Shiro's SimpleHash over SHA-1 built from username and
        // password, as a hex string; the request runs on Schedulers.io and the callback returns on
        // the main thread so it can start activities.
        RetrofitFactory.getInstence().API().login(new ReqBody().putParams("username",username).putParams("password",new SimpleHash("SHA-1", username, password).toString()).toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObsLoading<Results>() {
            @Override
            public void onSuccess(String result) {
                // Data is saved first so preferences and token are stored before MainActivity is
                // launched; finish then removes the login screen from the back stack.
                saveData(result);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    private void saveData(String result) {
        try {
            // The result string is parsed into UserInfo; any exception from parsing or storing is
            // caught below, and onSuccess still goes on to open MainActivity.
            UserInfo userInfo = JsonHelper.fromJson(result, new TypeToken<UserInfo>() {
            }.getType());
            SPUtils.setSP(this, "merchant_name", userInfo.getMerchant_name());
            SPUtils.setSP(this, "token", userInfo.getToken());
            SPUtils.setSP(this, "username", userInfo.getUsername());
            SPUtils.setSP(this, "merchant_logo", userInfo.getMerchant_logo());
            SPUtils.setSP(this, "isLogin", true);
            SPUtils.setSP(this, "bussiness_id", userInfo.getBussiness_id());
            // The token is also set on the application's appInfo, so the in-memory value matches
            // the stored one.
            MyApplication.getInstance().appInfo.setToken(userInfo.getToken());
        } catch (Exception e) {

        }

    }


}
