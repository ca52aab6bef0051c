/*
 * Holds a message and a list of DataBean income lines, each with a name, a bill date and an
 * amount, all as strings.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class SmallIncomeDateBean {
    private String msg;
    private List<DataBean> data;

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
     * Only this nested class implements Serializable, so single lines can be serialized but the
     * outer bean cannot; with no serialVersionUID declared, adding or removing a field changes the
     * default one and breaks reading older serialized copies.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String bill_date;
        /**
         * The amount is text, so sorting or summing needs parsing first.
         */
        private String bill_fee_amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBill_date() {
            return bill_date;
        }

        public void setBill_date(String bill_date) {
            this.bill_date = bill_date;
        }

        public String getBill_fee_amount() {
            return bill_fee_amount;
        }

        public void setBill_fee_amount(String bill_fee_amount) {
            this.bill_fee_amount = bill_fee_amount;
        }
    }
}
