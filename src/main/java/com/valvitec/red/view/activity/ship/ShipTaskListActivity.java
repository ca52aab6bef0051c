package com.valvitec.red.view.activity.ship;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.ship.ShipTaskFragment;

/**
 * 配送任务列表: page 0 lists orders to grab, page 1 the orders to deliver, each a ShipTaskFragment.
 * The pages write their counts into titles and call notifyTabTitle; a grabbed order calls switchTab(1).
 */
public class ShipTaskListActivity extends BaseActivity {

    /** Tab labels by page index. */
    public String[] titles = new String[]{"待抢单", "待配送"};
    private TextView[] tabs;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_task_list);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        ((TextView) findViewById(R.id.title_text)).setText("配送任务");
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        tabs = new TextView[]{findViewById(R.id.tv_tab_grab), findViewById(R.id.tv_tab_send)};
        final Fragment[] pages = {ShipTaskFragment.newInstance(0), ShipTaskFragment.newInstance(1)};
        viewPager = findViewById(R.id.viewpager);
        // The pages reload in setUserVisibleHint, so the pager keeps calling it on page changes.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyTabTitle();
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> switchTab(index));
        }
        notifyTabTitle();
    }

    /** Shows titles on the tabs, the current one in red. */
    public void notifyTabTitle() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(titles[i]);
            tabs[i].setTextColor(ContextCompat.getColor(this,
                    i == viewPager.getCurrentItem() ? R.color._ff5151 : R.color._333333));
        }
    }

    public void switchTab(int index) {
        viewPager.setCurrentItem(index);
    }
}
