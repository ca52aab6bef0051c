/*
 * Displays the wallet balance summary above two swipeable tabs, income details and withdrawal
 * records, and starts the withdrawal flow. onCreate binds views, registers with EventBus and calls
 * initUi, which builds the tab pager and requests the wallet summary; each MoneyEventListener
 * event repeats that request so the figures refresh. The withdraw button first fetches the bank
 * list. With at least one entry it opens WithdrawActivity; otherwise a dialog offers
 * AddCardActivity. Both screens receive the rest_money value kept in money from the latest
 * summary. Registration in onCreate is paired with unregistering in onDestroy.
 */
package com.valvitec.red.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.TabFragmentAdapter;
import com.valvitec.red.bean.BankListBean;
import com.valvitec.red.bean.WalletDetailBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.small_balance.SmallBalance_SubFragment;
import com.valvitec.red.view.fragment.small_balance.SmallIncome_SubFragment;
import com.valvitec.red.widget.magic.SelectBigPagerTitleView2;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:零钱收益
 */

public class SmallChangeActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;
    @BindView(R.id.tv_yesterday_money)
    TextView tv_yesterday_money;
    @BindView(R.id.tv_today_money)
    TextView tv_today_money;
    @BindView(R.id.tv_withdraw_end_money)
    TextView tv_withdraw_end_money;
    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.title_right)
    TextView title_right;
    /**
     * Tab labels by position. Their order must match fragmentList: index 0 is
     * SmallIncome_SubFragment and index 1 is SmallBalance_SubFragment. The array's length sets the
     * tab count.
     */
    public String[] titles = new String[]{"收益明细", "提现记录"};
    /**
     * Tracks the selected tab for the indicator when a title is tapped.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private List<Fragment> fragmentList;
    /**
     * Raw rest_money string from the last successful wallet response; it is null until then and is
     * passed unformatted to the withdraw and add-card screens.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_change2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleTV.setText("基础奖励收益");
        title_right.setText("实时奖励");
        // The pager is built before the request, so the tabs are present while the summary loads.
        initTabPager();
        startGetWalletInfo();
    }

    private void initTabPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new SmallIncome_SubFragment());
        fragmentList.add(new SmallBalance_SubFragment());
        // The fragments are created once here and handed to TabFragmentAdapter in tab order.
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, getSupportFragmentManager(), this));
        // A limit of 2 keeps both tab fragments alive when the user switches tabs, so neither one
        // is recreated.
        viewPager.setOffscreenPageLimit(2);
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // navigatorAdapter is a field initializer, which runs when the object is constructed and
        // before onCreate, so it is already set here.
        commonNavigator.setAdapter(navigatorAdapter);
        // Adjust mode spreads the two titles across the indicator's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        ViewPagerHelper.bind(magicIndicator, viewPager); //绑定上：两者联动
    }

    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // The count follows titles; the null check returns 0, so no tabs are built if the
            // public array is set to null.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SelectBigPagerTitleView2 simplePagerTitleView = new SelectBigPagerTitleView2(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color._999999));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color._ff5151));
            simplePagerTitleView.setText(titles[index]);
            // A tap selects the tab in the helper and moves the pager to the same index, keeping
            // the indicator and the page in step.
            simplePagerTitleView.setOnClickListener(v -> {
                mFragmentContainerHelper.handlePageSelected(index);
                viewPager.setCurrentItem(index);
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed width set below instead of matching the
            // title width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(ContextCompat.getColor(context, R.color._ff5151));
            indicator.setLineWidth(80f);
            indicator.setLineHeight(8f);
            indicator.setRoundRadius(5f);
            return indicator;
        }
    };

    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                showActivity(this, BillCallbackActivity.class);
                break;
            case R.id.tv_withdraw://先获取卡，后提现
                startGetBankList();
                break;
        }
    }

    /**
     * Requests the wallet summary with no parameters. Figures are shown only when the response
     * code is "0"; any other code leaves the earlier figures in place, and errors go to
     * ErrorHelper with the request id and message.
     */
    public void startGetWalletInfo() {
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(
                params, this, InterFaceConst.WALLET_DETAIL,
                new FastCallback<WalletDetailBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SmallChangeActivity.this);
                    }

                    @Override
                    public void onResponse(WalletDetailBean response, int id) {
                        disLoadingDialog();
                        if (null != response && response.getCode().equals("0")) {
                            // money keeps the unformatted value; only the labels receive formatted
                            // text.
                            money = response.getData().rest_money;
                            tv_withdraw_money.setText(FormatUtils.format(response.getData().rest_money));
                            tv_yesterday_money.setText(FormatUtils.format(response.getData().yesterday_amount));
                            // Today's figure goes through formatCut, while the other three figures
                            // use format.
                            tv_today_money.setText(FormatUtils.formatCut(response.getData().in_interest));
                            tv_withdraw_end_money.setText(FormatUtils.format(response.getData().out_interest_user));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyEventListener event) {
        startGetWalletInfo();
    }

    /**
     * Checks whether any bank card is bound before withdrawing. The showLoading here is closed by
     * disLoadingDialog in both callbacks, so the dialog goes away on success and on failure.
     */
    public void startGetBankList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(
                params, this, InterFaceConst.BANK_LIST_NEW,
                new FastCallback<BankListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), SmallChangeActivity.this);
                    }

                    @Override
                    public void onResponse(BankListBean response, int id) {
                        disLoadingDialog();
                        if (null != response) {
                            //如果已经添加,进去提现界面，否则提示未添加要去添加
                            if (response.getData().size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("money", money);
                                // withdraw_type 2 is sent from this screen to both
                                // WithdrawActivity and AddCardActivity.
                                bundle.putInt("withdraw_type", 2);
                                showActivity(SmallChangeActivity.this, WithdrawActivity.class, bundle);
                            } else {
                                // With an empty list, the dialog asks the user to bind a card;
                                // only the confirm button gets a handler here.
                                new HintDialog(SmallChangeActivity.this)
                                        .setHintTitle("您尚未绑定银行卡")
                                        .setsurebutton("去绑卡")
                                        .setsurecolor(ContextCompat.getColor(SmallChangeActivity.this, R.color._ff5151))
                                        .setcancelbutton("取消")
                                        .setEnsureClick(new OnClickCallback<HintDialog>() {
                                            @Override
                                            public void onClick(HintDialog enter) {
                                                // The dialog is dismissed before AddCardActivity
                                                // starts, so it does not remain over this screen
                                                // when the user returns.
                                                enter.dismiss();
                                                Bundle bundle = new Bundle();
                                                // AddCardActivity also gets type "1" in addition to
                                                // the same money and withdraw_type that
                                                // WithdrawActivity receives.
                                                bundle.putString("type", "1");
                                                bundle.putString("money", money);
                                                bundle.putInt("withdraw_type", 2);
                                                showActivity(SmallChangeActivity.this, AddCardActivity.class, bundle);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery, so a destroyed activity no longer receives refresh
        // events or stays referenced by EventBus.
        EventBus.getDefault().unregister(this);
    }
}
