/*
 * Envelope of a string code, a message and a nested object. That object's seven public string
 * fields are read and written directly, with no accessors or checks.
 */
package com.valvitec.red.bean;

public class ShipBillDetailBean {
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

    public static class DataBean {
        /**
         * receive_money is text; numeric use needs parsing and a null check.
         */
        public String receive_money;
        public String transaction_type;
        public String transaction_status;
        public String receive_time;
        public String order_no;
        public String shop_address;
        public String user_address;
    }
}
