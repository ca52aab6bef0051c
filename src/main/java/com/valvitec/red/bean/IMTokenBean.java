/*
 * Wraps one nested object whose only value is a public sig string, null until assigned.
 */
package com.valvitec.red.bean;

public class IMTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String sig;
    }
}
