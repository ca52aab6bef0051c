// Stand-in for the AMap map SDK's marker icon (plain stand-in: the map draws nothing).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
