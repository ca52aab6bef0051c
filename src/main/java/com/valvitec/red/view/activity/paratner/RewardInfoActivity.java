/*
 * Fills three balance labels through three independent PARTNER_ACCOUNT requests, one per type, all
 * sent from initUi. Taps on three rows open RecommendRewardActivity with the matching type. The
 * answers may arrive in any order, but each callback writes only to the TextView it was given.
 * Type 2 pairs with the zhuanzhi views and type 3 with the jianzhi views in both places.
 */
package com.valvitec.red.view.activity.paratner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PartnerAccountBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 奖励信息: the withdrawable balance of each income kind (PARTNER_ACCOUNT), and a row per kind that
 * opens RecommendRewardActivity with its type: 1 recommend reward, 2 full-time, 3 part-time.
 */
public class RewardInfoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_recomm_num)
    TextView tv_recomm_num;
    @BindView(R.id.tv_jianzhi_num)
    TextView tv_jianzhi_num;
    @BindView(R.id.tv_zhuanzhi_num)
    TextView tv_zhuanzhi_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_info);
        // Binding comes before initUi, which writes to the bound labels.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("奖励信息");
        getAccount(1, tv_recomm_num);
        getAccount(2, tv_zhuanzhi_num);
        getAccount(3, tv_jianzhi_num);
    }

    /**
     * target is captured by the callback, which is how each answer finds its own label.
     */
    private void getAccount(int type, final TextView target) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param.put("type", type);
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.PARTNER_ACCOUNT, new FastCallback<PartnerAccountBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed type shows an error and leaves its label as the layout set it; the
                // other two still load.
                ErrorHelper.getMessage(id, e.getMessage(), RewardInfoActivity.this);
            }

            @Override
            public void onResponse(PartnerAccountBean response, int id) {
                // A non-zero code or missing data is ignored without a message.
                if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
                    target.setText(response.getData().balance_fee);
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.rl_recomm_layout, R.id.rl_jianzhi, R.id.rl_zhuanzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.rl_recomm_layout:
                openReward(1);
                break;
            case R.id.rl_zhuanzhi:
                openReward(2);
                break;
            case R.id.rl_jianzhi:
                openReward(3);
                break;
            default:
                break;
        }
    }

    /**
     * Rows differ only in the type they pass. Each value matches the one getAccount used for the
     * label in the same row.
     */
    private void openReward(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        showActivity(this, RecommendRewardActivity.class, bundle);
    }
}
