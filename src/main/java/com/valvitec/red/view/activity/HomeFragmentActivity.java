/*
 * Hosts the app's main screen: a five-page pager driven by a bottom tab bar, with the hotel page
 * first and the last three pages reachable from the tabs only after login. onCreate binds the
 * views, builds the tabs and pager, and sets up a two-level trade-type picker. It then fires
 * independent HTTP requests for trade types, the update check and the region check, and loads the
 * locally stored user. When logged in, it also fetches the profile and an IM signature that is
 * used to log into TUILogin. Each page change switches the status bar between a hotel-specific
 * immersive bar and a base bar, and a LoginSuggessEvent on the EventBus repeats the profile and IM
 * steps.
 */
package com.valvitec.red.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.valvitec.red.R;
import com.valvitec.red.adapter.MainPagerAdapter;
import com.valvitec.red.bean.IMTokenBean;
import com.valvitec.red.bean.MineUserInfo;
import com.valvitec.red.bean.RegionalBean;
import com.valvitec.red.bean.TradeBean;
import com.valvitec.red.bean.UpdateBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.constant.AppConstant;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.dialog.AppUpdateDialog;
import com.valvitec.red.dialog.NoUsedDialog;
import com.valvitec.red.hotel.fragment.HotelFragment;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.listener.PickshowListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.HomeTabConfig;
import com.valvitec.red.view.fragment.HomeFragment;
import com.valvitec.red.view.fragment.MineFragment;
import com.valvitec.red.view.fragment.VideoFragment;
import com.valvitec.red.view.fragment.msg.MessageFragment;
import com.valvitec.red.view.fragment.partner.SupperCallbackFragment;
import com.valvitec.red.widget.CommonTabLayout;
import com.valvitec.red.widget.NoScrollViewPager;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/wz/home/home_page")
public class HomeFragmentActivity extends BaseActivity implements PickshowListener {

    /**
     * Index of hotelFragment in fragments. It must stay in step with the add order in initTabHost,
     * since it decides which page gets the hotel immersive bar and which page showHome selects.
     */
    private static final int TAB_INDEX_HOTEL = 0;

    // 腾讯 IM SDKAppID（占位）
    private static final int IM_SDK_APP_ID = 0;

    @BindView(R.id.vp_home)
    NoScrollViewPager mViewPager;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast rather than exiting.
     */
    private long mExitTime = 0;

    private HomeFragment homeFragment;
    private HotelFragment hotelFragment;
    private VideoFragment video_fragment;
    private SupperCallbackFragment supperFragment;
    private MineFragment mine_fragment;
    private MessageFragment messageFragment;

