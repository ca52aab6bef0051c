/*
 * Holds a product detail response: a status code and message wrap one DataBean with the product's
 * ids, titles, prices, stock counts, images, rule text, an SKU list, a group-user list and an
 * optional ActivityBean. Each class is a passive holder with no checks or derived values. The
 * outer class, DataBean and ActivityBean implement Serializable, so serializing a response also
 * walks the sku and product_group_user lists and needs their elements to be serializable too.
 */
package com.valvitec.red.bean;

import com.valvitec.red.bean.goods.SKUBean;

import java.io.Serializable;
import java.util.List;

public class ShopDetailBean implements Serializable {


    private String code;
    private String msg;
    /**
     * data stays null until setData is called, so readers of getData must handle a missing
     * payload.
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
     * Field declarations sit among the accessors; Java field scope is the whole class, so their
     * position has no effect.
     */
    public static class DataBean implements Serializable {

        private String loan_permit;
        /**
         * zy_pay and source are primitive ints that read 0 when never set, which cannot be told
         * apart from an explicit 0.
         */
        private int zy_pay;
        private String shop_id;
        private String product_type_name;
        /**
         * sale_num, total_num and rest_num are separate Strings; nothing here computes rest_num
         * from the other two or checks that they agree, and callers must parse them before any
         * arithmetic.
         */
        private String sale_num;
        private String product_id;
        /**
         * video_file is public with no accessor, unlike its neighbours, so it is read and written
         * directly.
         */
        public String video_file;
        private String big_img_file;
        private String product_title;
        /**
         * Prices (original_price, discount_price, group_price, product_price) are Strings, so
         * comparing or adding them needs parsing first; an unset price reads null, not zero.
         */
        private String original_price;
        private String discount_price;
        private String group_price;
        private String send_support;
        private int source;

        public ActivityBean getActivity_data() {
            return activity_data;
        }

        public void setActivity_data(ActivityBean activity_data) {
            this.activity_data = activity_data;
        }

        /**
         * activity_data is null when never set, so code reading ActivityBean fields must check it
         * first.
         */
        private ActivityBean activity_data;

        public int getZy_pay() {
            return zy_pay;
        }

        public void setZy_pay(int zy_pay) {
            this.zy_pay = zy_pay;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        /**
         * getSku and getProduct_group_user return the stored lists themselves, not copies, so
         * edits through them change this bean.
         */
        public List<SKUBean> getSku() {
            return sku;
        }

        public void setSku(List<SKUBean> sku) {
            this.sku = sku;
        }

        private List<SKUBean> sku;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        private String product_price;
        private String product_type_id;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        private String up_time;
        private String status;

        public String getLoan_permit() {
            return loan_permit;
        }

        public void setLoan_permit(String loan_permit) {
            this.loan_permit = loan_permit;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_type_id() {
            return product_type_id;
        }

        public void setProduct_type_id(String product_type_id) {
            this.product_type_id = product_type_id;
        }

        public String getUp_time() {
            return up_time;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getRest_num() {
            return rest_num;
        }

        public void setRest_num(String rest_num) {
            this.rest_num = rest_num;
        }

        public String getSmall_img_file() {
            return small_img_file;
        }

        public void setSmall_img_file(String small_img_file) {
            this.small_img_file = small_img_file;
        }

        public String getBig_img_file() {
            return big_img_file;
        }

        public void setBig_img_file(String big_img_file) {
            this.big_img_file = big_img_file;
        }

        public String getUse_rule() {
            return use_rule;
        }

        public void setUse_rule(String use_rule) {
            this.use_rule = use_rule;
        }

        public String getProduct_type_name() {
            return product_type_name;
        }

        public void setProduct_type_name(String product_type_name) {
            this.product_type_name = product_type_name;
        }

        private String total_num;
        private String rest_num;
        private String small_img_file;
        private String use_rule;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public List<GroupUserBean> getProduct_group_user() {
            return product_group_user;
        }

        public void setProduct_group_user(List<GroupUserBean> product_group_user) {
            this.product_group_user = product_group_user;
        }

        private List<GroupUserBean> product_group_user;

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getSend_support() {
            return send_support;
        }

        public void setSend_support(String send_support) {
            this.send_support = send_support;
        }
    }

    /**
     * ActivityBean exposes public fields only. Its discount_price is separate from DataBean's
     * discount_price, so the two can differ and nothing here picks between them; activity_status
     * is a primitive int reading 0 until set, and every time field is a String.
     */
    public static class ActivityBean implements Serializable {
        public String open_time;
        public String end_time;
        public String start_time;
        public String discount_price;
        public String order_end_time;
        public String order_start_time;
        public int activity_status;
        public String draw_price;
    }
}
