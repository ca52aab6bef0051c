/*
 * Builds the wallet screen: four summary amounts filled from one request, over a tab strip bound
 * both ways to a ViewPager of three record lists. initTab runs once from onCreate, while
 * startGetDetail runs on every onResume. A good answer fills the amounts and stores detail, the
 * only state the withdraw button reads. Each amount passes through money, which turns a null or
 * empty value into 0.00.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.RedDetailBean;
import com.valvitec.red.bean.TabEntity;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.DirectReward_SubFragment;
import com.valvitec.red.view.fragment.InDirectReward_SubFragment;
import com.valvitec.red.view.fragment.MyRedEnvelope_SubFragment;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * The red envelope wallet: the totals from RED_DETAIL_INFO (all envelopes, friend rewards, my dug
 * envelopes, withdrawable money) over three record tabs (envelopes I dug, friend rewards,
 * withdrawals). The withdraw button opens WithdrawActivity as withdraw type 1.
 */
public class RedDetailRecoredActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.small_vp)
    ViewPager smallVp;
    @BindView(R.id.red_envelope_amount_all)
    TextView redEnvelopeAmountAll;
    @BindView(R.id.total_friend_rewards)
    TextView totalFriendRewards;
    @BindView(R.id.me_red_envelope_amount)
    TextView meRedEnvelopeAmount;
    @BindView(R.id.total_withdraw_money)
    TextView totalWithdrawMoney;

    /** Title i labels page i. */
    private final String[] mTitles = {"我挖到的红包", "好友奖励红包", "提现记录"};
    /** Set by the last successful RED_DETAIL_INFO answer; the withdraw button waits for it. */
    private RedDetailBean.DataBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_detail_recored);
        // Must follow setContentView, since binding looks views up in that content, and precede
        // initTab, which uses mTabLayout and smallVp.
        ButterKnife.bind(this);
        titleTV.setText("红包明细");
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so a finished withdrawal shows in the totals.
        startGetDetail();
    }

    private void initTab() {
        // Type 3 is the friend-reward list of RED_WALLET_BILL; MyRedEnvelope_SubFragment asks type 2.
        final Fragment[] fragments = {new MyRedEnvelope_SubFragment(), DirectReward_SubFragment.newInstance(3),
                new InDirectReward_SubFragment()};
        // One TabEntity per title, in mTitles order. Tab i and fragments[i] line up only while
        // both arrays keep the same order and length.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : mTitles) {
            tabs.add(new TabEntity(title));
        }
        mTabLayout.setTabData(tabs);
        // Tab-to-page half of the two-way link. The page listener below does page-to-tab, so a tap
        // and a swipe both keep the two in step.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                smallVp.setCurrentItem(position);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        // The default adapter behaviour calls setUserVisibleHint, which starts each list's first load.
        smallVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // A limit equal to the page count keeps all three fragments alive once created, so
        // switching tabs neither tears down nor reloads a list.
        smallVp.setOffscreenPageLimit(fragments.length);
        smallVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });
    }

    private void startGetDetail() {
        HttpRequestUtils.getInstance().request(new HashMap<String, Object>(), this, InterFaceConst.RED_DETAIL_INFO,
                new FastCallback<RedDetailBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load leaves the amounts and detail from an earlier success in
                        // place.
                        ErrorHelper.getMessage(id, e.getMessage(), RedDetailRecoredActivity.this);
                    }

                    @Override
                    public void onResponse(RedDetailBean response, int id) {
                        // A non-zero code or missing data is ignored with no message. detail keeps
                        // its earlier value, or stays null so the withdraw button does nothing.
                        if (response == null || !"0".equals(response.getCode()) || response.getData() == null) {
                            return;
                        }
                        // Stored before the texts are set, so the withdraw button hands over the
                        // same record whose withdrawable amount is shown.
                        detail = response.getData();
                        redEnvelopeAmountAll.setText(money(detail.getRed_fee()));
                        totalFriendRewards.setText(money(detail.getReward_fee()));
                        meRedEnvelopeAmount.setText(money(detail.getDig_fee()));
                        totalWithdrawMoney.setText(money(detail.getWithdrawFee()));
                    }
                });
    }

    /**
     * Example: null or "" gives "0.00". Any other string goes to FormatUtils.format as it is, so
     * that method's rules decide the shown text.
     */
    private static String money(String amount) {
        return TextUtils.isEmpty(amount) ? "0.00" : FormatUtils.format(amount);
    }

    @OnClick({R.id.back_layout, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_withdraw:
                // Before the first good answer there is no amount to hand over, so the tap is
                // ignored.
                if (detail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The withdrawable amount goes over as the raw server string, not the formatted
                // text shown on screen.
                bundle.putString("money", detail.getWithdrawFee());
                bundle.putInt("withdraw_type", 1);
                showActivity(this, WithdrawActivity.class, bundle);
                break;
        }
    }
}
