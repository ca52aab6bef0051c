/*
 * Error screen after a failed scan, titled with the scan_result string and showing the right-hand
 * title view; both the back area and the rescan button send the user back to the capture screen.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class ScanResultsFailedActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_failed);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.scan_result));
        titleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Both cases do the same thing: route to /wz/home/capture with SINGLE_TOP and CLEAR_TOP, so an
     * existing capture activity in the task is brought forward and the activities above it are
     * removed, then exit this screen.
     */
    @OnClick({R.id.back_layout, R.id.rescan_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                ARouter.getInstance().build("/wz/home/capture")
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                exit();
                break;
            case R.id.rescan_tv:
                ARouter.getInstance().build("/wz/home/capture")
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
                exit();
                break;
        }
    }
}
