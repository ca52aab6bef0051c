/*
 * Shows the live-broadcast rules under a fixed title and closes when the back bar is tapped.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * ================================================
 * 描    述：发布直播规则说明
 * ================================================
 */

public class BroadcastLiveDescActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_live_desc);
        ButterKnife.bind(this);
        // initUi runs after bind because it writes to the bound titleText.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("发布直播规则说明");
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Only the back bar is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
