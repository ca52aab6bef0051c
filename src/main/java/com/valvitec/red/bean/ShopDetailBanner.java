/*
 * Holds a code, a message and a list of strings in data; setData keeps the given list itself
 * rather than a copy, and every field stays null until set.
 */
package com.valvitec.red.bean;

import java.util.List;

public class ShopDetailBanner {
    private String code;
    private String msg;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
