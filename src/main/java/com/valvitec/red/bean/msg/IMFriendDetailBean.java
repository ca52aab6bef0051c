package com.valvitec.red.bean.msg;

public class IMFriendDetailBean {
    private String msg;
    private FriendBean data;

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
