/*
 * Carries a bill status reply: a code, a message and four amounts in data. All the amounts are
 * kept as Strings, so totals or comparisons need them parsed first.
 */
package com.valvitec.red.bean;

public class BillStatusBean {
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
         * The field names are used as they stand, including the Repy spelling, and the accessor
         * names follow them, so renaming a field renames the methods that callers use.
         */
        private String repaySum;
        private String preRepySum;
        private String ovRepySum;
        private String repyFine;

        public String getRepaySum() {
            return repaySum;
        }

        public void setRepaySum(String repaySum) {
            this.repaySum = repaySum;
        }

        public String getPreRepySum() {
            return preRepySum;
        }

        public void setPreRepySum(String preRepySum) {
            this.preRepySum = preRepySum;
        }

        public String getOvRepySum() {
            return ovRepySum;
        }

        public void setOvRepySum(String ovRepySum) {
            this.ovRepySum = ovRepySum;
        }

        public String getRepyFine() {
            return repyFine;
        }

        public void setRepyFine(String repyFine) {
            this.repyFine = repyFine;
        }
    }
}
