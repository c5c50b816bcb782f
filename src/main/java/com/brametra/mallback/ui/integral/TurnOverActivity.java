/*
 * Shows the details of a single points transaction, passed in the intent extra list as a
 * serialized Integral. initView sets the title and calls initData, which fills the text views from
 * that object and maps its numeric channel code to a source label.
 */
package com.brametra.mallback.ui.integral;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.mallback.R;
import com.brametra.mallback.base.BaseActivity;
import com.brametra.mallback.entry.Integral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TurnOverActivity extends BaseActivity {
    @BindView(R.id.returnBack_imgs)
    ImageView returnBackImgs;
    @BindView(R.id.titleName_tex)
    TextView titleNameTex;
    @BindView(R.id.merchantName_tex)
    TextView merchantNameTex;
    @BindView(R.id.integralNum_tex)
    TextView integralNumTex;
    @BindView(R.id.intefralFrom_tex)
    TextView intefralFromTex;
    @BindView(R.id.blance_tex)
    TextView blanceTex;
    @BindView(R.id.createTime_tex)
    TextView createTimeTex;
    @BindView(R.id.orderNum_tex)
    TextView orderNumTex;
    @BindView(R.id.accountNum_tex)
    TextView accountNumTex;
    @BindView(R.id.des_tex)
    TextView desTex;
    private List<String> data = new ArrayList<>();
    private Integral integral;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turnover;
    }

    @Override
    public void initView() {
        titleNameTex.setText("积分流水");
        initData();
    }

    @Override
    public void initData() {
        // Channel codes 1 to 4 and 7 have labels; any other code, such as 5, gives null from get.
        Map<Integer, String> params = new HashMap<>();
        params.put(1, "申请的积分");
        params.put(2, "商品支付的积分");
        params.put(3, "订单赠送的积分");
        params.put(4, "电子券兑换的积分");
        params.put(7, "撤销的积分");
        // The starting intent must carry an Integral under the key list, because its getters are
        // called right after.
        integral = (Integral) getIntent().getSerializableExtra("list");
        merchantNameTex.setText(integral.getName());
        // Count and balance are turned into strings so that setText receives a CharSequence.
        integralNumTex.setText(String.valueOf(integral.getCount()));
        intefralFromTex.setText(params.get(Integer.valueOf(integral.getChannel())));
        blanceTex.setText(String.valueOf(integral.getBalance()));
        createTimeTex.setText(integral.getCreate_date());
        orderNumTex.setText(integral.getId());
        desTex.setText(integral.getReson());
    }

    @OnClick(R.id.returnBack_imgs)
    public void onViewClicked() {
        finish();
    }
}
