/*
 * Holds a code and a DataBean with loan_fee and order_type, both kept as strings.
 */
package com.valvitec.red.bean;

public class TiKuanResultBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Neither field is parsed or checked here, so a caller that needs loan_fee as a number must
     * parse it and handle a null or malformed value.
     */
    public static class DataBean {
        private String loan_fee;
        private String order_type;

        public String getLoan_fee() {
            return loan_fee;
        }

        public void setLoan_fee(String loan_fee) {
            this.loan_fee = loan_fee;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }
    }
}
