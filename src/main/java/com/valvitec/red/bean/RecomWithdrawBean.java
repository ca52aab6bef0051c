/*
 * Pairs a list of Serializable rows with a Page object. Each row has eight public fields and one
 * private statusStr behind accessors.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class RecomWithdrawBean {
    private List<DataBean> data;
    private Page page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean implements Serializable {
        public String create_time;
        public String withdraw_fee;
        public String card_no;
        public String card_bank;
        public String update_time;
        public String reason;
        /**
         * status is an int while statusStr is a separate string. Nothing keeps them in step, so
         * whoever sets one must set the other.
         */
        public int status;
        public int type;
        private String statusStr;

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }
    }
}
