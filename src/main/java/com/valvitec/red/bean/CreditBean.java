/*
 * Holds a code, a message and one nested DataBean of credit fields, all exposed through plain
 * getters and setters with no checks or conversion. Every value is stored exactly as set, and
 * nothing links one field to another, so any consistency between them depends on the code that
 * fills the bean.
 */
package com.valvitec.red.bean;

/**
 * 信用状态
 */

public class CreditBean {

    /**
     * code is a String, so compare it with equals rather than ==.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is called, so reading fields through getData() needs a null check
     * first.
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

    public static class DataBean {

        private String greyListInd;
        private String bsinSttn;
        /**
         * The two amounts are double and read 0.0 when never set, while every String field here
         * reads null; a 0.0 can't be told apart from an unset value.
         */
        private double wzLimtAmt;
        private double wzCanUseLimtAmt;
        /**
         * The flags and credit_next_time are held as raw Strings; nothing here parses them into
         * booleans or dates.
         */
        private String credit_flag;
        private String open_flag;
        private String bank_number;
        private String credit_next_time;
        private String amtStas;

        public String getAmtStas() {
            return amtStas;
        }

        public void setAmtStas(String amtStas) {
            this.amtStas = amtStas;
        }

        public String getGreyListInd() {
            return greyListInd;
        }

        public void setGreyListInd(String greyListInd) {
            this.greyListInd = greyListInd;
        }

        public String getBsinSttn() {
            return bsinSttn;
        }

        public void setBsinSttn(String bsinSttn) {
            this.bsinSttn = bsinSttn;
        }

        public double getWzLimtAmt() {
            return wzLimtAmt;
        }

        public void setWzLimtAmt(double wzLimtAmt) {
            this.wzLimtAmt = wzLimtAmt;
        }

        public double getWzCanUseLimtAmt() {
            return wzCanUseLimtAmt;
        }

        public void setWzCanUseLimtAmt(double wzCanUseLimtAmt) {
            this.wzCanUseLimtAmt = wzCanUseLimtAmt;
        }

        public String getCredit_flag() {
            return credit_flag;
        }

        public void setCredit_flag(String credit_flag) {
            this.credit_flag = credit_flag;
        }

        public String getOpen_flag() {
            return open_flag;
        }

        public void setOpen_flag(String open_flag) {
            this.open_flag = open_flag;
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }

        public String getCredit_next_time() {
            return credit_next_time;
        }

        public void setCredit_next_time(String credit_next_time) {
            this.credit_next_time = credit_next_time;
        }
    }
}
