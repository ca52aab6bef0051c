/*
 * Pairs a string code with a list of per-order rows. Each row mixes two public fields with five
 * private fields behind getters and setters. The rows are Serializable while the outer holder is
 * not.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class PayInterFaceBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
     * removing a field therefore makes rows serialized before the change unreadable.
     */
    public static class DataBean implements Serializable {
        public String loan_fee;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a stored 0.
         */
        public int old_pay_type;
        private String order_type;
        private String order_id;
        private String pay_fee;
        private String pay_type;
        private String shop_name;

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
