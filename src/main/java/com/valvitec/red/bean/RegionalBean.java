/*
 * Pairs a string code with a nested object holding one public boolean. That boolean reads false
 * until assigned, so it cannot signal absence.
 */
package com.valvitec.red.bean;

public class RegionalBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public boolean realization;
    }
}
