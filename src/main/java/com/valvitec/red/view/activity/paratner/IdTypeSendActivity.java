/*
 * Shows the screen where the user picks an identity type to apply for. Clicks arrive in
 * onViewClicked through the ButterKnife binding made in onCreate. The ship-send row opens one of
 * three screens based on the current user's deliver status. The three type rows call
 * getPartnerInfo with type 1, 2 or 3, whose network response decides between the application form
 * and RevenueExamActivity. Both paths read the logged-in user from ddApplication.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.activity.ship.SendCourierActivity;
import com.valvitec.red.view.activity.ship.ShipExamineActivity;
import com.valvitec.red.view.activity.ship.ShipTaskListActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 申请身份类型选择页面
 */
public class IdTypeSendActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rl_ship_send)
    RelativeLayout rl_ship_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_type_view);
        // Must follow setContentView, since binding looks views up in the window and fails when
        // they are absent. The returned Unbinder is discarded, so unbind is never called from
        // here.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // Runs after bind, because titleText is still null before it.
        titleText.setText("身份申请");
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     *  1全职 2兼职 3助力
     */
    public void getPartnerInfo(int type){
        // The loading dialog opened here is closed on both the error and the response path.
        showLoading();
        Map<String, Object> param = new HashMap();
        // Reads user_id from the cached user; this needs getUser_2() to return a user.
        param.put("user_id",ddApplication.getUser_2().getUser_id());
        param.put("type",type);
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.PARTNER_DETAIL, new FastCallback<PartnerDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                DDToast.makeText(IdTypeSendActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(PartnerDetailBean response, int id) {
                disLoadingDialog();
                // A null response or a nonzero code closes the dialog and does nothing else: no
                // message and no navigation.
                if (response != null && response.getCode() == 0) {
                    // Type 3 skips the status check and always opens RevenueExamActivity with the
                    // returned data.
                    if (type==3){
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",type);
                        bundle.putSerializable("partner_exam",response.getData());
                        showActivity(IdTypeSendActivity.this,RevenueExamActivity.class,bundle);
                        return;
                    }
                    // status -1 opens PartnerSendActivity with only the type, for example type 2
                    // gives PartnerSendActivity with type=2; any other status opens
                    // RevenueExamActivity with the data too. getData() is used without a null
                    // check.
                    if (response.getData().status==-1){
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",type);
                        showActivity(IdTypeSendActivity.this,PartnerSendActivity.class,bundle);
                    }else {
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",type);
                        bundle.putSerializable("partner_exam",response.getData());
                        showActivity(IdTypeSendActivity.this,RevenueExamActivity.class,bundle);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.rl_ship_send, R.id.rl_full_layout, R.id.rl_part_job, R.id.rl_zhuli_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.rl_ship_send:
                // "0" opens SendCourierActivity and "1" opens ShipExamineActivity; any other value
                // opens ShipTaskListActivity. equals is called on the status, so a null status
                // throws.
                if (ddApplication.getUser_2().getDeliver_status().equals("0")) {
                    showActivity(this, SendCourierActivity.class);
                } else if(ddApplication.getUser_2().getDeliver_status().equals("1")) {
                    showActivity(this, ShipExamineActivity.class);
                }else {
                    showActivity(this, ShipTaskListActivity.class);
                }
                break;
            // The three type rows map to the request types 1, 2 and 3 listed in getPartnerInfo's
            // comment.
            case R.id.rl_full_layout:
                getPartnerInfo(1);
                break;
            case R.id.rl_part_job:
                getPartnerInfo(2);
                break;
            case R.id.rl_zhuli_layout:
                getPartnerInfo(3);
                break;
        }
    }
}
