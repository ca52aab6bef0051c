/*
 * Holds a code, a message and a single PocketWithDrawBean in data; SmallBalanceDateBean carries a
 * list of the same type.
 */
package com.valvitec.red.bean;

public class WithDrawBean {
    private String code;
    private String msg;
    private PocketWithDrawBean data;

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

    public PocketWithDrawBean getData() {
        return data;
    }

    public void setData(PocketWithDrawBean data) {
        this.data = data;
    }
}
