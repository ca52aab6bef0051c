/*
 * Hosts a two-tab pager of partner shop lists with a MagicIndicator tab strip above it. onCreate
 * binds the views and runs initUi, which hides the title divider, sets the title and builds the
 * pager. navigatorAdapter turns titles into tab views and a line indicator. Tab clicks, pager
 * swipes and switchTabAndRefresh all move the same ViewPager, and switchTabAndRefresh also asks
 * the fragment it selects to reload.
 */
package com.valvitec.red.view.activity.paratner;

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
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.partner.PartnerShopFragment;
import com.valvitec.red.view.fragment.partner.PartnerShopingFragment;
import com.valvitec.red.widget.magic.SelectBigPagerTitleView2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PaterShopsActivity extends BaseActivity
{
    @BindView(R.id.title_line)
    View title_line;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Tab labels in page order: index i labels fragmentList entry i. getCount reads this array's
     * length, so the array and the fragment list must keep the same number of entries.
     */
    public String titles[] = new String[]{
            "已上线",
            "上报中",
    };
    private List<Fragment> fragmentList;
    /**
     * Created in initTabPager; switchTabAndRefresh calls refresh on this fragment or the one
     * below, so it must not run before initUi.
     */
    private PartnerShopFragment partnerShopFragment;
    private FragmentContainerHelper mFragmentContainerHelper;
    private PartnerShopingFragment partnerShopingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_shops_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi()
    {
        super.initUi();
        title_line.setVisibility(View.GONE);
        titleText.setText("合作商户");
        initTabPager();
    }

    private void initTabPager()
    {
        partnerShopFragment = new PartnerShopFragment();
        partnerShopingFragment = new PartnerShopingFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(partnerShopFragment);
        fragmentList.add(partnerShopingFragment);
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, getSupportFragmentManager(), PaterShopsActivity.this));
        // A limit equal to the page count keeps both fragments within range, so swiping between
        // them does not destroy and rebuild either one's view.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        // Adjust mode spreads the tab titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator,
        // keeping it in step with swipes; the container helper serves tab clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Built as a field initializer, so it exists before onCreate calls initTabPager; titles is
     * declared earlier and is therefore already assigned when this runs.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter()
    {
        @Override
        public int getCount()
        {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index)
        {
            SelectBigPagerTitleView2 simplePagerTitleView = new SelectBigPagerTitleView2(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color._333333));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color._ff5151));
            simplePagerTitleView.setText(titles[index]);
            // Clicking a tab moves the indicator through the container helper and then switches
            // the pager to the same index.
            simplePagerTitleView.setOnClickListener(v ->
            {
                mFragmentContainerHelper.handlePageSelected(index);
                viewPager.setCurrentItem(index);
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context)
        {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed width from setLineWidth, here 80
            // pixels wide and 8 high with a 5-pixel corner radius, rather than matching the title
            // width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(ContextCompat.getColor(context, R.color._ff5151));
            indicator.setLineWidth(80);
            indicator.setLineHeight(8);
            indicator.setRoundRadius(5);
            return indicator;
        }
    };

    @OnClick({R.id.back_layout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    //Fragment 切换重新请求数据
    public void switchTabAndRefresh(int second)
    {
        // An index of 0 refreshes the first tab's fragment and any other value refreshes the
        // second; for example, passing 1 selects and reloads the second page.
        viewPager.setCurrentItem(second);
        if (second == 0)
        {
            partnerShopFragment.refresh();
        } else
        {
            partnerShopingFragment.refresh();
        }
    }
}
