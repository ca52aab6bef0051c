/*
 * Carries six public boolean flags in a nested object reached through getData; getData returns
 * null until setData runs.
 */
package com.valvitec.red.bean;

public class PayConfigBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A flag that is never set reads false, the same as an explicit false.
         */
        public boolean QuickPay;
        public boolean AliPay;
        public boolean Balance;
        public boolean ZyPay;
        public boolean HuaBei;
        public boolean WeChat;
    }
}
