/*
 * Holds a message, a Page and a list of PocketWithDrawBean entries in data; there is no code field
 * here, and every field stays null until set.
 */
package com.valvitec.red.bean;

import java.util.List;

public class SmallBalanceDateBean {
    private String msg;
    private List<PocketWithDrawBean> data;
    private Page page;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PocketWithDrawBean> getData() {
        return data;
    }

    public void setData(List<PocketWithDrawBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
