/*
 * Holds only a list of rows, with no code or message field. Each row carries a product_title,
 * group_price and small_img_file string.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RecentBrowsingBean {
    /**
     * Null until setData runs, which differs from an empty list, so iterate only after a null
     * check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String product_title;
        /**
         * group_price is text; numeric use needs parsing.
         */
        private String group_price;
        private String small_img_file;

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getSmall_img_file() {
            return small_img_file;
        }

        public void setSmall_img_file(String small_img_file) {
            this.small_img_file = small_img_file;
        }
    }
}
