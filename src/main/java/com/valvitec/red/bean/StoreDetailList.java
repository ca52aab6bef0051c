/*
 * Holds a code, a message and a list of DataBean groups; each group pairs a shop_id and type_name
 * with a list of ProductsBean items carrying id, title, group_price and small_img_file. Reaching a
 * product means getData, then a group's getProducts, then an item, and any of those lists can be
 * null.
 */
package com.valvitec.red.bean;

import java.util.List;

public class StoreDetailList {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of products; the list passed to setProducts is kept itself, not copied, so later
     * changes to that list show here.
     */
    public static class DataBean {
        private String shop_id;
        private String type_name;
        private List<ProductsBean> products;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * ProductsBean is a static nested class of DataBean, so outside code names it
         * StoreDetailList.DataBean.ProductsBean.
         */
        public static class ProductsBean {
            private String product_id;
            private String product_title;
            /**
             * The price is kept as text, so any comparison must parse it; comparing the strings
             * directly would put "10" before "9".
             */
            private String group_price;
            private String small_img_file;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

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
}
