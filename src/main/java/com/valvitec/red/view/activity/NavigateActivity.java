/*
 * Shows a two-page swipeable guide and, when the user taps the image on the last page, stores the
 * current app version code in preferences and opens the home screen. onCreate reads the version
 * first, then inflates both page layouts into a list that the pager adapter and the page-change
 * listener both index into, and then starts on page 0. The listener attaches the finishing click
 * handler only when the last page is selected, so saveVersion runs only after the user has reached
 * that page. Back, menu, volume and similar keys are consumed, so that tap is the only way
 * forward.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.R;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class NavigateActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Pages in display order; a page's position in this list is its pager position for both the
     * adapter and the listener.
     */
    private List<View> list; // 存放View的一个集合
    private ViewGroup group;
    /**
     * Preference key under which saveVersion stores the version code.
     */
    public static final String ISFIRST = "version";
    /**
     * Set by readVersion before the layout exists, and written out by saveVersion.
     */
    private String version;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any page can be tapped, so version is already set when saveVersion uses it.
        readVersion();

        setContentView(R.layout.navigate);

        // 初始化ViewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps up to three pages on each side attached; with two pages, both stay alive the whole
        // time.
        viewPager.setOffscreenPageLimit(3);
        list = new ArrayList<View>();
        try {


            // Inflated with a null parent because the adapter attaches each page to the pager
            // itself.
            View view1 = LayoutInflater.from(this).inflate(R.layout.guide_view_page2, null);
            View view2 = LayoutInflater.from(this).inflate(R.layout.guide_view_page3, null);
            // The skip button asks for index 2, but the list holds only two pages, so ViewPager
            // clamps it to the last index, 1, and onPageSelected(1) then wires the finishing tap.
            ImageView skipBtn = view1.findViewById(R.id.btn_next2);
            skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(2);
                }
            });

            list.add(view1);
            list.add(view2);

            // If any step in this try throws, the exception is swallowed and the adapter below
            // still shows whatever pages were added, possibly none.
            viewPager.setOnPageChangeListener(new OnPageChangeListeners());
        }catch (Exception e){

        }

        viewPager.setAdapter(new GuidePageAdapter());
        viewPager.setCurrentItem(0);
    }

    /**
     * Only onPageSelected acts; the scroll callbacks are required by the interface.
     */
    private class OnPageChangeListeners  implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            try {


                // With two pages this fires at position 1; each visit sets the listener again,
                // replacing the earlier one, so one tap handler is active at a time.
                if (position == list.size() -1){
                    // Looked up in the whole activity hierarchy, which includes the attached
                    // pages.
                    ImageView imageView = findViewById(R.id.splash);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The fast-click guard stops a quick double tap from saving twice
                                // and opening the home screen twice.
                                if (!FastClickUtils.isFastClick()) {
                                    saveVersion(); // 保存Version

                                    showActivity(NavigateActivity.this, HomeFragmentActivity.class);
                                    // Removes the guide from the back stack; finish() below
                                    // supplies the exit animation.
                                    finish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });


                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * ViewPager的适配器
     */
    private class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // Detaches the page from the pager's parent if it is there, then attaches it to the
            // pager.
            ViewGroup viewGroup = (ViewGroup) container.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(list.get(position));
            }
            ((ViewPager) container).addView(list.get(position));
            // Returns the page view itself as the key object, which isViewFromObject matches by
            // identity.
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }


    // Read Version
    private void readVersion(){
        // Version code as a string; it is kept in memory until saveVersion writes it.
        version = PhoneInfo.getAppVersionCode(this);

    }
    // Save Version
    private void saveVersion(){
        // Overwrites any earlier value stored under ISFIRST.
        PreferenceUtils.setPrefString(this, ISFIRST, version);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so every exit that goes through finish uses the splash
        // animations.
        overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Listed keys return true and so do nothing; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_STAR
                || keyCode == KeyEvent.KEYCODE_SYM
                || keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
