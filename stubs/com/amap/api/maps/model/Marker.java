// Stand-in for the AMap map SDK's marker handle returned by AMap.addMarker (plain stand-in).
package com.amap.api.maps.model;

public final class Marker {
}
