/*
 * Holds the full detail of a single order: a code and message string and one payload object. The
 * payload gathers identifiers, shop values, receiver and delivery strings, fees, times, activity
 * values, status codes and a list of products. Each product adds a use_rule string to the seven
 * fields that OrderCommodityDateBean's products carry. Fields are either private with getters and
 * setters or public without accessors, and the class stores values as given and computes nothing.
 */
package com.valvitec.red.bean;

import java.util.List;

public class OrderDetailBean {
    private String code;
    private String msg;
    /**
     * data is a single object, not a list, and stays null until setData runs, so reads of
     * getData() need a null check.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each String field starts null and each int and long starts 0, so for the numeric fields an
     * unset value can't be told apart from a real 0.
     */
    public static class DataBean {
        private String order_id;
        /**
         * order_id and order_code are separate strings; nothing here derives one from the other.
         */
        private String order_code;
        private String shop_id;
        private String shop_name;
        private String shop_header;
        private String order_status;
        private String pay_type;
        /**
         * The fee fields from order_fee to ship_fee are all text, and nothing here relates them to
         * each other. Any sum or difference must be parsed and computed by the caller; "10.00"
         * minus "2.00" gives 8.00 only after both are converted.
         */
        private String order_fee;
        private String pay_fee;
        private String loan_fee;
        private String ship_fee;
        /**
         * veri_code is kept as plain text with ordinary accessors; the class applies no masking or
         * formatting to it.
         */
        private String veri_code;
        /**
         * create_time, pay_time and used_time are strings, while end_pay_time and the two activity
         * timestamps are longs; ordering or comparing across the two groups needs a conversion
         * first.
         */
        private String create_time;
        private String pay_time;
        private String used_time;
        private String order_notes;
        /**
         * receive_user, receive_mobile, address and receive_no are free-form strings with no
         * format checks here, so any validation belongs to the caller.
         */
        private String receive_user;
        private String receive_mobile;
        private String address;
        private String receive_no;
        private String deliver_mobile;
        /**
         * frozen_end_time is also a String, unlike end_pay_time, so it cannot be compared with the
         * long timestamps without parsing.
         */
        private String frozen_end_time;
        /**
         * activity_draw_fee and activity_fee are text, so the same parsing rule as the other fees
         * applies.
         */
        private String activity_draw_fee;
        private String activity_fee;
        /**
         * deliverStatusStr and frontPayTypeStr are stored apart from ship_status and
         * front_pay_type; this class does not keep them in step, so setting one leaves the other
         * unchanged.
         */
        private String deliverStatusStr;
        private String frontPayTypeStr;
        private int send_type;
        private int order_source;
        private int activity_status;
        /**
         * activity_is_winner is an int rather than a boolean, and like activity_status and normal
         * it reads 0 until set.
         */
        private int activity_is_winner;
        private int normal;
        private int ship_status;
        private long end_pay_time;
        /**
         * activity_start_timestamp and activity_end_timestamp are independent longs; nothing
         * enforces start before end, and both read 0 when unset, so an unset window looks like
         * start 0 and end 0.
         */
        private long activity_start_timestamp;
        private long activity_end_timestamp;
        /**
         * These three fields are public with no accessors, unlike the rest of the payload, so they
         * are read and written directly and are skipped by getter-based bean introspection.
         */
        public int loan_pay_status;
        public String front_pay_type;
        public String deliver_user_name;
        /**
         * products is stored and returned as the same list reference, so changes made through
         * either side show up in both; it stays null until setProducts is called.
         */
        private List<ProductsBean> products;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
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

        public String getOrder_fee() {
            return order_fee;
        }

        public void setOrder_fee(String order_fee) {
            this.order_fee = order_fee;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public String getLoan_fee() {
            return loan_fee;
        }

        public void setLoan_fee(String loan_fee) {
            this.loan_fee = loan_fee;
        }

        public String getShip_fee() {
            return ship_fee;
        }

        public void setShip_fee(String ship_fee) {
            this.ship_fee = ship_fee;
        }

        public String getVeri_code() {
            return veri_code;
        }

        public void setVeri_code(String veri_code) {
            this.veri_code = veri_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public String getOrder_notes() {
            return order_notes;
        }

        public void setOrder_notes(String order_notes) {
            this.order_notes = order_notes;
        }

        public String getReceive_user() {
            return receive_user;
        }

        public void setReceive_user(String receive_user) {
            this.receive_user = receive_user;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceive_no() {
            return receive_no;
        }

        public void setReceive_no(String receive_no) {
            this.receive_no = receive_no;
        }

        public String getDeliver_mobile() {
            return deliver_mobile;
        }

        public void setDeliver_mobile(String deliver_mobile) {
            this.deliver_mobile = deliver_mobile;
        }

        public String getFrozen_end_time() {
            return frozen_end_time;
        }

        public void setFrozen_end_time(String frozen_end_time) {
            this.frozen_end_time = frozen_end_time;
        }

        public String getActivity_draw_fee() {
            return activity_draw_fee;
        }

        public void setActivity_draw_fee(String activity_draw_fee) {
            this.activity_draw_fee = activity_draw_fee;
        }

        public String getActivity_fee() {
            return activity_fee;
        }

        public void setActivity_fee(String activity_fee) {
            this.activity_fee = activity_fee;
        }

        public String getDeliverStatusStr() {
            return deliverStatusStr;
        }

        public void setDeliverStatusStr(String deliverStatusStr) {
            this.deliverStatusStr = deliverStatusStr;
        }

        public String getFrontPayTypeStr() {
            return frontPayTypeStr;
        }

        public void setFrontPayTypeStr(String frontPayTypeStr) {
            this.frontPayTypeStr = frontPayTypeStr;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public int getOrder_source() {
            return order_source;
        }

        public void setOrder_source(int order_source) {
            this.order_source = order_source;
        }

        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        public int getActivity_is_winner() {
            return activity_is_winner;
        }

        public void setActivity_is_winner(int activity_is_winner) {
            this.activity_is_winner = activity_is_winner;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getShip_status() {
            return ship_status;
        }

        public void setShip_status(int ship_status) {
            this.ship_status = ship_status;
        }

        public long getEnd_pay_time() {
            return end_pay_time;
        }

        public void setEnd_pay_time(long end_pay_time) {
            this.end_pay_time = end_pay_time;
        }

        public long getActivity_start_timestamp() {
            return activity_start_timestamp;
        }

        public void setActivity_start_timestamp(long activity_start_timestamp) {
            this.activity_start_timestamp = activity_start_timestamp;
        }

        public long getActivity_end_timestamp() {
            return activity_end_timestamp;
        }

        public void setActivity_end_timestamp(long activity_end_timestamp) {
            this.activity_end_timestamp = activity_end_timestamp;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Each product has the same seven string fields as OrderCommodityDateBean's products plus
         * use_rule; the two are separate classes, so one can't be assigned to the other without
         * copying fields.
         */
        public static class ProductsBean {
            private String product_id;
            private String product_title;
            private String product_sku_image;
            private String small_img_file;
            /**
             * num and price are strings; a line total needs both parsed, so num "3" and price
             * "1.20" give 3.60.
             */
            private String num;
            private String price;
            private String attr;
            /**
             * use_rule is text like the other product fields and starts null.
             */
            private String use_rule;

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

            public String getUse_rule() {
                return use_rule;
            }

            public void setUse_rule(String use_rule) {
                this.use_rule = use_rule;
            }
        }
    }
}
