/*
 * Passes both calls on to an AMap-backed GaoDeLocationUtil that the constructor creates, so
 * callers only use the LocationInter type.
 */
package com.valvitec.red.utils.loc;

import android.content.Context;

public class LocationUtils implements LocationInter{

    private LocationInter locationInter;

    public LocationUtils(Context context) {
        locationInter = new GaoDeLocationUtil(context);
    }

    @Override
    public void startLoc(LocationListener locationListener) {
        locationInter.startLoc(locationListener);
    }

    @Override
    public void release() {
        locationInter.release();
    }
}
