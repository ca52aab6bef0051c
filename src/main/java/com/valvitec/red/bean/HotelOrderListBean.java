/*
 * Holds a list of hotel order rows with an int code, a message and a page object; each row exposes
 * its values as public fields without accessors.
 */
package com.valvitec.red.bean;

import java.util.List;

public class HotelOrderListBean {
    private int code;
    private String msg;
    private List<HotelOrderItem> data;
    private Page page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HotelOrderItem> getData() {
        return data;
    }

    public void setData(List<HotelOrderItem> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class HotelOrderItem {
        public String order_id;
        public String hotel_name;
        public String plan_name;
        public String in_date;
        public String out_date;
        public String bed_type;
        public String breakfast;
        public String honus;
        public String order_fee;
        public String image;
        /**
         * order_status and num are Object, so they hold whatever value was assigned; callers must
         * check the runtime type before casting, or a ClassCastException follows.
         */
        public Object order_status;
        public Object num;
    }
}
