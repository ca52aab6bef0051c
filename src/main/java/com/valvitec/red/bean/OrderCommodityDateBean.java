/*
 * Holds one page of order entries: a code and message string, a list of orders and a Page for
 * paging. Each order keeps shop and payment values and its own list of products. Its fields mix
 * private ones with accessors and public int and String ones used directly. Products carry only
 * strings, so quantities and prices reach callers as text.
 */
package com.valvitec.red.bean;

import java.util.List;

public class OrderCommodityDateBean {
    private String code;
    private String msg;
    private List<DataBean> data;
    /**
     * page sits beside data, not inside it, so paging state stays available even when the list is
     * empty or null.
     */
    private Page page;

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean {
        private String order_id;
        private String shop_id;
        private String shop_name;
        private String shop_header;
        /**
         * order_fee is text; arithmetic on it needs parsing, and parsing a null or empty value
         * fails.
         */
        private String order_fee;
        private String order_status;
        private String pay_type;
        /**
         * create_time is a String while end_pay_time is a long, so comparing the two needs one
         * converted to the other's form first.
         */
        private String create_time;
        /**
         * shipStatusStr is stored on its own; nothing in this class derives it from ship_status,
         * so the two can disagree.
         */
        private String shipStatusStr;
        private int order_source;
        /**
         * end_pay_time is a primitive long and reads 0 when never set, which can't be told apart
         * from an explicit 0.
         */
        private long end_pay_time;
        /**
         * These five fields are public and have no accessors, so they are read and written
         * directly, and bean introspection based on getters and setters does not list them.
         */
        public int send_type;
        public int ship_status;
        public int task_type;
        public int loan_pay_status;
        public String receive_no;
        /**
         * products is stored and returned by reference and is null until setProducts runs, so
         * loops over getProducts() must check for null.
         */
        private List<ProductsBean> products;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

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

        public String getShop_header() {
            return shop_header;
        }

        public void setShop_header(String shop_header) {
            this.shop_header = shop_header;
        }

        public String getOrder_fee() {
            return order_fee;
        }

        public void setOrder_fee(String order_fee) {
            this.order_fee = order_fee;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getShipStatusStr() {
            return shipStatusStr;
        }

        public void setShipStatusStr(String shipStatusStr) {
            this.shipStatusStr = shipStatusStr;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public long getEnd_pay_time() {
            return end_pay_time;
        }

        public void setEnd_pay_time(long end_pay_time) {
            this.end_pay_time = end_pay_time;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Every product field is a String, num and price included, so a total such as num times
         * price needs both parsed first; for num "2" and price "3.50" that gives 7.00.
         */
        public static class ProductsBean {
            private String product_id;
            private String product_title;
            private String product_sku_image;
            private String small_img_file;
            private String num;
            private String price;
            private String attr;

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

            public String getProduct_sku_image() {
                return product_sku_image;
            }

            public void setProduct_sku_image(String product_sku_image) {
                this.product_sku_image = product_sku_image;
            }

            public String getSmall_img_file() {
                return small_img_file;
            }

            public void setSmall_img_file(String small_img_file) {
                this.small_img_file = small_img_file;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }
        }
    }
}
