/*
 * Hosts the video tab: it shows the current street in the title bar, fetches the trade categories
 * and builds one VideoChildFragment page per category in a ViewPager linked to a SlidingTabLayout.
 * The category request runs from loadDataOnce, and its success callback calls initTab, which fills
 * mFragments and typeList in the same order so that pager positions, titles and pages match. A
 * LocationEvent posted on EventBus refreshes the title and the visible page. Clicks on the title
 * bar open location, search or QR scanning, and scanning goes through login, a rationale dialog
 * and VideoFragmentPermissionsDispatcher for the camera permission.
 */
package com.valvitec.red.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.TradeBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LocationEvent;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.activity.CaptureActivity;
import com.valvitec.red.view.activity.LocationActivity;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.SearchActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;

/**
 * The fragment acts as the LoadingLayout retry listener, which onErrorclick answers.
 */
public class VideoFragment extends BaseFragment implements LoadingLayout.RetryListener{
    @BindView(R.id.home_title_tv)
    TextView homeTitleTv;
    @BindView(R.id.home_title_location)
    RelativeLayout homeTitleLocation;
    @BindView(R.id.select_text)
    TextView selectText;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * Categories from the last successful request; MyPagerAdapter reads page titles from it by
     * position.
     */
    private List<TradeBean.DataBean> typeList;
    //定义Fragment页面集合
    private ArrayList<Fragment> mFragments = new ArrayList();
    private double defLatitude=39.915119, defLongitude=116.403963;
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // The unbinder is kept so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are only delivered while
        // the view exists.
        EventBus.getDefault().register(this);
        initUi();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed category request clears mHasLoadedData, so coming back to the tab retries it.
        if (!mHasLoadedData && isViewCreated()) {
            loadDataOnce();
        }
    }

    @Override
    public void initUi() {
        super.initUi();
    }

    @Override
    public void loadDataOnce() {
        super.loadDataOnce();
        Log.i("test","loadDataOnce---------");
        // Falls back to the default title string when the stored location has no street, for
        // example an empty street after no location has been resolved yet.
        if (TextUtils.isEmpty(DDApplication.getInstance().getLocation().getStreet())){
            homeTitleTv.setText(getResources().getString(R.string.home_title_tvs));
        }else {
            homeTitleTv.setText(DDApplication.getInstance().getLocation().getStreet());
        }
        // The title is set right away, while the tabs appear only when the asynchronous category
        // request answers.
        startGetTradeInfo();
    }
    public void startGetTradeInfo(){
        HashMap<String, Object> params = new HashMap<>();
        // The request is sent with an empty parameter map; the callback runs later, so the view
        // may already be gone when it answers.
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.TRADE, new FastCallback<TradeBean>() {
            @Override
            public void onResponse(TradeBean response, int id) {
                disLoadingDialog();
               // Only a code of "0" builds the tabs; any other code just closes the loading
               // dialog.
               if (response!=null&&response.getCode().equals("0")){
                   typeList = response.getData();
                   initTab();
               }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared so onResume asks for the categories again when the tab comes back.
                mHasLoadedData = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }
        });
    }
    /**
     * Adds one child page per category to mFragments and attaches the adapter; it relies on
     * typeList being set by the response handler beforehand.
     */
    private void initTab(){
        try {
            // Six or more categories keep natural tab widths so the strip can scroll; five or
            // fewer, say three, share the width equally with no padding.
            if (typeList.size() > 5) {
                tabLayout.setTabSpaceEqual(false);
            } else {
                tabLayout.setTabSpaceEqual(true);
                tabLayout.setTabPadding(0);
                tabLayout.setPadding(0, 0, 0, 0);
            }
            for (int i = 0; i < typeList.size(); i++){
                // Each page gets its category id and second type, so page i always shows category
                // i.
                VideoChildFragment videoChildFragment= VideoChildFragment.newInstance(typeList.get(i).getTrade_type_id(),typeList.get(i).getSecond_type());
                mFragments.add(videoChildFragment);
            }
            // The limit equals the page count, so every category page stays alive once created
            // instead of being rebuilt when swiped away.
            viewpager.setOffscreenPageLimit(typeList.size());
            viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
            tabLayout.setViewPager(viewpager);
            // This listener and the page listener below keep tab and pager in step in both
            // directions, whether the user taps a tab or swipes.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewpager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initBaseBar(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding means no LocationEvent reaches the views after they are
        // cleared.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        try {
            if (TextUtils.isEmpty(DDApplication.getInstance().getLocation().getStreet())){
                homeTitleTv.setText(getResources().getString(R.string.home_title_tvs));
            }else {
                homeTitleTv.setText(DDApplication.getInstance().getLocation().getStreet());
            }
            // Only the page currently shown is told to refresh; if no tabs exist yet, get throws
            // and the catch below prints it.
            VideoChildFragment   locByIp= (VideoChildFragment) mFragments.get(viewpager.getCurrentItem());
            locByIp.locationAutoRefresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @OnClick({R.id.home_title_location, R.id.ll_search, R.id.home_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_title_location:
                showActivity(getActivity(), LocationActivity.class);
                break;
            case R.id.ll_search:
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                showActivity(getActivity(), SearchActivity.class,bundle);
                break;
            case R.id.home_qr_code:
                // Scanning requires a logged-in user; otherwise the login screen opens and no
                // permission is asked.
                if (!DDApplication.getInstance().isLogin()){
                    showActivity(getActivity(), LoginActivity.class);
                    return;
                }

                // With the permission already granted the dispatcher opens the scanner at once;
                // without it a rationale dialog is shown first, and its OK button triggers the
                // system request.
                if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    VideoFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(this);
                } else {
                    showScanDialog();
                }
                break;
        }
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            // The count comes from mFragments while titles come from typeList, so both lists must
            // have the same length.
            return mFragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeList.get(position).getTrade_type_name();
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    @Override
    public void onErrorclick() {
        // Retrying from the LoadingLayout error view only switches it back to the loading state.
        showLoading();
    }

    private void showScanDialog(){

        AlertPermissionDialog permissionDialog=new AlertPermissionDialog(getActivity(),"是否允许访问相机权限，以便扫描识别示例商家收款码进行付款");
        permissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                VideoFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(VideoFragment.this);
            }

            @Override
            public void onCancel() {

            }
        });
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which picks getCameraPer, neverAskAgain or
        // permissionDenied.
        VideoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @NeedsPermission({Manifest.permission.CAMERA})
    void getCameraPer(){
        showActivity(getActivity(), CaptureActivity.class);
    }
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void permissionDenied(){

    }
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void neverAskAgain(){
        String[] deniedPermissions = new String[]{Manifest.permission.CAMERA};
        PermissionDialog dialog = new PermissionDialog(getActivity(), null, deniedPermissions);
        dialog.show();
    }
}
