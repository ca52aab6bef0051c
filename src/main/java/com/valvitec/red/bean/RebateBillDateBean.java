/*
 * Pairs a message with a list of rows, each holding a base_date and base_fee string. The list and
 * its order are whatever setData receives.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RebateBillDateBean {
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
         * Both values are unparsed strings, so date or amount handling must parse them and allow
         * for null.
         */
        private String base_date;
        private String base_fee;

        public String getBase_date() {
            return base_date;
        }

        public void setBase_date(String base_date) {
            this.base_date = base_date;
        }

        public String getBase_fee() {
            return base_fee;
        }

        public void setBase_fee(String base_fee) {
            this.base_fee = base_fee;
        }
    }
}
