// Stand-in for the AMap location SDK's fix listener (plain stand-in).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
