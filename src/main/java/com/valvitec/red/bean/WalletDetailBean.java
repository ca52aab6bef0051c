/*
 * Holds a code, a message and a DataBean of four public string fields: rest_money,
 * yesterday_amount, in_interest and out_interest_user.
 */
package com.valvitec.red.bean;

public class WalletDetailBean {
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * There are no accessors here; fields are read directly, and any sums must parse the strings
     * first.
     */
    public static class DataBean {
        public String rest_money;
        public String yesterday_amount;
        public String in_interest;
        public String out_interest_user;
    }
}
