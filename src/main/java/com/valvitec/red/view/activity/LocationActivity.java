/*
 * Lets the user pick an address on a map. A single AMap location fix centers the camera, and each
 * time the camera stops moving its center point is reverse-geocoded into the shared mLocationData
 * and shown in the address text. Typing in the search box runs a keyword POI search in the stored
 * city; the results are sorted by distance from the last fix, and tapping one moves the camera
 * there. Location permission goes through LocationActivityPermissionsDispatcher, which calls back
 * needPermission, neverAsk or permissionDenied. On confirm, the chosen address is either returned
 * to the caller or stored application-wide with a LocationEvent posted, depending on entry_type.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.valvitec.red.R;
import com.valvitec.red.adapter.MapPoiAdapter;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.MyLoc;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.LocationDialog;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.listener.LocationEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DistanceUtils;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.LocationUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionUtils;

/**
 * 选择地址
 */
public class LocationActivity extends BaseActivity {

    //定位服务
    private AMapLocationClient mlocationClient;
    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    /**
     * Coordinates of the last successful fix, used as the origin for POI distances; both stay 0.0
     * until a fix arrives.
     */
    private double mCurLat;
    private double mCurLon;
    private LocationDialog locationDialog;

    private GeocodeSearch mGeocodeSearch;//地址解析
    /**
     * The address being built: camera moves overwrite its coordinates, reverse geocoding fills
     * province, city, area, street and address, and the confirm button hands out this same object.
     */
    private Location mLocationData = new Location();
    private PoiSearch mPoiSearch;

