/*
 * Holds an int code, a list of shop rows and a Page object. Each row keeps seven private strings
 * with accessors, plus one public string, max_honus, that has no accessor and is read or written
 * directly.
 */
package com.valvitec.red.bean;

import java.util.List;

public class SearchShopsBean {
    /**
     * The code is an int here, while several other envelopes hold it as a string, so checks
     * against it must use int comparison. Unset, it reads 0.
     */
    private int code;
    private List<DataBean> data;
    private Page page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public static class DataBean {
        /**
         * shop_id is text, so equality must use equals rather than ==.
         */
        private String shop_id;
        private String shop_name;
        private String head_img_file;
        private String trade_type_name;
        private String open_time;
        private String address;
        /**
         * juli and open_time are stored as given text; nothing here parses, sorts or formats them.
         */
        private String juli;
        /**
         * Has no getter or setter, so callers reach it only as a field.
         */
        public String max_honus;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getHead_img_file() {
            return head_img_file;
        }

        public void setHead_img_file(String head_img_file) {
            this.head_img_file = head_img_file;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }
    }
}
