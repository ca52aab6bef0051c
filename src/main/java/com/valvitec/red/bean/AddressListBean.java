/*
 * Wraps a list reply of a code, a message and a data array of AddressBean, the same type the
 * address list adapter binds row by row.
 */
package com.valvitec.red.bean;

import java.util.List;

public class AddressListBean {
    private String code;
    private String msg;
    private List<AddressBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }
}
