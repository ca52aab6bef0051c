/*
 * Pairs a message with a list of rows, each holding an int bill_type and a string bill_fee.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RevenueBreakdownBean {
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

    public static class DataBean {
        /**
         * bill_type defaults to 0 when unset. bill_fee is text that needs parsing and a null check
         * before any sum.
         */
        private int bill_type;
        private String bill_fee;

        public int getBill_type() {
            return bill_type;
        }

        public void setBill_type(int bill_type) {
            this.bill_type = bill_type;
        }

        public String getBill_fee() {
            return bill_fee;
        }

        public void setBill_fee(String bill_fee) {
            this.bill_fee = bill_fee;
        }
    }
}
