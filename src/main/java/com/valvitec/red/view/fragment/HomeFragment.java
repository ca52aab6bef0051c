/*
 * Hosts the home screen: a title showing the current street, a tab strip tied to a ViewPager of
 * CommonSubFragment pages, and buttons for search, location choice and QR scanning. When the view
 * is created it stores fixed default coordinates as the application-wide location if no valid one
 * exists. On the first data load it sets the title and requests tab types from the server. It
 * caches them as JSON in preferences and builds the tabs from that cache whether or not the
 * request succeeded. Camera and location actions go through HomeFragmentPermissionsDispatcher,
 * which calls back into the package-private permission methods here. A new location, from the
 * event bus or a fresh fix, refreshes the title and either a sub page or the service-area check.
 */
package com.valvitec.red.view.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvitec.red.R;
import com.valvitec.red.bean.HomePageType;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.RegionalBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.NoUsedDialog;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LocationEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DownTimeUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.utils.loc.LocationListener;
import com.valvitec.red.utils.loc.LocationUtils;
import com.valvitec.red.view.activity.CaptureActivity;
import com.valvitec.red.view.activity.LocationActivity;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.SearchActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.home_title_tv)
    TextView titleTv;
    @BindView(R.id.home_title_location)
    RelativeLayout locationRl;
    @BindView(R.id.home_qr_code)
    RelativeLayout homeQrCode;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    /**
     * Tab entries the pages are built from. The adapter's titles and the tab-click statistics
     * index into it by position, so it has to stay in the same order as mFragments.
     */
    private List<HomePageType.DataBean> mTitles = new ArrayList<>();
    /**
     * Tab types decoded from the cached JSON; stays null while nothing has been cached.
     */
    private List<HomePageType.DataBean> list;
    private PopupWindow popupWindow;
    /**
     * One CommonSubFragment per entry of mTitles, in the same order. The pager adapter serves
     * pages from here and location refreshes call into its members.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Created each time location permission leads to a fix in getLocationPer, and released in
     * onDestroy when present.
     */
    private LocationUtils locationUtils;

    /**
     * Fixed coordinates stored as the application location by onCreateView when the current one is
     * missing or invalid.
     */
    private double defLatitude = 39.915119;
    private double defLongitude = 116.403963;

    /**
     * Checked in onVisible: a new fix is attempted there only when these are already granted, so
     * returning to the screen never raises a permission prompt.
     */
    private String[] perms = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, inflate);
        // Paired with the unregister call in onDestroyView, so onEvent is only delivered while the
        // view exists.
        EventBus.getDefault().register(this);
        // Fall back to a default location when none is known yet
        if (DDApplication.getInstance().getLocation() == null
                || DDApplication.getInstance().getLocation().getLatitude() <= 0
                || DDApplication.getInstance().getLocation().getLongitude() <= 0) {
            // A latitude or longitude of zero or below counts as missing, so a stored location of
            // (0, 0) is replaced as well as a null one.
            DDApplication.getInstance().setLocation(new Location(defLatitude, defLongitude, "\u5317\u4eac\u5929\u5b89\u95e8"));
        }
        return inflate;
    }

    @Override
    public void loadDataOnce() {
        super.loadDataOnce();
        initUi();

        initTabType();

    }

    /**
     * The first onVisible call only clears this flag, whichever branch it takes. Every later call
     * made after data has loaded may try a new location fix.
     */
    private boolean isFirst = true;

    /**
     * Explains the need for location. Agreeing runs the permission check and, once permission is
     * held, a fix. Declining records the refusal in the isRejectLocPermission preference.
     */
    private void showAlertPerDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(getActivity(), "\u62b1\u6b49\u627e\u4e0d\u5230\u60a8\u7684\u4f4d\u7f6e\uff0c\u5373\u5c06\u4e3a\u60a8\u5c55\u793a\u5468\u8fb9\u5546\u54c1\u670d\u52a1\uff0c\u70b9\u51fb\u540c\u610f\u83b7\u53d6\u4f4d\u7f6e\uff0c\u5373\u53ef\u6d4f\u89c8\u5468\u8fb9\u5546\u6237\u5546\u54c1\u670d\u52a1");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                HomeFragmentPermissionsDispatcher.getLocationPerWithPermissionCheck(HomeFragment.this);
            }

            @Override
            public void onCancel() {
                PreferenceUtils.setPrefBoolean(getActivity(), "isRejectLocPermission", true);
            }
        });
        dialog.show();
    }

    @Override
    public void initUi() {
        super.initUi();
        try {
            if (TextUtils.isEmpty(DDApplication.getInstance().getLocation().getStreet())) {
                titleTv.setText("" + getResources().getString(R.string.home_title_tvs));
            } else {
                titleTv.setText("" + DDApplication.getInstance().getLocation().getStreet());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initTabType() {
        startGetTabType();
    }

    /**
     * Loads the home page tab types, caches them and then builds the tabs.
     */
    private void startGetTabType() {
        Map<String, Object> params = new HashMap<>();
        // user_id is added only for a logged-in user; otherwise the request goes out with no
        // parameters.
        if (DDApplication.getInstance().isLogin()) {
            params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }
        HttpRequestUtils.getInstance().request(params, getActivity(),
                InterFaceConst.HOME_PAGE_TYPE, new FastCallback<HomePageType>() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        ErrorHelper.getMessage(code, e.getMessage(), getActivity());
                        // On failure the tabs are still built, from whatever JSON an earlier
                        // successful response left in the cache.
                        initTab();
                    }

                    @Override
                    public void onResponse(HomePageType bean, int code) {
                        if (bean != null) {
                            DDToast.makeText(getActivity(), bean.getMsg());
                            // Only code "0" overwrites the cached tab list; any other answer keeps
                            // the previous one.
                            if (bean.getCode().equals("0")) {
                                PreferenceUtils.setPrefString(getActivity(), "home_page_type", new Gson().toJson(bean.getData()));
                            }
                        }
                        // Reached for null bodies and error codes too, so the tab strip is always
                        // built from the cache after the request ends.
                        initTab();
                    }
                });

    }

    /**
     * Decodes the cached tab types, creates one page per type and links the tab strip and the
     * pager so each follows the other. With nothing cached, list stays null, the addAll call
     * throws and the catch ends the method, so no pages are built.
     */
    private void initTab() {
        try {
            String string = PreferenceUtils.getPrefString(getActivity(), "home_page_type", "");
            if (!TextUtils.isEmpty(string)) {
                list = new Gson().fromJson(string, new TypeToken<List<HomePageType.DataBean>>() {
                }.getType());
            }
            mTitles.addAll(list);

            // More than five tabs keep widths sized to their text; five or fewer share the row
            // equally, with padding removed. For example, 6 types give content-sized tabs and 4
            // types give four equal tabs.
            if (mTitles.size() > 5) {
                tabLayout.setTabSpaceEqual(false);
            } else {
                tabLayout.setTabSpaceEqual(true);
                tabLayout.setTabPadding(0);
                tabLayout.setPadding(0, 0, 0, 0);
            }

            for (int i = 0; i < mTitles.size(); i++) {
                // Each page gets its type, its second-level types serialized back to JSON, and its
                // product type id.
                CommonSubFragment simpleFragment = CommonSubFragment.newInstance(mTitles.get(i).getType(), new Gson().toJson(mTitles.get(i).getSecond_type()),mTitles.get(i).getProduct_type_id());
                mFragments.add(simpleFragment);
            }
            // A limit equal to the page count keeps every page alive off screen, so switching tabs
            // does not recreate them.
            viewpager.setOffscreenPageLimit(list.size());
            // The child fragment manager ties the pages' lifecycle to this fragment.
            viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            tabLayout.setViewPager(viewpager);

            // A tab click moves the pager and logs a goods_type_click point with level "1" and
            // that tab's product type id.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewpager.setCurrentItem(position);
                    Map<String, Object> params = new HashMap<>();
                    params.put("level", "1");
                    params.put("trade_type", mTitles.get(position).getProduct_type_id());
                    StatisticsUtil.onPoint("goods_type_click", params);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            // A swipe moves the tab indicator; together with the tab listener above, this keeps
            // strip and pager in step in both directions.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewpager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serves pages straight from mFragments and titles each one with the product type name of the
     * mTitles entry at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter  {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getProduct_type_name();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (mHasLoadedData) {
            if (isFirst) {
                isFirst = false;
            } else {
                Location autoLocation = DDApplication.getInstance().getLocation();
                // On a later visit with no location or a zero latitude, a new fix is started only
                // if location permission is already held.
                if (autoLocation == null || autoLocation.getLatitude() == 0) {
                    Log.i("test", "-------------aaaaaaaaaaaaaaaaaaabbbbbbb-----");
                    if (PermissionUtils.hasSelfPermissions(getActivity(), perms)) {
                        HomeFragmentPermissionsDispatcher.getLocationPerWithPermissionCheck(this);
                    }
                }
            }
        } else {
            isFirst = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs enter_home on every resume, including a return from another activity.
        StatisticsUtil.onPoint("enter_home", null);
    }

    @OnClick({R.id.ll_search, R.id.home_qr_code, R.id.home_title_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_qr_code:
                if (!DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                if (PermissionUtils.hasSelfPermissions(getActivity(), "android.permission.CAMERA")) {
                    HomeFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(HomeFragment.this);
                } else {
                    showScanDialog();
                }
                break;
            case R.id.home_title_location:
                showActivity(getActivity(), LocationActivity.class);
                break;
            case R.id.ll_search:
                showActivity(getActivity(), SearchActivity.class);
                break;
            default:
                break;
        }
    }

    private void showScanDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(getActivity(), "\u662f\u5426\u5141\u8bb8\u8bbf\u95ee\u76f8\u673a\u6743\u9650\uff0c\u4ee5\u4fbf\u626b\u63cf\u8bc6\u522b\u5fae\u6307\u5546\u5bb6\u6536\u6b3e\u7801\u8fdb\u884c\u4ed8\u6b3e");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                // Agreeing only starts the permission check; declining leaves everything
                // unchanged.
                HomeFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(HomeFragment.this);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    /**
     * Drops a full-width popup below the QR button and sends its scan button's clicks to onClick.
     * The background drawable, together with outside-touchable, lets a tap outside close it.
     */
    private void showPopup() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_popwindow_item, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(homeQrCode);
        TextView homeQrBtn = inflate.findViewById(R.id.home_qr_btn);
        homeQrBtn.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        try {
            if (null != mFragments && mFragments.size() != 0) {
                initUi();
                mFragments.get(viewpager.getCurrentItem());
                ((CommonSubFragment) mFragments.get(viewpager.getCurrentItem())).locationAutoRefresh();
            } else {
                initUi();
                areaLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initBaseBar(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_qr_btn:
                if (!DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }
                HomeFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(this);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through the dispatcher, after camera permission is confirmed.
     */
    void getCameraPer() {
        showActivity(getActivity(), CaptureActivity.class);
    }

    /**
     * Runs when camera permission was refused and the system will no longer show a rationale;
     * shows PermissionDialog for the camera permission with no message.
     */
    void neverAskAgain() {
        String[] perms = {"android.permission.CAMERA"};
        PermissionDialog dialog = new PermissionDialog(getActivity(), null, perms);
        dialog.show();
    }


    /**
     * Clears the refusal flag and starts a fix. When it completes, the fix becomes the application
     * location, the title is refreshed, the service area is checked and the first page is told to
     * refresh.
     */
    void getLocationPer() {
        PreferenceUtils.setPrefBoolean(getActivity(), "isRejectLocPermission", false);
        locationUtils = new LocationUtils(getActivity());
        locationUtils.startLoc(new LocationListener() {
            @Override
            public void onLocateCompleted(Location autoLocation) {
                DDApplication.getInstance().setLocation(autoLocation);
                initUi();
                areaLimit();
                ((CommonSubFragment) mFragments.get(0)).locationAutoRefresh();
            }
        });
    }

    /**
     * A camera refusal that can still be asked again needs no action.
     */
    void permissionDenied() {
    }

    /**
     * Either kind of location refusal sets isRejectLocPermission, the same flag that
     * getLocationPer clears.
     */
    void permissionDenied2() {
        PreferenceUtils.setPrefBoolean(getActivity(), "isRejectLocPermission", true);
    }

    void neverAskAgain2() {
        PreferenceUtils.setPrefBoolean(getActivity(), "isRejectLocPermission", true);
    }

    /**
     * Sets the refusal flag, then shows PermissionDialog with the given message and both location
     * permissions; cancelling does nothing further.
     */
    private void showLocationPerDialog(String msg) {
        PreferenceUtils.setPrefBoolean(getActivity(), "isRejectLocPermission", true);
        String[] perms = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        PermissionDialog dialog = new PermissionDialog(getActivity(), msg, perms);
        dialog.setPerListener(new PermissionDialog.IOnPerListener() {
            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, matching the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownTimeUtils.getInstance().stopAll();
        // locationUtils exists only if location permission was granted at some point, hence the
        // null check.
        if (locationUtils != null) {
            locationUtils.release();
        }
    }

    /**
     * Checks whether the service is available at the current location.
     */
    public void areaLimit() {
        Map<String, Object> params = new HashMap<>();
        if (DDApplication.getInstance().isLogin()) {
            params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }
        params.put("location_x", DDApplication.getInstance().autoLocation.getLongitude() + "");
        params.put("location_y", DDApplication.getInstance().autoLocation.getLatitude() + "");
        HttpRequestUtils.getInstance().request(params, getActivity(),
                InterFaceConst.AREA_LIMIT, new FastCallback<RegionalBean>() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                    }

                    @Override
                    public void onResponse(RegionalBean bean, int code) {
                        disLoadingDialog();
                        // Not available here (or no valid answer): the dialog lets the user quit the app
                        if (null == bean || !bean.getCode().equals("0") || !bean.getData().realization) {
                            NoUsedDialog noUsedDialog = new NoUsedDialog(getActivity());
                            noUsedDialog.setEnsureClick(new OnClickCallback() {
                                @Override
                                public void onClick() {
                                    getActivity().finish();
                                    // Ends the whole process after finishing the activity, so
                                    // confirming the dialog closes the app rather than only this
                                    // screen.
                                    System.exit(0);

                                }
                            }).show();
                        }
                    }
                });
    }
}
