/*
 * Holds one delivery address: the receiver, the phone, the area names, the detailed address, the
 * street and two location strings, all Strings with plain accessors. It implements Serializable,
 * so a whole address can be put in an Intent or Bundle, and its String fields serialize with it.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String address_id;
    private String receive_user;
    private String receive_mobile;
    private String city_name;
    private String address;
    private String street;
    private String location_x;
    private String location_y;

    /** The full address to send: the area names, then the detailed address. */
    public String getAllAddress() {
        // street is not included. With city_name "A B" and address "No. 1", the result is "A B No.
        // 1". A null part appears as the text null, per Java string concatenation.
        return city_name + " " + address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getReceive_user() {
        return receive_user;
    }

    public void setReceive_user(String receive_user) {
        this.receive_user = receive_user;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLocation_x() {
        return location_x;
    }

    public void setLocation_x(String location_x) {
        this.location_x = location_x;
    }

    public String getLocation_y() {
        return location_y;
    }

    public void setLocation_y(String location_y) {
        this.location_y = location_y;
    }
}
