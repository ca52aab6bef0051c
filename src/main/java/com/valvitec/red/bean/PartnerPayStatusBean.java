/*
 * Holds only a payload with an int status, 0 until set, and a pay_fee string.
 */
package com.valvitec.red.bean;

public class PartnerPayStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public int status;
        public String pay_fee;
    }
}
