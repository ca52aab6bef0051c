// Stand-in for the AMap map SDK's circle handle returned by AMap.addCircle (plain stand-in).
package com.amap.api.maps.model;

public final class Circle {
}
