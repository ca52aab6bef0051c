/*
 * Holds city, poi and addr strings, two double coordinates and an optional distance.
 */
package com.valvitec.red.bean;

public class MyLoc {
    private String city;
    private String poi;
    private String addr;
    private double lat1;
    private double lon1;
    /**
     * distance is a boxed Double, so it is null until set, while lat1 and lon1 start at 0.0.
     */
    private Double distance;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLat1() {
        return lat1;
    }

    public void setLat1(double lat1) {
        this.lat1 = lat1;
    }

    public double getLon1() {
        return lon1;
    }

    public void setLon1(double lon1) {
        this.lon1 = lon1;
    }

    /**
     * Assigning the result to a primitive double unboxes it and throws NullPointerException while
     * distance is still null.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
