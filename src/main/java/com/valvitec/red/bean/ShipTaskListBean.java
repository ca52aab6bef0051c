/*
 * Holds a nested data object that groups a list of task rows with a Page object and a counts
 * string. Task rows are a sibling static class, ShipTastInfoBean, rather than a class inside
 * DataBean, so they are named ShipTaskListBean.ShipTastInfoBean. Reaching a row goes through
 * getData, then getLists, then each element, and each step can return null when never set. Nothing
 * ties counts or the Page values to the list length.
 */
package com.valvitec.red.bean;

import java.util.List;

public class ShipTaskListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setLists runs. The setter stores the passed list itself without copying it,
         * so later changes to that list show through here.
         */
        private List<ShipTastInfoBean> lists;
        private Page page;
        /**
         * counts is a string and is not derived from lists, so it can differ from the list size.
         */
        private String counts;

        public List<ShipTastInfoBean> getLists() {
            return lists;
        }

        public void setLists(List<ShipTastInfoBean> lists) {
            this.lists = lists;
        }

        public Page getPage() {
            return page;
        }

        public void setPage(Page page) {
            this.page = page;
        }

        public String getCounts() {
            return counts;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }
    }

    public static class ShipTastInfoBean {
        /**
         * An int, so a row whose status was never set reads 0, the same as a stored 0.
         */
        private int ship_status;
        private String order_no;
        private String product_name;
        /**
         * ship_fee is text; parse it before arithmetic and allow for null.
         */
        private String ship_fee;
        private String shop_name;
        private String shop_address;
        /**
         * shop_juli and user_juli are stored as given strings; nothing here computes or parses
         * them.
         */
        private String shop_juli;
        /**
         * Shop and user fields come in parallel sets: name or address, juli, mobile and a location
         * pair. Keep both sets in step when adding a field to one side.
         */
        private String shop_mobile;
        /**
         * The location values are strings, so numeric use needs parsing, and an unset value is
         * null rather than 0.
         */
        private String shop_location_x;
        private String shop_location_y;
        private String user_name;
        private String user_address;
        private String user_juli;
        private String user_mobile;
        /**
         * The user location pair takes the same string form as the shop pair, with no check that x
         * and y are both set.
         */
        private String user_location_x;
        private String user_location_y;

        public int getShip_status() {
            return ship_status;
        }

        public void setShip_status(int ship_status) {
            this.ship_status = ship_status;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getShip_fee() {
            return ship_fee;
        }

        public void setShip_fee(String ship_fee) {
            this.ship_fee = ship_fee;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_juli() {
            return shop_juli;
        }

        public void setShop_juli(String shop_juli) {
            this.shop_juli = shop_juli;
        }

        public String getShop_mobile() {
            return shop_mobile;
        }

        public void setShop_mobile(String shop_mobile) {
            this.shop_mobile = shop_mobile;
        }

        public String getShop_location_x() {
            return shop_location_x;
        }

        public void setShop_location_x(String shop_location_x) {
            this.shop_location_x = shop_location_x;
        }

        public String getShop_location_y() {
            return shop_location_y;
        }

        public void setShop_location_y(String shop_location_y) {
            this.shop_location_y = shop_location_y;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_address() {
            return user_address;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public String getUser_juli() {
            return user_juli;
        }

        public void setUser_juli(String user_juli) {
            this.user_juli = user_juli;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getUser_location_x() {
            return user_location_x;
        }

        public void setUser_location_x(String user_location_x) {
            this.user_location_x = user_location_x;
        }

        public String getUser_location_y() {
            return user_location_y;
        }

        public void setUser_location_y(String user_location_y) {
            this.user_location_y = user_location_y;
        }
    }
}
