/*
 * Holds one nested record for a bill entry: two public string fields plus nine private fields with
 * accessors. Nothing is derived or checked; each getter returns exactly what was last set, and
 * getData is null until setData is called.
 */
package com.valvitec.red.bean;

public class PocketBillDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Public fields are read and written directly, so no accessor runs for order_id or
         * to_user_info.
         */
        public String order_id;
        public String to_user_info;
        /**
         * An int, so a missing value reads as 0 and matches a real 0.
         */
        private int busi_type;
        /**
         * order_type and orderTypeStr are separate fields; setting one leaves the other unchanged.
         */
        private String order_type;
        private String orderTypeStr;
        private String shop_image;
        private String shop_name;
        /**
         * price and create_time are plain strings with no parsing or format check. Any arithmetic
         * or date handling must parse them and cope with null.
         */
        private String price;
        private String create_time;
        private String order_no;
        private String log_notes;

        public int getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(int busi_type) {
            this.busi_type = busi_type;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrderTypeStr() {
            return orderTypeStr;
        }

        public void setOrderTypeStr(String orderTypeStr) {
            this.orderTypeStr = orderTypeStr;
        }

        public String getShop_image() {
            return shop_image;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getLog_notes() {
            return log_notes;
        }

        public void setLog_notes(String log_notes) {
            this.log_notes = log_notes;
        }
    }
}
