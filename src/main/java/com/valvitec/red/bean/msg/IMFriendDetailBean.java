/*
 * Response wrapper for a single friend: code and msg strings plus one FriendBean in data, which
 * getData returns as null until setData has stored one.
 */
package com.valvitec.red.bean.msg;

public class IMFriendDetailBean {
    private String code;
    private String msg;
    private FriendBean data;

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

    public FriendBean getData() {
        return data;
    }

    public void setData(FriendBean data) {
        this.data = data;
    }
}
