/*
 * Has the same three fields as ProtocolLogin (a string code, a message and a UserInfo payload) but
 * is kept as a separate type. All are null until set.
 */
package com.valvitec.red.bean;

public class ProtocolRegist {
    private String code;
    private String msg;
    private UserInfo data;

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

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
