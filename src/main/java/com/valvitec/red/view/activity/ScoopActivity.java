/*
 * Lets the user dig for red packets near their position on an AMap map. onCreate binds views,
 * starts a one-shot high-accuracy location client, runs the location permission check through
 * ScoopActivityPermissionsDispatcher and loads the winner marquee. A good fix is stored in
 * mCurrentLat/mCurrentLon, marked on the map and sent to the radius endpoint. A click on the scoop
 * button plays the radar animation and, 300 ms later, posts those coordinates to the dig endpoint.
 * A dig that returns markers sets isDigRed, so the next click leaves the screen instead of digging
 * again; the map view gets its lifecycle calls forwarded from onCreate, onResume, onStop and
 * onDestroy.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.PermissionUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.ProtocolScoolRadius;
import com.valvitec.red.bean.ProtocolScoolSearch;
import com.valvitec.red.bean.RedRadioListBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.LocationDialog;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.dialog.RedNoManualDialog;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.RefreshRedEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.LocationUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.activity.account.PerfectInfoActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SensorEventListener so it can receive the orientation sensor registered in onResume;
 * the heading kept from it is written only by onSensorChanged.
 */
public class ScoopActivity extends BaseActivity implements SensorEventListener {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.bmapView)
    TextureMapView mMapView;//地图
    @BindView(R.id.leida_image)
    ImageView leidaImage;//雷达动画
    @BindView(R.id.scoop_button)
    TextView scoopButton;
    @BindView(R.id.btn_share)
    TextView btn_share;
    @BindView(R.id.radius_text)
    TextView radiusText;
    @BindView(R.id.marquee_tv)
    TextView marquee_tv;
    private LocationDialog locationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_scoop_view);
        ButterKnife.bind(this);
        // Created before initUi because initMap runs the permission check, which calls
        // needPermission at once when permission is already held, and needPermission uses this
        // dialog.
        locationDialog = new LocationDialog(this);
        // The map view must get the saved state before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);

        initUi();
    }

    /**
     * Assigned in initMap and null before it; the location listener, marker drawing and clear
     * calls all rely on it.
     */
    private AMap aMap;

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("挖红包");
        // Kept in a field because onResume registers and onStop unregisters this activity as a
        // listener with it.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        initMap();
        getRedRadio();

    }


    //地图初始化
    private void initMap() {
        // Any exception during setup is printed and swallowed, so aMap or the location client can
        // stay unset.
        try {

            aMap = mMapView.getMap();//获取地图
            // Starts at zoom 17; the first good fix animates the camera out to zoom 13.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.setMyLocationEnabled(false);//设置是否支持显示定位 定位服务
            //设置地图UI控件
            UiSettings ui = aMap.getUiSettings();//获取 地图上的UI组件
            ui.setZoomControlsEnabled(false);//是否显示缩放按钮
            ui.setScaleControlsEnabled(false);//是否显示比例尺
            mlocationClient = new AMapLocationClient(this);

            mLocationOption = new AMapLocationClientOption();
            // Once mode, so the listener expects a single fix; it also stops the client itself
            // after a good one.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
            mLocationOption.setInterval(100000);
            mlocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
            mlocationClient.setLocationListener(locListener);//设置定位回调监听
            // The check runs before startLocation, but startLocation is called right after it
            // whether or not the permission request is still pending.
            ScoopActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
            mlocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK moves on to the runtime request in permissionExcute; cancel does nothing.
     */
    private void showLocPreDialog() {
        AlertPermissionDialog permissionDialog = new AlertPermissionDialog(ScoopActivity.this, "是否允许访问位置权限，以便显示您附近商家投放的红包");
        permissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                permissionExcute();
            }

            @Override
            public void onCancel() {
            }
        });
        permissionDialog.show();
    }

    /**
     * Android 6 动态权限
     */
    public void permissionExcute() {
        // Asks for the LOCATION group through the blankj PermissionUtils; on grant it runs the
        // same dig flow as the scoop button, and on any denial it opens this app's system settings
        // page.
        PermissionUtils.permission("LOCATION")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Compares the coordinates as text with "4.9E-324", the string form of
                        // Double.MIN_VALUE; a match on either one shows a toast and no dig is
                        // sent.
                        if (String.valueOf(mCurrentLon).equals("4.9E-324") || String.valueOf(mCurrentLat).equals("4.9E-324")) {
                            DDToast.makeText(ScoopActivity.this, "定位失败请检查网络!");
                        } else {
                            scoopButton.setEnabled(false);
                            playAnimation();
                            // The 300 ms delay lets the radar animation appear before the request
                            // goes out.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startFetch(mCurrentLon + "", mCurrentLat + "");
                                }
                            }, 300);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                })
                .request();
    }

    /**
     * Start at 0.0 and change only on a fix with error code 0, so a dig before any fix sends "0.0"
     * for both.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy = 0.f;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    /**
     * Only a location with error code 0 is used; any other code leaves the old coordinates in
     * place and the client running.
     */
    private AMapLocationListener locListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(final AMapLocation location) {
            Log.i("test", "onLocationChanged" + location.toString());
            if (location != null && location.getErrorCode() == 0) {
                LatLng cur = new LatLng(location.getLatitude(), location.getLongitude());
                // Moves to zoom 13 here; refreshLocation then animates to the same point again
                // with a marker.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cur, 13));
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                mCurrentAccracy = 0;
                refreshLocation(mCurrentLat, mCurrentLon);
                // Stops the client after the first good fix, so later position changes are not
                // followed.
                mlocationClient.stopLocation();
            }
        }

    };


    /**
     * Set only when the azimuth jumps by more than 1 degree from the previous sample: with lastX
     * 10.0, a reading of 10.6 leaves it unchanged and a reading of 11.5 sets it to 11.
     */
    private int mCurrentDirection = 0;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For TYPE_ORIENTATION, index DATA_X (0) holds the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
        }
        // lastX follows every sample, so a slow drift, e.g. 10.0, 10.6, 11.5, never passes the
        // threshold.
        lastX = x;
    }

    private Double lastX = 0.0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Receives clicks from the back, scoop and share views through the debounced listeners set up
     * in ScoopActivity_ViewBinding.
     */
    @OnClick({R.id.back_layout, R.id.scoop_button,R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_share:
               showShareDialog();
                break;
            case R.id.scoop_button:
                // A user with no birthday is sent to PerfectInfoActivity and no dig starts.
                if (TextUtils.isEmpty(DDApplication.getInstance().getUser_2().getBirthday())) {
                    showActivity(this, PerfectInfoActivity.class);
                    return;
                }
                // After a dig that returned markers, a click stops the animation, schedules the
                // map clear and exits rather than digging again.
                if (isDigRed) {
                    inttvisible();
                    exit();
                } else {
                    // The radius text is hidden while digging; both startFetch callbacks make it
                    // visible again.
                    radiusText.setVisibility(View.INVISIBLE);
                    scoopButton.setEnabled(false);
                    playAnimation();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startFetch(mCurrentLon + "", mCurrentLat + "");
                        }
                    }, 300);
                    // The statistics event is logged with an empty map as soon as the click
                    // happens, before the dig result is known.
                    HashMap<String, String> map = new HashMap<>();
                    StatisticsUtil.onEvent("start_dig_click", map);


                }
                break;

        }
    }

    /**
     * 权限获取
     */
    void needPermission() {
        // Closes the "never ask" dialog from neverAsk, if one was shown, because by now the
        // permission is held.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // With the system location service off, locationDialog is shown, but only when
        // FastClickUtils.isFastClick() returns false; with the service on, any open one is closed.
        if (!LocationUtils.isLocServiceEnable(ScoopActivity.this)) {
            if (!FastClickUtils.isFastClick()) {
                locationDialog.show();
            }
        } else {
            locationDialog.dismiss();
        }
    }

    /**
     * 权限详情跳转处理
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls needPermission, neverAsk or
        // permissionDenied.
        ScoopActivityPermissionsDispatcher.onRequestPermissionsResult(ScoopActivity.this, requestCode, grantResults);
    }

    /**
     * 拒绝后
     */
    void permissionDenied() {

    }
    /**
     * 拒绝后询问
     */
    void neverAsk() {

        // Both location permissions are passed to the dialog, and it is kept in a field so
        // needPermission can close it later.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        permissionDialog = new PermissionDialog(this, "首页服务需获取您的位置，匹配您附近的店铺，未开启定位将影响您的正常使用", permissions);
        permissionDialog.show();
    }
    /**
     * Set only by neverAsk, so it stays null until permission has been denied without a rationale.
     */
    private PermissionDialog permissionDialog;

    /**
     * 位置更新
     */
    private void refreshLocation(double mCurrentLat, double mCurrentLon) {
        // The parameters shadow the fields, so this.-prefixed writes are needed; the coordinates
        // go to the radius request as strings, e.g. 116.4 becomes "116.4".
        this.mCurrentLat = mCurrentLat;
        this.mCurrentLon = mCurrentLon;
        mCurrentAccracy = 0.f;
        moveToCurrentLatLon(mCurrentLat, mCurrentLon);
        startFetchRadius(mCurrentLon + "", mCurrentLat + "");

    }

    /**
     * 移动到当前定位点
     * @param mCurrentLat
     * @param mCurrentLon
     */
    private void moveToCurrentLatLon(double mCurrentLat, double mCurrentLon) {

        // Each call adds another marker and removes none; startFetch calls this after every dig
        // response.
        final MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(new LatLng(mCurrentLat, mCurrentLon));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.layout_loc_market_img, null);
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
        // Camera target at zoom 13 with tilt 0 and bearing 0, animated over 200 ms; both callbacks
        // are empty.
        CameraUpdate cameraUnpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mCurrentLat, mCurrentLon), 13,0,0));
        aMap.animateCamera(cameraUnpdate, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }




    /**
     * @return void
     * @Description 获取挖红包半径
     */
    private void startFetchRadius(String longitude, String latitude) {
        // Failures are ignored, so the radius text keeps its layout text when the request fails.
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SCOOP_RED_RADIUS, new FastCallback<ProtocolScoolRadius>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ProtocolScoolRadius bean, int id) {
                if (bean != null) {
                    stopAnimation();
                    //挖红包半径
                    if (bean != null) {
                        try {
                            // A response without data throws here; the exception is printed and
                            // the text stays unchanged.
                            radiusText.setText("您的挖红包半径为" + bean.getData().getRadius() + "米");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


    }

    /**
     * Cleared at the start of each dig and set only when a dig returns at least one show_data
     * entry; onViewClicked reads it to pick exit or dig.
     */
    private boolean isDigRed = false;

    /**
     * @return void
     * @Description 挖红包
     */
    private void startFetch(String longitude, String latitude) {
        // Reset before the request so a failed dig never leaves an earlier result's state behind.
        isDigRed = false;
        // The final copies let the callback draw around the coordinates that were sent, not
        // whatever the fields hold when the reply arrives.
        final String lng = longitude;
        final String lat = latitude;
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SCOOP_RED, new FastCallback<ProtocolScoolSearch>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the UI goes back to idle: radar hidden, radius text and button shown,
                // button enabled.
                stopAnimation();
                radiusText.setVisibility(View.VISIBLE);
                scoopButton.setVisibility(View.VISIBLE);
                scoopButton.setEnabled(true);
            }

            @Override
            public void onResponse(ProtocolScoolSearch bean, int id) {
                // Visibility is restored before the null check, so with a null bean the button
                // reappears but stays disabled and the radar stays visible.
                radiusText.setVisibility(View.VISIBLE);
                scoopButton.setVisibility(View.VISIBLE);
                if (bean != null) {
                    stopAnimation();
                    if (bean != null) {
                        scoopButton.setEnabled(true);
                        // Code "0" draws the result, "10003" opens the dialog that offers sharing,
                        // and any other code shows the server message.
                        if (bean.getCode().equals("0")) {
                            initResonseSuccess(bean, lng, lat);
                        } else if (bean.getCode().equals("10003")) {
                            showHintDialog();
                        } else {
                            DDToast.makeText(ScoopActivity.this, bean.getMsg());
                        }

                    }
                }
                // Puts the current-location marker back after every non-error reply, including on
                // top of a freshly cleared map.
                moveToCurrentLatLon(mCurrentLat, mCurrentLon);

            }
        });
    }

    private void showHintDialog(){
        // The dialog's share callback opens the same Share_Dialog as the share button.
        RedNoManualDialog redNoManualDialog = new RedNoManualDialog(ScoopActivity.this, new RedNoManualDialog.OnShareListener() {
            @Override
            public void onShare() {
                showShareDialog();
            }
        });
        redNoManualDialog.show();
    }
    private void showShareDialog(){
        Share_Dialog dialog = new Share_Dialog(this);
        dialog.show();
    }

    /**
     * Requires a numeric red_num when bean.getData() is non-null, because Integer.parseInt throws
     * otherwise. Missing data counts as zero packets.
     */
    private void initResonseSuccess(ProtocolScoolSearch bean, String longitude, String latitude) {
        // Listeners on the default EventBus are told to refresh before anything is drawn, whatever
        // the packet count.
        EventBus.getDefault().post(new RefreshRedEvent());
        //清空地图
        aMap.clear();
        //绘制半径
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // The circle has a fixed 3000 m radius around the request coordinates, not the radius
        // shown by startFetchRadius; fill and stroke use the same colour.
        CircleOptions circleOptions = new CircleOptions();
        // 在地图上画一个圆形
        circleOptions.center(latLng).radius(3000).fillColor(0x784d73b3)
                .strokeColor(0x784d73b3).strokeWidth(2);
        aMap.addCircle(circleOptions);

        //绘制标记
        if (bean.getData() != null && bean.getData().getShow_data() != null && bean.getData().getShow_data().size() > 0) {
            isDigRed = true;
            List<ProtocolScoolSearch.DataBean.ShowDataBean> list = bean.getData().getShow_data();
            for (ProtocolScoolSearch.DataBean.ShowDataBean dataBean : list) {
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(dataBean.getLatitude(), dataBean.getLongitude()));
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View view = layoutInflater.inflate(R.layout.layout_marker_image, null);
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
                markerOptions.setFlat(true);
                aMap.addMarker(markerOptions);
            }
        }
        radiusText.setVisibility(View.VISIBLE);
        int red_num = bean.getData() != null ? Integer.parseInt(bean.getData().getRed_num()) : 0;
        // For example, red_num "2" changes the button text to show 2 packets, while "0" or missing
        // data leaves the text as it was and shows a toast.
        if (red_num > 0) {
            scoopButton.setText("恭喜挖出" + red_num + "个红包 点击查看");
        } else {
            DDToast.makeText(this, "未发现红包,请重新挖取");
        }
    }

    private void playAnimation() {
        // Casts without a check, so the image's drawable must be an AnimationDrawable or this
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) leidaImage.getDrawable();
        animationDrawable.start();
        leidaImage.setVisibility(View.VISIBLE);
        // Hides the scoop button; the dig callbacks or inttvisible show it again.
        scoopButton.setVisibility(View.GONE);
    }

    private void stopAnimation() {
        // Only hides the radar; restoring the button is left to the caller.
        AnimationDrawable animationDrawable = (AnimationDrawable) leidaImage.getDrawable();
        animationDrawable.stop();
        leidaImage.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before the location client; both need these calls to release
        // their resources.
        mMapView.onDestroy();
        mMapView = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void inttvisible() {
        // The button and map are restored 300 ms later, and the caller exits right after
        // scheduling this.
        stopAnimation();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scoopButton.setVisibility(View.VISIBLE);
                aMap.clear();
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mMapView.onResume();
            // The orientation sensor is registered at UI rate; onStop, not onPause, unregisters
            // it, so both stay active while the activity is paused but still visible.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result, whatever its requestCode, reruns the permission check, which
        // also rechecks whether the location service is on.
        ScoopActivityPermissionsDispatcher.needPermissionWithPermissionCheck(ScoopActivity.this);
    }

    @Override
    public void onStop() {
        try {
            // The map's onPause is forwarded from onStop together with the sensor unregister,
            // before super.onStop.
            mMapView.onPause();
            mSensorManager.unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    private SensorManager mSensorManager;

    /**
     * 获取中奖详情，跑马灯
     */
    public void getRedRadio() {
        // Fetches the first page of 20 winners; a failure closes the loading dialog and lets
        // ErrorHelper report the error.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 20);

        HttpRequestUtils.getInstance().request(params, ScoopActivity.this, InterFaceConst.RED_RADIO, new FastCallback<RedRadioListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ScoopActivity.this);
            }

            @Override
            public void onResponse(RedRadioListBean bean, int id) {
                disLoadingDialog();
                if (bean == null) {
                    return;
                }
                if (!bean.getCode().equals("0")) {
                    DDToast.makeText(ScoopActivity.this, bean.getMsg());
                    return;
                }
                // An empty or missing list hides the marquee.
                if (bean.getData()!=null && bean.getData().size() > 0) {
                    marquee_tv.setVisibility(View.VISIBLE);
                    marquee_tv.setText(getTotalRedRadioStr(bean.getData()));
                    // A TextView marquee scrolls only while the view is focused or selected, so it
                    // asks for focus here.
                    marquee_tv.requestFocus();
                } else {
                    marquee_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取中奖用户拼接
     *
     * @param dataBeans
     * @return
     */
    private String getTotalRedRadioStr(List<RedRadioListBean.DataBean> dataBeans) {
        // Builds one line: the prefix, then nick name, phrase, fee and "元，" for each winner.
        StringBuilder sb = new StringBuilder();
        sb.append("恭喜用户");
        for (RedRadioListBean.DataBean dataBean : dataBeans) {
            sb.append(dataBean.getNick_name());
            sb.append("挖到大奖红包");
            sb.append(dataBean.getRed_fee() + "元，");
        }
        // Drops the last character, the trailing full-width comma, so fees 5 and 8 end as
        // "...5元，...8元"; with an empty list it would cut the last character of the prefix instead.
        sb.replace(sb.length() - 1, sb.length(), "");

        return sb.toString();
    }
}
