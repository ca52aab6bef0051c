/*
 * Shows a bind-card-success screen whose only action is leaving it. back_layout calls exit() and
 * the finish view calls finish(), and both go through one click handler that switches on the view
 * id.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class BindCardSuccessActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.finish)
    TextView finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_success);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_layout, R.id.finish})
    public void onViewClicked(View view) {
        // Only the two ids named in @OnClick get this listener, so the switch needs no default
        // case. A new clickable id must be added both to @OnClick and here.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.finish:
                finish();
                break;
        }
    }
}
