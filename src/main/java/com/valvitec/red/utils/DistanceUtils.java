/*
 * Measures the straight-line distance between two map coordinates through AMapUtils and shows it
 * as metres or kilometres.
 */
package com.valvitec.red.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class DistanceUtils {

    /**
     * Values below 1000 print as metres; larger ones are divided by 1000. For example, 850 gives
     * 850.00m and 2500 gives 2.50km.
     */
    public static String getDistance_km(LatLng start_point, LatLng end_point) {
        double distance = getDistance(start_point, end_point);
        return distance < 1000 ? String.format("%.2f", distance) + "m" :
                String.format("%.2f", distance / 1000) + "km";
    }

    /**
     * A missing point on either side gives 0 rather than an exception.
     */
    public static Double getDistance(LatLng start_point, LatLng end_point) {
        if (start_point == null || end_point == null) {
            return (double) 0;
        }
        return (double) AMapUtils.calculateLineDistance(start_point, end_point);
    }
}
