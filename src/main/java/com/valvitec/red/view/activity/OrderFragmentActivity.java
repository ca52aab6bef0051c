package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.R;
import com.valvitec.red.listener.OrderStatusEvent;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.OrderCommodity_SubFragment;
import com.valvitec.red.view.fragment.OrderPayment_SubFragment;
import com.valvitec.red.view.fragment.OrderSweepCode_SubFragment;
import com.valvitec.red.widget.magic.TabCreateUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's orders: product orders, scan-pay orders and payment-code orders, one tab each. The
 * optional int extra "order_type" picks the first tab shown by the order type its list asks for
 * (1 product, 2 scan, 4 payment code); without it the product orders show.
 */
public class OrderFragmentActivity extends BaseActivity {

    private final String[] titles = {"商品订单", "扫码订单", "付款码订单"};
    private final int[] orderTypes = {1, 2, 4};
    private final OrderCommodity_SubFragment commodityFragment = new OrderCommodity_SubFragment();
    private final Fragment[] fragments = {commodityFragment, new OrderSweepCode_SubFragment(),
            new OrderPayment_SubFragment()};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fragment);
        ((TextView) findViewById(R.id.title_text)).setText("我的订单");
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        viewPager = findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        // The default adapter behaviour calls setUserVisibleHint, which starts each list's first load.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.setOffscreenPageLimit(fragments.length);
        TabCreateUtils.setOrangeTab(this, magicIndicator, titles, index -> viewPager.setCurrentItem(index));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        int orderType = getIntent().getIntExtra("order_type", 1);
        for (int i = 0; i < orderTypes.length; i++) {
            if (orderTypes[i] == orderType) {
                viewPager.setCurrentItem(i, false);
            }
        }
        EventBus.getDefault().register(this);
    }

    /** A paid, cancelled or written-off order reloads the product orders once their list exists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusEvent event) {
        if (commodityFragment.getView() != null) {
            commodityFragment.executeRefresh(event.getType());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
