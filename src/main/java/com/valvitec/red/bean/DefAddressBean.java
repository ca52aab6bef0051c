/*
 * Pairs an int status code with an AddressBean payload; an unset code reads as 0 and an unset
 * payload as null.
 */
package com.valvitec.red.bean;

public class DefAddressBean {
    private int code;
    private AddressBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AddressBean getData() {
        return data;
    }

    public void setData(AddressBean data) {
        this.data = data;
    }
}
