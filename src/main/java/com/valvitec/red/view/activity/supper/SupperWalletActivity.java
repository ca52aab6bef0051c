/*
 * Wallet screen for dividend earnings that shows four account totals and hosts two tabbed pages,
 * income details and withdrawal records. The pages sit in a ViewPager linked to a MagicIndicator.
 * onCreate binds the views and registers with EventBus, then initUi builds the tabs and requests
 * the account totals. Each MoneyEventListener event requests the totals again. The money field,
 * filled from total_pure, is passed on to the withdraw screens. startGetBankList opens the
 * withdraw screen when at least one bank card comes back, and otherwise offers to bind a card.
 */
package com.valvitec.red.view.activity.supper;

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
import com.valvitec.red.bean.supper.SupperAccountBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.AddCardActivity;
import com.valvitec.red.view.activity.WithdrawActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.fragment.small_balance.SmallBalance_SubFragment;
import com.valvitec.red.view.fragment.supper.Supper_Income_Fragment;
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

public class SupperWalletActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.tv_today_money)
    TextView tv_today_money;
    @BindView(R.id.tv_yesterday_money)
    TextView tv_yesterday_money;
    @BindView(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;
    @BindView(R.id.tv_withdraw_end_money)
    TextView tv_withdraw_end_money;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.title_right)
    TextView title_right;

    /**
     * Raw total_pure string from the last successful account response; it stays null until one
     * arrives, so withdraw screens opened before that receive null.
     */
    private String money;
    private List<Fragment> fragmentList;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Tab titles by index: index 0 must match the first fragment in fragmentList and index 1 the
     * second.
     */
    public String[] titles = {"收益明细", "提现记录"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supper_wallet_view);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleTV.setText("分红明细");
        initTabPager();
        startGetWalletInfo();
    }

    private void initTabPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new Supper_Income_Fragment());
        fragmentList.add(SmallBalance_SubFragment.newInstance(1));
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, getSupportFragmentManager(), this));
        // With two pages and a limit of 2, neither page is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // The helper drives the indicator when a title is tapped, and ViewPagerHelper drives it
        // when the pager is swiped, so both paths keep the tab selection in step.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * This field is set when the activity object is built, so it already exists when initTabPager
     * hands it to the navigator.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // The tab count comes from titles, not from fragmentList, so both arrays must stay the
            // same length.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SelectBigPagerTitleView2 titleView = new SelectBigPagerTitleView2(context);
            titleView.setNormalColor(ContextCompat.getColor(context, R.color._999999));
            titleView.setSelectedColor(ContextCompat.getColor(context, R.color._ff5151));
            titleView.setText(titles[index]);
            // A tap updates the indicator through the helper first and then moves the pager to the
            // same index.
            titleView.setOnClickListener(v -> {
                mFragmentContainerHelper.handlePageSelected(index);
                viewPager.setCurrentItem(index);
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setColors(ContextCompat.getColor(context, R.color._ff5151));
            linePagerIndicator.setLineWidth(80);
            linePagerIndicator.setLineHeight(8);
            linePagerIndicator.setRoundRadius(5);
            return linePagerIndicator;
        }
    };

    @OnClick({R.id.back_layout, 2131365148, 2131364428})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only back_layout and tv_withdraw are handled here; a click from any other bound view
        // does nothing.
        if (id == R.id.back_layout) {
            exit();

        } else if (id == R.id.tv_withdraw) {
            // Passes the current money string and withdraw_type 7 to SupperWithdrawActivity.
            Bundle bundle = new Bundle();
            bundle.putString("money", money);
            bundle.putInt("withdraw_type", 7);
            showActivity(this, SupperWithdrawActivity.class, bundle);
        }
    }

    /**
     * Sends only the user id; it shows no loading state, but both callbacks still dismiss one.
     */
    public void startGetWalletInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.SUPPER_ACCOUNT, new FastCallback<SupperAccountBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SupperWalletActivity.this);
            }

            @Override
            public void onResponse(SupperAccountBean response, int id) {
                disLoadingDialog();
                // Only code "0" counts as success; any other reply leaves the displayed totals and
                // money unchanged, with no message.
                if (response != null && response.code.equals("0")) {
                    // money keeps the unformatted value for passing on, while the text views get
                    // formatted copies.
                    money = response.data.total_pure;
                    tv_withdraw_money.setText(FormatUtils.format(response.data.total_pure));
                    tv_yesterday_money.setText(FormatUtils.format(response.data.font_rebate));
                    // 今日收益 total_in
                    tv_today_money.setText(FormatUtils.formatCut(response.data.total_in));
                    // 提现金额  total_withdrawal
                    tv_withdraw_end_money.setText(FormatUtils.format(response.data.total_withdrawal));
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the text views can be updated from any EventBus post of this
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyEventListener event) {
        startGetWalletInfo();
    }

    public void startGetBankList() {
        // Shows a loading state that both callbacks dismiss.
        showLoading();
        HashMap<String, Object> param = new HashMap<>();
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.BANK_LIST_NEW, new FastCallback<BankListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), SupperWalletActivity.this);
            }

            @Override
            public void onResponse(BankListBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // A non-empty list opens WithdrawActivity with withdraw_type 2; an empty one
                    // shows a dialog offering to bind a card.
                    if (response.getData().size() > 0) {
                        // 进入提现界面
                        Bundle bundle = new Bundle();
                        bundle.putString("money", money);
                        bundle.putInt("withdraw_type", 2);
                        showActivity(SupperWalletActivity.this, WithdrawActivity.class, bundle);
                    } else {
                        // 添加银行卡
                        new HintDialog(SupperWalletActivity.this).setHintTitle("您尚未绑定银行卡")
                                .setsurebutton("去绑卡")
                                .setsurecolor(ContextCompat.getColor(SupperWalletActivity.this, R.color._ff5151))
                                .setcancelbutton("取消")
                                .setEnsureClick(new OnClickCallback<HintDialog>() {
                                    @Override
                                    public void onClick(HintDialog clickableObject) {
                                        // Closes the dialog before opening AddCardActivity with
                                        // type "1", the current money and withdraw_type 2.
                                        clickableObject.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type", "1");
                                        bundle.putString("money", money);
                                        bundle.putInt("withdraw_type", 2);
                                        showActivity(SupperWalletActivity.this, AddCardActivity.class, bundle);
                                    }
                                }).show();
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
