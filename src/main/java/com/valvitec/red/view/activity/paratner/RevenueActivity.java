/*
 * Shows the revenue menu: it sets the title, and onViewClicked sends each tapped row to its
 * destination, which is the share dialog, IdTypeSendActivity, PaterShopsActivity or
 * RewardInfoActivity, while the back area closes the screen.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.view.base.BaseActivity;

public class RevenueActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_recomm_num)
    TextView tv_recomm_num;
    @BindView(R.id.tv_shop_num)
    TextView tv_shop_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_view);
        // Views must be bound before initUi sets the title.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("创收");
    }

    /**
     * Each id listed here also needs a listener in the binding class, which calls this method with
     * the tapped view.
     */
    @OnClick({R.id.back_layout, R.id.rl_recomm_layout, R.id.rl_id_send, R.id.rl_coope_shop, R.id.rl_reward_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.rl_recomm_layout:
                new Share_Dialog(RevenueActivity.this).show();
                break;
            case R.id.rl_id_send:
                showActivity(this, IdTypeSendActivity.class);
                break;
            case R.id.rl_coope_shop:
                showActivity(this, PaterShopsActivity.class);
                break;
            case R.id.rl_reward_info:
                showActivity(this, RewardInfoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
