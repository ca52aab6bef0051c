/*
 * Gets a single location fix from the AMap SDK and passes it on as the app's own Location type.
 * The constructor builds and configures one client. startLoc stores the caller's listener and
 * starts locating. The SDK callback converts the first successful fix, forwards it and stops the
 * client. release destroys the client.
 */
package com.valvitec.red.utils.loc;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valvitec.red.bean.Location;
import com.valvitec.red.view.base.DDApplication;

public class GaoDeLocationUtil implements LocationInter{

    /**
     * This is null before setup, after a failed setup and after release, and startLoc needs it to
     * be non-null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private Context context;
    private LocationListener locationListener;

    public GaoDeLocationUtil(Context context) {
        this.context = context;
        initConfig();
    }


    private AMapLocationListener locListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.i("test", "onLocationChanged" + location);
            if (location != null) {
                // Only error code 0 counts. Null results and errors are logged and then dropped,
                // so the listener is not called for them.
                if (location.getErrorCode() == 0) {

                    Location location1 = new Location(location.getLatitude(), location.getLongitude(), location.getStreet());
                    location1.setLoc(true);
                    location1.setProvince(location.getProvince());//省信息
                    location1.setCity(location.getCity());//城市信息
                    location1.setArea(location.getDistrict());
                    location1.setStreet(location.getStreet());
                    // The address field holds the point-of-interest name, not a full postal
                    // address.
                    location1.setAddress(location.getPoiName());


                    if (locationListener != null){
                        locationListener.onLocateCompleted(location1);
                    }

                    // Stops after the first fix, matching the once-only option set in initConfig.
                    mlocationClient.stopLocation();
                }
            }
        }
    };




    @Override
    public void startLoc(LocationListener locationListener) {

        this.locationListener = locationListener;
        Log.i("test","sartLocation");

        mlocationClient.setLocationListener(locListener);

        mlocationClient.startLocation();

    }


    private void initConfig(){
        try {
            if (null == mlocationClient) {
                // The client is built from the application instance, not from the stored context.
                mlocationClient = new AMapLocationClient(DDApplication.getInstance());
                mlocationClient.setLocationListener(locListener);

                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setNeedAddress(true);
                mLocationOption.setOnceLocation(true);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setInterval(100000);
                mlocationClient.setLocationOption(mLocationOption);

            }
        } catch (Exception e1) {
            // A failed setup is only printed, and the client stays null.
            e1.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            // Setting the field to null makes a second release do nothing.
            mlocationClient = null;
        }
    }
}
