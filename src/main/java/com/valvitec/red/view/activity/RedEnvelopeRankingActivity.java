/*
 * Shows a ranking screen with three tabs, each page a FriendRanking_SubFragment built with type 1,
 * 2 or 3. onCreate sets the layout, binds the views, fills the title and tab strip in initUi, then
 * builds the pages in initTab. The CommonTabLayout and the ViewPager each have a listener that
 * moves the other, so tapping a tab and swiping a page stay in sync. Position i maps to mTitles[i]
 * and to the fragment made with newInstance(i + 1).
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.TabEntity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.FriendRanking_SubFragment;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeRankingActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.title_text)
    TextView titleTV;

    @BindView(R.id.small_vp)
    ViewPager smallVp;

    /**
     * Tab labels in page order, also returned by getPageTitle, so this array needs an entry for
     * every index below fragments.size().
     */
    private String[] mTitles = {"好友排行", "总排行榜", "幸运榜"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled once in initTab and read by the pager adapter by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_ranking);
        // Binding has to come before initUi and initTab, because both dereference the bound views.
        ButterKnife.bind(this);
        initUi();
        initTab();
    }


    @Override
    public void initUi() {
        super.initUi();

        titleTV.setText(getResources().getText(R.string.red_envelope_ranking));

        // Each title becomes one TabEntity, so the tab strip gets three tabs, in the same order as
        // the pages.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mTabLayout.setTabData(mTabEntities);
    }

    private void initTab() {
        // Arguments 1, 2 and 3 line up with the three titles, and the add order below fixes each
        // fragment's page position.
        FriendRanking_SubFragment f1 = FriendRanking_SubFragment.newInstance(1);
        FriendRanking_SubFragment f2 = FriendRanking_SubFragment.newInstance(2);
        FriendRanking_SubFragment f3 = FriendRanking_SubFragment.newInstance(3);
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        // A tab tap moves the pager to the same index. Reselecting a tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                smallVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        smallVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The reverse link: a swipe that settles on a page marks the matching tab, so the two
        // controls never disagree.
        smallVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first tab's page.
        smallVp.setCurrentItem(0);
        // A limit of 3 on each side covers all three pages, so switching tabs keeps every page
        // alive instead of rebuilding it.
        smallVp.setOffscreenPageLimit(3);

    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {

        // Only the back layout is wired to this handler, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    /**
     * Serves the prebuilt fragments from the outer list, so the page count and content follow
     * fragments.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
