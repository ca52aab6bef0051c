/*
 * Wraps a code string and one payload of eight public String fields, read directly because the
 * payload has no accessors.
 */
package com.valvitec.red.bean;

public class PartnerIncomeDetailBean {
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
        public String type;
        /**
         * fee and status are text here, so any numeric use needs parsing first.
         */
        public String fee;
        public String order_time;
        public String account_type;
        public String status;
        public String order_code;
        public String shop_name;
        public String user_name;
    }
}
