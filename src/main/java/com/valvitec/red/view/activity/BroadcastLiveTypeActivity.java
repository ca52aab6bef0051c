/*
 * Shows the result of a live-broadcast application as one of three panels: under review, approved
 * or rejected. The status comes from a serialized data bean in the "data" extra. When the intent
 * has no extras at all, as when the scheduling screen opens this one after a successful submit,
 * the status defaults to "0". The publish button reopens the scheduling form and closes this
 * screen.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.LiveStatusBean;
import com.valvitec.red.view.base.BaseActivity;

/**
 * ================================================
 * 描    述：开播申请后的审核
 * ================================================
 */

public class BroadcastLiveTypeActivity extends BaseActivity {
    @BindView(R.id.broadcast_live_type_audit_successful)
    LinearLayout broadcastLiveTypeAuditSuccessful;
    @BindView(R.id.broadcast_live_type_sudit_failed)
    LinearLayout broadcastLiveTypeSuditFailed;
    @BindView(R.id.broadcast_live_type_under_review)
    LinearLayout broadcastLiveTypeUnderReview;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Its status string selects which panel initUi shows.
     */
    private LiveStatusBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_live_type);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reads the bean that the caller passed under the "data" key.
            dataBean = (LiveStatusBean.DataBean) extras.getSerializable("data");
        } else {
            // Without extras, a fresh bean is built so initUi still has a status to read.
            dataBean = new LiveStatusBean.DataBean();
            dataBean.setStatus("0");
        }
        initUi();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("直播审核");
        // "0" means under review, "1" approved and "2" rejected. Any other value changes no
        // visibility and leaves the layout's defaults.
        if (dataBean.getStatus().equals("0")) {
            broadcastLiveTypeUnderReview.setVisibility(View.VISIBLE);
            broadcastLiveTypeAuditSuccessful.setVisibility(View.GONE);
            broadcastLiveTypeSuditFailed.setVisibility(View.GONE);
        } else if (dataBean.getStatus().equals("1")) {
            broadcastLiveTypeUnderReview.setVisibility(View.GONE);
            broadcastLiveTypeAuditSuccessful.setVisibility(View.VISIBLE);
            broadcastLiveTypeSuditFailed.setVisibility(View.GONE);
        } else if (dataBean.getStatus().equals("2")) {//审核失败
            broadcastLiveTypeUnderReview.setVisibility(View.GONE);
            broadcastLiveTypeAuditSuccessful.setVisibility(View.GONE);
            broadcastLiveTypeSuditFailed.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back_layout, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_publish:
                showActivity(this, BroadcastLiveActivity.class);
                // exit follows the start so that going back from the form does not return to this
                // status page.
                exit();
                break;
        }
    }
}
