/*
 * Holds a string code, a message and a data object whose values are all strings, some as public
 * fields and some behind accessors.
 */
package com.valvitec.red.bean;

public class InterestsBean {
    private String code;
    private String msg;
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

    public static class DataBean {
        /**
         * order_num, interest_rate and today_alipay_base are public fields with no getters, so
         * they are read and written directly; any arithmetic on them needs parsing first.
         */
        public String order_num;
        public String interest_rate;
        public String today_alipay_base;
        private String today_base;
        private String interest_amount;

        public String getToday_base() {
            return today_base;
        }

        public void setToday_base(String today_base) {
            this.today_base = today_base;
        }

        public String getInterest_amount() {
            return interest_amount;
        }

        public void setInterest_amount(String interest_amount) {
            this.interest_amount = interest_amount;
        }
    }
}
