/*
 * Wraps a code string and a payload of four public string fields; the payload has no accessors, so
 * callers read its fields directly.
 */
package com.valvitec.red.bean;

public class PartnerAccountBean {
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
        public String balance_fee;
        public String nointer_fee;
        public String total_fee;
        public String withdraw_fee;
    }
}
