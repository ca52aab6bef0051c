/*
 * Response wrapper that pairs a code string with a list of FriendBean records; data stays null
 * until setData is called.
 */
package com.valvitec.red.bean.msg;

import java.util.List;

public class IMFriendSendListBean {
    private String code;
    private List<FriendBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FriendBean> getData() {
        return data;
    }

    public void setData(List<FriendBean> data) {
        this.data = data;
    }
}
