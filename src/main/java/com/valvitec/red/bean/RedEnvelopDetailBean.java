/*
 * Holds a message, a list of rows and a Page object. Each row carries shop_name, shop_header,
 * create_time and red_fee strings with accessors.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RedEnvelopDetailBean {
    private String msg;
    /**
     * Null until setData runs; an empty list and an unset list need separate handling.
     */
    private List<DataBean> data;
    private Page page;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Only red_fee has an initial value; the other row fields stay null until set.
     */
    public static class DataBean {
        private String shop_name;
        private String shop_header;
        private String create_time;
        /** "0" until an answer sets it: the reward detail screens list rows made before any data. */
        private String red_fee = "0";

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_header() {
            return shop_header;
        }

        public void setShop_header(String shop_header) {
            this.shop_header = shop_header;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRed_fee() {
            return red_fee;
        }

        /**
         * Passing null here replaces the initial value, so getRed_fee can still return null after
         * an explicit set.
         */
        public void setRed_fee(String red_fee) {
            this.red_fee = red_fee;
        }
    }
}
