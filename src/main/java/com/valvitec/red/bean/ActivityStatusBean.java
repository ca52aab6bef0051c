/*
 * Carries activity state with an int code, unlike the String code of the other reply beans here.
 * Its data fields are public with no accessors, so callers read them directly. status and
 * activity_status are separate ints.
 */
package com.valvitec.red.bean;

public class ActivityStatusBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public int status;
        public int activity_status;
        public String activity_member;
        public String activity_num;
        public String activity_image;
        public String order_start_time;
        public String order_start_hour;
        public String order_end_hour;
        public String product_type_id;
    }
}
