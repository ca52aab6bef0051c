/*
 * Holds a code, a message and one DataBean with bill totals and a list of RepayPlanBean rows, each
 * type implementing Serializable so the whole tree can go through Java serialization. Every amount
 * and date is a String, so sums or comparisons need parsing by the caller. Accessors store and
 * return values unchanged, and the nested list is shared, not copied.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本期账单详情
 */
public class CurrentIssueBillDetailDateBean implements Serializable{

    /**
     * code is a String; compare it with equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData runs; a freshly built bean has no DataBean.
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
     * Must implement Serializable: serializing the outer bean writes this object through the data
     * field, and a non-serializable DataBean would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * All totals here are Strings; adding repySum and repidSum with + joins text, e.g. "10" +
         * "5" gives "105", so parse to BigDecimal or double first.
         */
        private String repySum;
        private String repidSum;
        private String priUnpaidSum;
        private String priPaidSum;
        private String priOutstanding;
        /**
         * The field name StringOutstanding starts with a capital, and its accessors are
         * getStringOutstanding and setStringOutstanding; renaming it changes the bean property
         * name.
         */
        private String StringOutstanding;
        private String odpOutstanding;
        private String odiOutstanding;
        private String unBilledOdp;
        private String unBilledOdi;
        /**
         * The list's runtime type must also be serializable, as ArrayList is, for the bean to
         * serialize.
         */
        private List<RepayPlanBean> repayPlan;

        public String getRepySum() {
            return repySum;
        }

        public void setRepySum(String repySum) {
            this.repySum = repySum;
        }

        public String getRepidSum() {
            return repidSum;
        }

        public void setRepidSum(String repidSum) {
            this.repidSum = repidSum;
        }

        public String getPriUnpaidSum() {
            return priUnpaidSum;
        }

        public void setPriUnpaidSum(String priUnpaidSum) {
            this.priUnpaidSum = priUnpaidSum;
        }

        public String getPriPaidSum() {
            return priPaidSum;
        }

        public void setPriPaidSum(String priPaidSum) {
            this.priPaidSum = priPaidSum;
        }

        public String getPriOutstanding() {
            return priOutstanding;
        }

        public void setPriOutstanding(String priOutstanding) {
            this.priOutstanding = priOutstanding;
        }

        public String getStringOutstanding() {
            return StringOutstanding;
        }

        public void setStringOutstanding(String StringOutstanding) {
            this.StringOutstanding = StringOutstanding;
        }

        public String getOdpOutstanding() {
            return odpOutstanding;
        }

        public void setOdpOutstanding(String odpOutstanding) {
            this.odpOutstanding = odpOutstanding;
        }

        public String getOdiOutstanding() {
            return odiOutstanding;
        }

        public void setOdiOutstanding(String odiOutstanding) {
            this.odiOutstanding = odiOutstanding;
        }

        public String getUnBilledOdp() {
            return unBilledOdp;
        }

        public void setUnBilledOdp(String unBilledOdp) {
            this.unBilledOdp = unBilledOdp;
        }

        public String getUnBilledOdi() {
            return unBilledOdi;
        }

        public void setUnBilledOdi(String unBilledOdi) {
            this.unBilledOdi = unBilledOdi;
        }

        /**
         * Returns the stored list itself; adding or removing items through it changes this bean.
         */
        public List<RepayPlanBean> getRepayPlan() {
            return repayPlan;
        }

        public void setRepayPlan(List<RepayPlanBean> repayPlan) {
            this.repayPlan = repayPlan;
        }

        /**
         * Each row also implements Serializable, since the repayPlan list holds these objects and
         * serialization visits every element.
         */
        public static class RepayPlanBean implements Serializable {

            /**
             * isshow is the only non-String field in the row and reads false until set.
             */
            private boolean isshow;
            private String repyAmt;
            private String dueDate;
            private String priAmt;
            /**
             * StringAmt, like StringOutstanding above, keeps its capitalized name in the getter
             * and setter.
             */
            private String StringAmt;
            private String odiAmt;
            private String odpAmt;
            private String sumAmt;
            private String recAmt;
            private String unrecAmt;

            public String getRepyAmt() {
                return repyAmt;
            }

            public void setRepyAmt(String repyAmt) {
                this.repyAmt = repyAmt;
            }

            /**
             * The getter adds the boolean prefix is to the field name, giving isIsshow; java.beans
             * introspection reports the property as isshow.
             */
            public boolean isIsshow() {
                return isshow;
            }

            public void setIsshow(boolean isshow) {
                this.isshow = isshow;
            }

            public String getDueDate() {
                return dueDate;
            }

            public void setDueDate(String dueDate) {
                this.dueDate = dueDate;
            }

            public String getPriAmt() {
                return priAmt;
            }

            public void setPriAmt(String priAmt) {
                this.priAmt = priAmt;
            }

            public String getStringAmt() {
                return StringAmt;
            }

            public void setStringAmt(String StringAmt) {
                this.StringAmt = StringAmt;
            }

            public String getOdiAmt() {
                return odiAmt;
            }

            public void setOdiAmt(String odiAmt) {
                this.odiAmt = odiAmt;
            }

            public String getOdpAmt() {
                return odpAmt;
            }

            public void setOdpAmt(String odpAmt) {
                this.odpAmt = odpAmt;
            }

            public String getSumAmt() {
                return sumAmt;
            }

            public void setSumAmt(String sumAmt) {
                this.sumAmt = sumAmt;
            }

            public String getRecAmt() {
                return recAmt;
            }

            public void setRecAmt(String recAmt) {
                this.recAmt = recAmt;
            }

            /**
             * unrecAmt and recAmt are separate Strings; nothing here keeps them in step with
             * sumAmt.
             */
            public String getUnrecAmt() {
                return unrecAmt;
            }

            public void setUnrecAmt(String unrecAmt) {
                this.unrecAmt = unrecAmt;
            }
        }
    }
}
