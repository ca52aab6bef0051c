/*
 * Shows one of three review outcomes for a partner application passed in the intent, plus at most
 * one action button whose text and tap depend on that outcome and the type. initUi picks the image
 * and texts by status, then offers an action. The type 3 check runs last, so for a 助力 partner its
 * button replaces anything set earlier. getTimeStatus is the only path that calls the server.
 */
package com.valvitec.red.view.activity.paratner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.bean.PartnerTimeStatusBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 身份审核: the review state of a partner application, from the "partner_exam" extra
 * (PartnerDetailBean.DataBean) and the "type" extra (1 full-time, 2 part-time, 3 助力).
 * Status 2 is a rejection and 1 an approval; any other value is still under review. An approved
 * full-time partner pays the agency fee, an approved part-time partner extends the part-time
 * status, and a 助力 partner sees the district trades.
 */
public class RevenueExamActivity extends BaseActivity {

    /**
     * Defaults to 1 when the extra is missing, so a caller that sends no type is treated as
     * full-time.
     */
    private int type;
    private PartnerDetailBean.DataBean partnerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_exam);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        ((TextView) findViewById(R.id.title_text)).setText("身份审核");
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        type = getIntent().getIntExtra("type", 1);
        partnerBean = (PartnerDetailBean.DataBean) getIntent().getSerializableExtra("partner_exam");
        // Without the bean the screen keeps only its title and back button.
        if (partnerBean == null) {
            return;
        }
        ImageView ivStatus = findViewById(R.id.iv_exam_status);
        TextView tvTitle = findViewById(R.id.tv_exam_title);
        TextView tvMsg = findViewById(R.id.tv_exam_msg);
        TextView tvSend = findViewById(R.id.tv_send);
        // Hidden first; only showAction makes it visible again.
        tvSend.setVisibility(View.GONE);
        if (partnerBean.status == 2) {
            ivStatus.setImageResource(R.mipmap.ic_ship_exmine_fail);
            tvTitle.setText("抱歉，您的审核未通过！");
            tvMsg.setText("您可以重新提交申请");
            // PartnerSendActivity is the form of the full-time and part-time applications.
            if (type != 3) {
                showAction(tvSend, "重新申请", v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    showActivity(this, PartnerSendActivity.class, bundle);
                    // This screen closes so that going back from the form does not return to the
                    // rejection.
                    finish();
                });
            }
        } else if (partnerBean.status == 1) {
            ivStatus.setImageResource(R.mipmap.icon_real_name_success);
            tvTitle.setText("恭喜您，审核已通过！");
            tvMsg.setText(partnerBean.trade_type_name);
            // An approved full-time partner with an empty agency_fee gets no button.
            if (type == 1 && !TextUtils.isEmpty(partnerBean.agency_fee)) {
                showAction(tvSend, "缴纳行业代理费", v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("partnerBean", partnerBean);
                    showActivity(this, PartnerClassTypePayActivity.class, bundle);
                });
            } else if (type == 2) {
                // Only the button is shown here; the request starts on tap.
                showAction(tvSend, "兼职身份延期", v -> getTimeStatus());
            }
        } else {
            ivStatus.setImageResource(R.mipmap.ic_ship_exmine_ing);
            tvTitle.setText("您已成功提交申请！");
            tvMsg.setText("后台审核中，请耐心等待~");
        }
        // Example: type 3 with status 2 skips the re-apply button above and gets this trade-list
        // action instead. With status 1, neither earlier button applies, since both need type 1 or
        // 2.
        if (type == 3) {
            showAction(tvSend, "查看代理行业", v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("partner_exam", partnerBean);
                showActivity(this, ZhuliClassTypeActivity.class, bundle);
            });
        }
    }

    /**
     * The part-time status's end date and extension fee (PARTNER_TIME_STATUS), handed to
     * PartnerJianzhiDelayActivity as "status_bean".
     */
    private void getTimeStatus() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.PARTNER_TIME_STATUS, new FastCallback<PartnerTimeStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), RevenueExamActivity.this);
            }

            @Override
            public void onResponse(PartnerTimeStatusBean response, int id) {
                disLoadingDialog();
                // A null answer just closes the loading dialog, with no message.
                if (response == null) {
                    return;
                }
                if (!"0".equals(response.getCode()) || response.getData() == null) {
                    // A non-zero code or missing data shows the server's msg and opens nothing.
                    DDToast.makeText(RevenueExamActivity.this, response.getMsg());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("status_bean", response.getData());
                showActivity(RevenueExamActivity.this, PartnerJianzhiDelayActivity.class, bundle);
            }
        });
    }

    /**
     * Text and listener are set before showing, so the button never appears with an earlier label.
     * A later call replaces both.
     */
    private void showAction(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