    private MainPagerAdapter mMainViewPagerAdapter;
    /**
     * Pages in tab order; the tab positions used for the login check and for the status bar depend
     * on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Parallel to options2Items: entry i there holds the second-level types of entry i here. The
     * picker relies on this when it indexes both lists with the same first-column position.
     */
    private List<TradeBean.DataBean> options1Items = new ArrayList<>();
    private List<List<TradeBean.DataBean.SecondTypeBean>> options2Items = new ArrayList<>();
    /**
     * option2text, selecttext and selecttype are written only by the picker's select callback and
     * stay empty until the user confirms a choice.
     */
    private String option2text = "";
    private String selecttext = "";
    private String selecttype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_fragment);
        // Registered here and unregistered in onDestroy, so LoginSuggessEvent reaches onEvent for
        // the whole lifetime of the activity.
        EventBus.getDefault().register(this);
        // Must run before initTabHost, which uses mViewPager and tabLayout.
        ButterKnife.bind(this);
        initTabHost();
        initOptionPickerview();
        // The trade, update and area requests are asynchronous and independent. The picker built
        // just above stays empty until the trade response fills its lists.
        startGetTradeInfo();
        startUpdate();
        areaLimit();
        initGreenDao();
        if (ddApplication.isLogin()) {
            getImToken();
            getUserInfo();
        }
    }

    public void getUserInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The request body is empty. On a "0" code the returned profile is stored on the
        // application; errors and null responses are dropped without feedback.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.USER_INFO, new FastCallback<MineUserInfo>() {
            @Override
            public void onResponse(MineUserInfo response, int mId) {
                if (response == null) {
                    return;
                }

                if (response.getCode().equals("0")) {
                    DDApplication.getInstance().setUserInfo("1", response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int mId) {
            }
        });
    }

    private void getImToken() {
        Map<String, Object> parames = new HashMap<>();
        if (ddApplication.isLogin()) {
            // Without a login the request goes out with no user_id, but both callers, onCreate and
            // onEvent, only run this after login.
            parames.put("user_id", ddApplication.getUser_2().getUser_id());
        }
        HttpRequestUtils.getInstance().request(parames, this, InterFaceConst.TENCENT_USER_SIG, new FastCallback<IMTokenBean>() {
            @Override
            public void onResponse(IMTokenBean response, int mId) {
                if (response == null || response.getData() == null) {
                    return;
                }
                // The sig field of the response is used as the IM login token.
                connectIM(response.getData().sig);
            }

            @Override
            public void onError(Call call, Exception e, int mId) {
            }
        });
    }

    private void initGreenDao() {
        try {
            // The first stored user becomes the application's user, or a blank UserInfo when none
            // is stored. A database exception is only printed, and setUser is then not called.
            List<? extends UserInfo> list = UserDaoUtils.getInstance().queryAllUser();
            if (list.size() > 0) {
                DDApplication.getInstance().setUser(list.get(0));
            } else {
                UserInfo userInfo = new UserInfo();
                DDApplication.getInstance().setUser(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTabHost() {
        hotelFragment = new HotelFragment();
        homeFragment = new HomeFragment();
        video_fragment = new VideoFragment();
        supperFragment = new SupperCallbackFragment();
        mine_fragment = new MineFragment();
        messageFragment = new MessageFragment();

        // Add order fixes the tab positions: 0 hotel, 1 video, 2 home, 3 the
        // SupperCallbackFragment page, 4 mine.
        fragments.add(hotelFragment);
        fragments.add(video_fragment);
        fragments.add(homeFragment);
        fragments.add(supperFragment);
        fragments.add(mine_fragment);
        initTablayout();
        mMainViewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMainViewPagerAdapter);

        // With five pages, a limit of 4 keeps every page created: from page 0 the pager retains
        // pages 1 to 4, so switching tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyImmersionForMainTab(position);
            }
        });
        mViewPager.setCurrentItem(0);
        // ViewPager dispatches onPageSelected only when the item changes, so selecting the initial
        // page 0 fires no callback. The post applies that page's status bar once the pager has
        // been laid out.
        mViewPager.post(() -> applyImmersionForMainTab(mViewPager.getCurrentItem()));
    }

    /**
     * 酒店 Tab 按其标题栏设置沉浸式状态栏，其余 Tab 使用基础状态栏。
     */
    private void applyImmersionForMainTab(int position) {
        // Called from page changes, tab taps, showHomeRunnable and onResume, so the bar follows
        // whichever page is shown.
        if (position == TAB_INDEX_HOTEL) {
            applyHotelTabImmersion();
        } else {
            ImmersionBarUtils.initBaseBar(this);
        }
    }

    private void applyHotelTabImmersion() {
        if (hotelFragment == null) {
            return;
        }
        // The hotel bar needs the fragment's title bar view. Until the fragment is attached and
        // that view exists, the check is re-posted to the pager's queue and retried on a later
        // pass.
        if (!hotelFragment.isAdded()) {
            if (mViewPager != null) {
                mViewPager.post(this::applyHotelTabImmersion);
            }
            return;
        }
        View titleBar = hotelFragment.getHotelTitleBar();
        if (titleBar == null) {
            if (mViewPager != null) {
                mViewPager.post(this::applyHotelTabImmersion);
            }
            return;
        }
        ImmersionBarUtils.initHotelFragmentBar(this, titleBar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only HomeFragment receives the forwarded permission results; the other pages do not.
        if (homeFragment != null) {
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initOptionPickerview() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both parallel lists; options2 is read only when that
                // first-level entry has second-level types.
                String opt1tx = options1Items.get(options1).getTrade_type_name();
                if (options2Items.get(options1).size() > 0) {
                    selecttype = options2Items.get(options1).get(options2).getTrade_type_id();
                    option2text = options2Items.get(options1).get(options2).getTrade_type_name();
                } else {
                    option2text = "";
                    selecttype = "0";
                }
                // Example: first level "Food" with second level "Tea" gives "Food / Tea"; with no
                // second level the text is just "Food".
                if (TextUtils.isEmpty(option2text)) {
                    selecttext = opt1tx;
                } else {
                    selecttext = opt1tx + " / " + option2text;
                }
            }
        })
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }

    public void initTablayout() {
        tabLayout.setTabData(HomeTabConfig.getInstance().getTabEntities());
        tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color._ff5151));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color._111111));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When not logged in, positions 2, 3 and 4 (home, the SupperCallbackFragment page,
                // mine) open LoginActivity instead, and this handler leaves the page unchanged.
                if (!ddApplication.isLogin() && (position == 2 || position == 3 || position == 4)) {
                    showActivity(HomeFragmentActivity.this, LoginActivity.class);
                    return;
                }
                // Tab, pager and status bar are updated together so all three stay on the same
                // position.
                tabLayout.setCurrentTab(position);
                mViewPager.setCurrentItem(position);
                applyImmersionForMainTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // A missing extras bundle makes this throw, and the catch absorbs it, so such intents
            // only reach super. Only type "1" has an effect.
            String type = bundle.getString("type", "");
            switch (type) {
                case "1":
                    showHome();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onNewIntent(intent);
    }

    public void showHome() {
        try {
            // Posting with zero delay runs the switch on a later pass of the main loop instead of
            // inside the caller, such as onNewIntent.
            tabLayout.postDelayed(showHomeRunnable, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    Runnable showHomeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The null check lets the runnable fire late without touching views that are no
                // longer bound.
                if(tabLayout != null){
                    tabLayout.setCurrentTab(TAB_INDEX_HOTEL);
                    mViewPager.setCurrentItem(TAB_INDEX_HOTEL);
                    applyImmersionForMainTab(TAB_INDEX_HOTEL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void startGetTradeInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.TRADE, new FastCallback<TradeBean>() {
            @Override
            public void onResponse(TradeBean response, int mId) {
                // The loading dialog is closed before the null check, so it closes on any response
                // that reaches onResponse.
                disLoadingDialog();
                if (response == null) {
                    return;
                }

                // The option lists are appended to, not replaced. This request runs once per
                // onCreate, so they hold one copy of the trade types.
                if (response.getCode().equals("0")) {
                    addoptionssecond(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int mId) {
            }
        });
    }

    public void areaLimit() {

        Map<String, Object> map = new HashMap<>();
        if (ddApplication.isLogin()) {
            map.put("user_id", ddApplication.getUser_2().getUser_id());
        }
        // Longitude goes in location_x and latitude in location_y, both sent as strings.
        map.put("location_x", "" + DDApplication.getInstance().autoLocation.getLongitude());
        map.put("location_y", "" + DDApplication.getInstance().autoLocation.getLatitude());
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.AREA_LIMIT, new FastCallback<RegionalBean>() {
            @Override
            public void onResponse(RegionalBean response, int id) {
                disLoadingDialog();
                // The blocking dialog, whose confirm ends the process, appears when the region
                // reports realization false, and also when the response is null or its code is not
                // "0". A network error shows nothing and the app carries on.
                if (response != null && response.getCode().equals("0")) {
                    if (!response.getData().realization) {
                        NoUsedDialog appUpdateDialog = new NoUsedDialog(HomeFragmentActivity.this);
                        appUpdateDialog.setEnsureClick(new OnClickCallback() {
                            @Override
                            public void onClick() {
                                finish();
                                System.exit(0);
                            }
                        }).show();

                    }
                } else {
                    NoUsedDialog appUpdateDialog = new NoUsedDialog(HomeFragmentActivity.this);
                    appUpdateDialog.setEnsureClick(new OnClickCallback() {
                        @Override
                        public void onClick() {
                            finish();
                            System.exit(0);
                        }
                    }).show();

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    public void startUpdate() {
        Log.i("test", "ver_code" + PhoneInfo.getAppVersionCode(DDApplication.getInstance()));
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.UPDATE, new FastCallback<UpdateBean>() {
            @Override
            public void onResponse(UpdateBean response, int mId) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }

                if (response.getCode().equals("0")) {
                    if ((response.getData() == null)) {
                        return;
                    }
                    // The update data is stored in a static field on AppConstant before the
                    // is_update check, so it is kept even when no dialog is shown.
                    AppConstant.mUpdateBean = response.getData();
                    final UpdateBean.DataBean bean = response.getData();
                    String isupdate = bean.getIs_update();
                    // Only an is_update value of "1" shows the update dialog.
                    if (isupdate.equals("1")) {
                        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(HomeFragmentActivity.this, bean);
                        appUpdateDialog.show();
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int mId) {

            }
        });
    }

    private void addoptionssecond(List<TradeBean.DataBean> data) {
        // Appends element i of data and its second-level list at the same index, which keeps the
        // two picker lists aligned.
        for (int i = 0; i < data.size(); i++) {
            options1Items.add(data.get(i));
            options2Items.add(data.get(i).getSecond_type());
        }
    }

    private void showUploadDailog() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long curTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double press to exit. A press at 10000 ms shows the toast and records 10000. A
            // second press at 11500 ms is 1500 ms later, within 2000, so the app exits; one at
            // 12500 ms would show the toast again.
            if (curTime - mExitTime > 2000) {
                DDToast.makeText(this, getResources().getString(R.string.exit_system));
                mExitTime = curTime;
            } else {
                try {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Notifications are cleared before the process is killed; a failure here is
                    // printed and the exit still follows.
                    notificationManager.cancelAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Back is always consumed here, so super never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when tab_position is absent, so any extras without it select the
            // hotel page. This path sets the page directly, without the login check done in
            // onTabSelect. getIntent() still returns the launching intent, because onNewIntent
            // does not call setIntent.
            int pos = bundle.getInt("tab_position");
            tabLayout.setCurrentTab(pos);
            mViewPager.setCurrentItem(pos);
        }
        // Falls back to position 0 when the pager is not bound.
        applyImmersionForMainTab(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPicker() {
        try {
            // The lists are passed each time the picker opens, so trade types that arrived after
            // creation are shown.
            pvOptions.setPicker(options1Items, options2Items);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dissmissPicker() {
        pvOptions.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent event) {
        // Delivered on the main thread because of the subscription mode; it repeats the profile
        // fetch and the IM login after a login.
        getUserInfo();
        getImToken();
    }

    public void connectIM(String token) {
        Log.i("testaaa", "userid=" + ddApplication.getUser_2().getUser_id());
        // IM user ids are the app user id prefixed with "user"; for example, id 42 becomes
        // "user42".
        String userId = "user" + ddApplication.getUser_2().getUser_id();
        TUILogin.login(ddApplication.getApplicationContext(), IM_SDK_APP_ID, userId, token, new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.d("testaaa", "im connectIM onError" + errorCode + errorMessage);
            }

            @Override
            public void onSuccess() {
                Log.d("testaaa", "im connectIM onSuccess");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
