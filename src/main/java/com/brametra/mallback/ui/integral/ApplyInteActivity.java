/*
 * Lets the user request a number of points. The apply button reads the count field and checks that
 * it is not blank. It then sends the count to the applyIntegral endpoint off the main thread and,
 * on success, shows a toast and opens the application record screen. The right-hand title text
 * opens the same record screen directly, and the back image closes this one. Views are bound
 * through field annotations before initView sets the two title texts.
 */
package com.brametra.mallback.ui.integral;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.net.CustomObsLoading;
import com.brametra.mallback.net.ReqBody;
import com.brametra.mallback.net.Results;
import com.brametra.mallback.net.RetrofitFactory;
import com.brametra.mallback.utils.InputCheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApplyInteActivity extends BaseActivity {

    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.rightTitle_tex)
    TextView rightTitleTex;
    @BindView(R.id.count_edt)
    EditText countEdt;
    @BindView(R.id.apply_btn)
    Button applyBtn;
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyinte;
    }

    @Override
    public void initView() {
        titleNameTex.setText("申请积分");
        rightTitleTex.setText("申请记录");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.apply_btn,R.id.returnBack_imgs, R.id.rightTitle_tex})
    public void onViewClicked(View view) {
        // Dispatches by view id; only the three ids listed in the annotation arrive here.
        switch (view.getId()) {
            case R.id.apply_btn:
                applyIntegral();
                break;
            case R.id.returnBack_imgs:
                finish();
                break;
            case R.id.rightTitle_tex:
                startActivity(new Intent(this,ApplyRecordActivity.class));
                break;
        }
    }

    private void applyIntegral() {
        // Trimmed, so input made only of spaces counts as empty and fails the check below.
        String count = countEdt.getText().toString().trim();
        if (InputCheckUtils.notNullCheck(this, count, "请输入申请的积分数量！")) {
            ReqBody reqBody = new ReqBody();
            // The count goes into the body as an integer under the key count; input 50 sends count
            // 50.
            reqBody.putParams("count",Integer.parseInt(count));
            // The request runs on the io scheduler, and the callback is delivered on the main
            // thread, so the toast and startActivity happen on the UI thread.
            RetrofitFactory.getInstence().API().applyIntegral(reqBody.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObsLoading<Results>() {
                        @Override
                        public void onSuccess(String string) {
                            Toast.makeText(ApplyInteActivity.this, "申请积分成功", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(ApplyInteActivity.this,ApplyRecordActivity.class));
                        }
                    });

        }
    }
}
