/*
 * Shows one of three partner income screens, chosen by the integer "type" extra: a header of
 * balance figures loaded from the partner-account endpoint, and three swipeable record tabs under
 * a MagicIndicator title bar. onCreate binds the views, then initUi styles the header for the
 * type, builds the pager and requests the account. The account response is kept in accountBean,
 * and the withdraw button does nothing until that request has succeeded. Withdrawing first checks
 * the user's auth flag, then fetches the bank card list, and either opens the withdraw screen or
 * offers a dialog that leads to adding a card.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.TabFragmentAdapter;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.PartnerAccountBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.AddCardActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.WithdrawActivity;
import com.valvitec.red.view.activity.face.FaceLivenessExpActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.fragment.partner.RecomRewardFragment;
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

/**
 * 推荐奖励
 */
public class RecommendRewardActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.ll_title_right)
    LinearLayout ll_title_right;
    @BindView(R.id.tv_withdraw_money)
    TextView tv_withdraw_money;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.tv_dai_money)
    TextView tv_dai_money;
    @BindView(R.id.tv_yi_money)
    TextView tv_yi_money;
    @BindView(R.id.tv_yi_tixian_money)
    TextView tv_yi_tixian_money;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Attached to the indicator so that a tapped title can update it at once, alongside the
     * ViewPager binding made in initTabPager.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private List<Fragment> fragmentList;
    /**
     * Tab titles by position; getCount and getTitleView read them, so the array length must match
     * the three pages in fragmentList.
     */
    public String[] titles = new String[]{"已入账", "待入账", "提现记录"};
    /**
     * Income kind from the launching intent: 1 (the default), 2, or any other value, which is
     * treated as the third kind. It picks the title, header image, accent colour, the tab
     * fragments' data and the withdraw_type passed onward.
     */
    private int type;
    /**
     * Latest account data; it stays null until getPartnerAccount succeeds, and tv_withdraw clicks
     * are ignored while it is null.
     */
    private PartnerAccountBean.DataBean accountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recom_reward_view);
        // Views must be bound before initUi, which writes to them.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // For example, type 2 shows the title-right entry that opens PaterShopsActivity and uses
        // the color_D2A032 accent, while type 1 leaves that entry as the layout sets it and uses
        // _ff5151.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            titleText.setText("推荐奖励");
            iv_head_bg.setImageResource(R.mipmap.bg_recommend_income);
            tv_withdraw.setTextColor(ContextCompat.getColor(RecommendRewardActivity.this, R.color._ff5151));
        } else if(type == 2){
            titleText.setText("专职行业代理人收益");
            ll_title_right.setVisibility(View.VISIBLE);
            iv_head_bg.setImageResource(R.mipmap.bg_full_time_income);
            tv_withdraw.setTextColor(ContextCompat.getColor(RecommendRewardActivity.this, R.color.color_D2A032));
        } else{
            titleText.setText("兼职行业代理人收益");
            ll_title_right.setVisibility(View.VISIBLE);
            iv_head_bg.setImageResource(R.mipmap.bg_part_time_income);
            tv_withdraw.setTextColor(ContextCompat.getColor(RecommendRewardActivity.this, R.color.color_D2A032));
        }
        // The pager is built before the request, so the tabs appear without waiting for the
        // network; the header amounts are filled in when the response arrives.
        initTabPager();
        getPartnerAccount();
    }

    private void initTabPager() {
        fragmentList = new ArrayList<>();
        // Each fragment gets the income type plus a second argument: tab 0 gets 1, tab 1 gets 0
        // and tab 2 gets 2. If the titles are reordered, these calls must be reordered too so each
        // label stays with its data.
        fragmentList.add(RecomRewardFragment.newInstance(type, 1));
        fragmentList.add(RecomRewardFragment.newInstance(type, 0));
        fragmentList.add(RecomRewardFragment.newInstance(type, 2));
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, getSupportFragmentManager(), this));
        // With three pages and a limit of 2, every page is within range of any current page, so
        // none of the three fragments is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(navigatorAdapter);
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        // Keeps the indicator position in step with swipes; taps on titles are handled by the
        // listeners set in getTitleView.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // Guards against titles being reassigned to null, since the field is public and not
            // final.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int i) {
            SelectBigPagerTitleView2 pagerTitleView = new SelectBigPagerTitleView2(context);
            pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color._999999));
            // The selected title and the indicator line use the same accent as the header: _ff5151
            // for type 1 and color_D2A032 for every other type.
            if (type == 1) {
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color._ff5151));
            } else{
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_D2A032));
            }
            pagerTitleView.setText(titles[i]);
            // Updates the helper's indicator immediately and moves the pager; i is final, so each
            // listener keeps its own tab index.
            pagerTitleView.setOnClickListener(v -> {
                mFragmentContainerHelper.handlePageSelected(i);
                viewPager.setCurrentItem(i);
            });
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed width set below instead of stretching it to
            // the title's width.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            if (type == 1) {
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color._ff5151));
            } else{
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_D2A032));
            }
            linePagerIndicator.setLineWidth(80);
            linePagerIndicator.setLineHeight(8);
            linePagerIndicator.setRoundRadius(5);
            return linePagerIndicator;
        }
    };

    @OnClick({R.id.back_layout, R.id.ll_title_right, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.ll_title_right:
                showActivity(this, PaterShopsActivity.class);
                break;
            case R.id.tv_withdraw:
                // Without loaded account data there is no balance to pass on, so the click is
                // dropped.
                if (accountBean == null) {
                    return;
                }
                // auth_flag decides the route: "0" opens CertificationActivity, "1" opens
                // FaceLivenessExpActivity, and any other value, or an empty or null one, continues
                // to the bank card check.
                String auth_flag = DDApplication.getInstance().getUser_2().getAuth_flag();
                if (!TextUtils.isEmpty(auth_flag)) {
                    if (auth_flag.equals("0")) {
                        showActivity(this, CertificationActivity.class);
                    } else if (auth_flag.equals("1")) {
                        showActivity(this, FaceLivenessExpActivity.class);
                    } else {
                        startGetBankList();
                    }
                } else {
                    startGetBankList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps type to the withdraw_type extra (1 gives 4, 2 gives 5, anything else gives 6) and
     * passes the balance string as "money". It is reached only after accountBean has been set.
     */
    private void toWithdrawActivity() {
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putInt("withdraw_type", 4);
        } else if (type == 2) {
            bundle.putInt("withdraw_type", 5);
        } else {
            bundle.putInt("withdraw_type", 6);
        }
        bundle.putString("money", accountBean.balance_fee);
        showActivity(this, WithdrawActivity.class, bundle);
    }

    public void startGetBankList() {
        // The loading dialog is closed in both callbacks.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), RecommendRewardActivity.this);
            }

            @Override
            public void onResponse(NewBankListBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        // A success code with a null or empty list means no card is bound, so the
                        // bind-card dialog is offered; any card in the list leads straight to
                        // withdrawal. Codes other than "0" and null responses do nothing beyond
                        // closing the loading dialog.
                        if (response.getData() == null || response.getData().size() == 0) {
                            showBindCardDialog(accountBean.balance_fee);
                        } else {
                            toWithdrawActivity();
                        }
                    }
                }
            }
        });
    }

    /**
     * On confirm, opens AddCardActivity with type "1", the balance, and the same withdraw_type
     * mapping as toWithdrawActivity (type 2 gives 5). Cancel only closes the dialog.
     */
    private void showBindCardDialog(String money) {
        new HintDialog(this)
                .setHintTitle("您尚未绑定银行卡")
                .setsurebutton("去绑卡").setsurecolor(ContextCompat.getColor(this, R.color._ff5151))
                .setcancelbutton("取消")
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog response) {
                        response.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("money", money);
                        bundle.putInt("withdraw_type", type == 1 ? 4 : (type == 2 ? 5 : 6));
                        showActivity(RecommendRewardActivity.this, AddCardActivity.class, bundle);
                    }
                })
                .show();
    }

    /**
     * Requests the account for the current user and type. When the code is "0" it stores the data
     * and fills the four header amounts from balance_fee, nointer_fee, total_fee and withdraw_fee.
     * On an error ErrorHelper reports the failure, and the header keeps its layout text.
     */
    public void getPartnerAccount() {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        param.put("type", type);
        HttpRequestUtils.getInstance().request(param, this, InterFaceConst.PARTNER_ACCOUNT, new FastCallback<PartnerAccountBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), RecommendRewardActivity.this);
            }

            @Override
            public void onResponse(PartnerAccountBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getCode().equals("0")) {
                    // Stored before the texts are set; from this point the withdraw button
                    // responds.
                    accountBean = response.getData();
                    tv_withdraw_money.setText(response.getData().balance_fee);
                    tv_dai_money.setText(response.getData().nointer_fee);
                    tv_yi_money.setText(response.getData().total_fee);
                    tv_yi_tixian_money.setText(response.getData().withdraw_fee);
                }
            }
        });
    }

}