    /**
     * Backing list shared with mAdapter; every change to it is followed by notifyDataSetChanged so
     * the ListView stays in step.
     */
    private List<MyLoc> mLocList = new ArrayList<>();
    private MapPoiAdapter mAdapter;
    /**
     * Last successful fix, kept so requestLocClick can replay it through locListener without
     * asking the client again.
     */
    private AMapLocation mAMapLocation;
    /**
     * Read from the "entry_type" extra with default 0; only the value 1 makes confirm return an
     * activity result.
     */
    private int entryType;

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.map_mapview)
    TextureMapView mMapView;
    @BindView(R.id.iv_location_icon)
    ImageView mIvCenterIcon;
    @BindView(R.id.lv_poi_list)
    ListView mListView;
    @BindView(R.id.maplayout)
    RelativeLayout mRlMapLayout;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.hand_location)
    ImageView handLocation;
    @BindView(R.id.mEtSearch)
    ClearEditText mEtSearch;
    @BindView(R.id.layout)
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adjust-nothing keeps the map layout from resizing or panning when the keyboard opens,
        // and state-hidden keeps the keyboard closed on entry.
        ImmersionBar.with(this)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        entryType = getIntent().getIntExtra("entry_type", 0);

        //创建地图
        mMapView.onCreate(savedInstanceState);
        initMap();

    }


    /**
     * 保存地图当前的状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mMapView.onSaveInstanceState(outState);

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Created before the permission check because needPermission, which can run synchronously
        // here, shows or dismisses this dialog.
        locationDialog = new LocationDialog(this);
        //需要定位的权限判断
        boolean hasPermissions = PermissionUtils.hasSelfPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        // Without permission, an explanation dialog comes first and the system request only
        // follows its OK button. With permission, needPermission runs at once, but the text
        // watcher is not attached yet and no fix exists, so its requestLocClick only clears the
        // search box.
        if (!hasPermissions) {
            showLocPreDialog();
        } else {
            LocationActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
        }

        //周边匹配列表
        mAdapter = new MapPoiAdapter(this, mLocList);
        mListView.setAdapter(mAdapter);

        try {
            aMap = mMapView.getMap();
            // Zoom 17 matches the zoom used when centering on a fix or on a picked POI.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            // The built-in location dot is off; the fixed center icon marks the selected point
            // instead.
            aMap.setMyLocationEnabled(false);
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
            settings.setScaleControlsEnabled(false);

            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(locListener);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(100000);
            //设置定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            //初始化地址解析
            mGeocodeSearch = new GeocodeSearch(this);
            //地址解析回调监听
            mGeocodeSearch.setOnGeocodeSearchListener(geocodeSearchListener);


            //地图移动监听
            aMap.setOnCameraChangeListener(cameraChangeListener);

            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            // A failure here is only logged, so aMap, mlocationClient or mGeocodeSearch may stay
            // null for the rest of the activity.
            e.printStackTrace();
        }

        //周边列表选中监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read the item before the list is cleared below, since clearing makes the
                // position meaningless.
                MyLoc myLoc = mLocList.get(position);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

                mLocList.clear();
                mAdapter.notifyDataSetChanged();
                mListView.setVisibility(View.GONE);
                // refreshLocation geocodes immediately, and the camera-finish listener geocodes
                // the same point again when the animation ends.
                refreshLocation(myLoc.getLat1(), myLoc.getLon1());
            }
        });

        //输入框监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the list and points the adapter back at the current
                // selection; any other text starts a new search on every keystroke, limited to the
                // city last stored in mLocationData.
                if (s.length() <= 0) {
                    mLocList.clear();
                    mAdapter.setLatitude(mLocationData.getLatitude());
                    mAdapter.setLongitude(mLocationData.getLongitude());
                    mAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.GONE);
                } else {
                    //开始搜索地点
                    searchPoi(s.toString(), mLocationData.getCity());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showLocPreDialog() {
        // OK leads to the system permission request; cancel does nothing, so no location is
        // requested and the map keeps its initial camera.
        AlertPermissionDialog alertPermissionDialog = new AlertPermissionDialog(this, "是否允许访问位置权限，以便定位您当前位置，展示附近店铺和商品");
        alertPermissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {

                LocationActivityPermissionsDispatcher.needPermissionWithPermissionCheck(LocationActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });
        alertPermissionDialog.show();
    }

    /**
     * 地图定位的监听
     */
    private AMapLocationListener locListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Log.i("test", "onLocationChanged" + amapLocation.toString());
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    mCurLat = amapLocation.getLatitude();//获取纬度
                    mCurLon = amapLocation.getLongitude();//获取经度
                    mAMapLocation = amapLocation;

                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

                    // Placeholder text until onRegeocodeSearched replaces it with the formatted
                    // address.
                    mTvAddress.setText("定位中...");

                    mLocationData.setLatitude(amapLocation.getLatitude());
                    mLocationData.setLongitude(amapLocation.getLongitude());
                    mLocationData.setCity(amapLocation.getCity());

                    geocoderSearch(amapLocation.getLatitude(), amapLocation.getLongitude());
                    mlocationClient.stopLocation();
                }
            }
        }

    };

    /**
     * poi搜索监听
     */
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().size() == 0) {
                DDToast.makeText(LocationActivity.this, "未找到结果");
                mLocList.clear();
                mAdapter.notifyDataSetChanged();
                mListView.setVisibility(View.GONE);
                return;
            }

            mListView.setVisibility(View.VISIBLE);
            mLocList.clear();
            for (PoiItem poi : poiResult.getPois()) {
                Log.i("test", "poi=" + poi.toString());
                MyLoc myLoc = new MyLoc();
                myLoc.setCity(poi.getCityName());
                myLoc.setLat1(poi.getLatLonPoint().getLatitude());
                myLoc.setLon1(poi.getLatLonPoint().getLongitude());
                myLoc.setPoi(poi.getTitle());
                // Province, city, district and title are joined with no separators.
                myLoc.setAddr(poi.getProvinceName() + poi.getCityName() + poi.getAdName() + poi.getTitle());
                // Measured from the last fix; before any fix the origin is (0, 0), so the
                // distances and the sort order mean little.
                myLoc.setDistance(DistanceUtils.getDistance(new LatLng(mCurLat, mCurLon),
                        new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude())));
                mLocList.add(myLoc);

            }
            // 升序排列
            Collections.sort(mLocList, new Comparator<MyLoc>() {
                @Override
                public int compare(MyLoc a, MyLoc b) {
                    return a.getDistance().compareTo(b.getDistance());
                }
            });
            // The adapter gets the current selection coordinates, not the fix coordinates used for
            // the distances above.
            mAdapter.setLatitude(mLocationData.getLatitude());
            mAdapter.setLongitude(mLocationData.getLongitude());
            mAdapter.notifyDataSetChanged();
            if (mLocList == null || mLocList.size() == 0) {
                DDToast.makeText(LocationActivity.this, "未找到结果");
                mListView.setVisibility(View.GONE);
                return;
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * 经纬度地址转换的监听
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        // The center icon lifts by 10% of its own height over one second on every result,
        // including failures. With no fill-after set, it snaps back when the animation ends.
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.1f);
            translateAnimation.setDuration(1000);
            animationSet.addAnimation(translateAnimation);
            mIvCenterIcon.startAnimation(animationSet);

            // On failure the placeholder address text stays on screen and mLocationData keeps its
            // old address fields.
            if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                return;
            }

            mLocationData.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());           //省
            mLocationData.setCity(regeocodeResult.getRegeocodeAddress().getCity());                 //市
            mLocationData.setArea(regeocodeResult.getRegeocodeAddress().getDistrict());             //区

            // Uses the street from the street-number part when it is non-empty, else the township
            // name.
            if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet())) {
                mLocationData.setStreet(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet());//街道
            } else {
                mLocationData.setStreet(regeocodeResult.getRegeocodeAddress().getTownship());//乡镇
            }

            mLocationData.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress()); //搜索的地址
            mTvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());

        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    /**
     * 地图移动监听
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

            getPosition(cameraPosition.target);

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

            geocoderSearch(cameraPosition.target.latitude, cameraPosition.target.longitude);

        }
    };

    /**
     * Asks for the address within 200 meters of the point in AMap coordinates; the answer arrives
     * asynchronously in geocodeSearchListener.
     */
    private void geocoderSearch(double lat, double lng) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    /**
     * Places the icon so its bottom edge sits on the map's center. For example, with a 1080×1200
     * map and a 60×80 icon, x = 540 − 30 = 510 and y = 600 − 80 = 520, so the icon spans 520 to
     * 600 vertically. This runs again on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int x = mRlMapLayout.getWidth() / 2 - mIvCenterIcon.getWidth() / 2;
        int y = mRlMapLayout.getHeight() / 2 - mIvCenterIcon.getHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvCenterIcon.getLayoutParams();
        layoutParams.setMargins(x, y, 0, 0);
        mIvCenterIcon.setLayoutParams(layoutParams);
    }

    /**
     * Builds a new PoiSearch on each call, with an empty category; results go to
     * poiSearchListener, and exceptions are only logged.
     */
    private void searchPoi(String kw, String city) {
        try {
            //初始化poi查询条件
            PoiSearch.Query query = new PoiSearch.Query(kw, "", city);
            //keyword 表示搜索字符串
            //city 指定搜索城市

            mPoiSearch = new PoiSearch(this, query);
            //设置poi监听
            mPoiSearch.setOnPoiSearchListener(poiSearchListener);
            //POI异步搜索
            mPoiSearch.searchPOIAsyn();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A click on R.id.layout falls into the default branch and does nothing here.
     */
    @OnClick({R.id.back_layout, R.id.hand_location, R.id.title_right, R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.hand_location:
                requestLocClick();
                break;
            case R.id.title_right:
                // Entry type 1 returns mLocationData to the caller. Any other type stores it in
                // the application and posts LocationEvent for subscribers before exit.
                if (entryType == 1) {
                    Intent intent = new Intent();
                    // Carries whatever the last camera move and geocode stored; if a geocode is
                    // still pending, the coordinates can be newer than the address text.
                    intent.putExtra("loc_data", mLocationData);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    DDApplication.getInstance().setLocation(mLocationData);
                    EventBus.getDefault().post(new LocationEvent());
                    exit();
                }

                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request code, coming back to this screen re-runs the permission check, and
        // when permission is held that re-tests the location service in needPermission.
        LocationActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }

    /**
     * Runs once both permissions are held. It replays any cached fix, closes the never-ask dialog
     * if one is open, and shows locationDialog while the system location service is off or
     * dismisses it once the service is on.
     */
    void needPermission() {
        requestLocClick();
        //需要定位的权限判断 权限已经被授予
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        boolean locServiceEnable = LocationUtils.isLocServiceEnable(this);
        if (!locServiceEnable) {
            // The dialog is skipped when isFastClick reports a call shortly before, so rapid
            // repeated checks do not stack it.
            if (!FastClickUtils.isFastClick()) {
                locationDialog.show();
            }
        } else {
            locationDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the dispatcher's own request code is acted on.
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A plain denial does nothing; the next check happens through onActivityResult or the
     * explanation dialog's OK button.
     */
    void permissionDenied() {
    }

    /**
     * Stays null until neverAsk creates it; needPermission dismisses it when set.
     */
    private PermissionDialog permissionDialog;

    /**
     * Reached when the user denied and the system will no longer show the rationale, so a dialog
     * listing both permissions is shown instead of a request.
     */
    void neverAsk() {
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        permissionDialog = new PermissionDialog(this, "首页服务需获取您的位置，匹配您附近的店铺，未开启定位将影响您的正常使用", permissions);
        permissionDialog.show();
    }

    /**
     * 移动地图到指定位置
     */
    private void refreshLocation(double lat, double lng) {
        CameraPosition cameraPosition = new CameraPosition(new LatLng(lat, lng), 17, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);

        aMap.animateCamera(cameraUpdate, 200, new AMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }
        });

        geocoderSearch(lat, lng);
    }

    /**
     * Called for every camera-change frame; it updates only the coordinates and the placeholder
     * text, not the address fields.
     */
    public void getPosition(LatLng latLng) {
        mLocationData.setLatitude(latLng.latitude);
        mLocationData.setLongitude(latLng.longitude);
        mTvAddress.setText("定位中...");
    }

    /**
     * Clearing the box fires the watcher's empty branch, which hides the list. With a cached fix,
     * the replay recenters the map and re-geocodes without a new location request; with no fix,
     * only the clearing happens.
     */
    public void requestLocClick() {
        mEtSearch.setText("");
        if (mAMapLocation != null) {
            locListener.onLocationChanged(mAMapLocation);
        }
    }


    /**
     * 地图生命周期同步
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mlocationClient != null) {
            mlocationClient.stopLocation();//停止定位
            mlocationClient.onDestroy();//销毁定位客户端
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
