// Stand-in for the AMap location SDK's location fix (plain stand-in): carries the values
// AMapLocationClient read from system properties; error code 0 means a fix was set.
package com.amap.api.location;

/**
 * In this stub the location keeps only eight values, fixed at construction and with no setters,
 * while the SDK's AMapLocation extends Android's Location and carries many more fields.
 */
public class AMapLocation {
    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String poiName;

    AMapLocation(int errorCode, double latitude, double longitude, String province, String city,
                 String district, String street, String poiName) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getPoiName() {
        return poiName;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", latitude=" + latitude + ", longitude=" + longitude
                + ", city=" + city + ", street=" + street + ", poiName=" + poiName + "}";
    }
}
