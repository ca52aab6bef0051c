/*
 * Exposes a code, a message and a serializable payload of date and money strings through getters
 * only; with no setters, outside code cannot assign them through this class.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class PartnerTimeStatusBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String date;
        public String money;
    }
}
