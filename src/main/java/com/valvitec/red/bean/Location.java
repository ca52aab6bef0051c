/*
 * A serializable holder for a coordinate pair, text address parts and a boolean flag. Every value
 * goes in and out through plain accessors, with no checks and nothing computed.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class Location implements Serializable {
    private double latitude;
    private double longitude;
    private String street;
    private String city;
    private String province;
    private String area;
    private String address;
    /**
     * loc starts false and changes only through setLoc; neither constructor sets it.
     */
    private boolean loc;

    /**
     * Leaves every field at its default: coordinates 0.0, strings null and loc false.
     */
    public Location() {
    }

    /**
     * Fills only the coordinates and street; for example, new Location(31.2, 121.5, "X") still has
     * a null city, province, area and address.
     */
    public Location(double latitude, double longitude, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLoc() {
        return loc;
    }

    public void setLoc(boolean loc) {
        this.loc = loc;
    }
}
