/*
 * Pairs a list of rows with a Page object. Rows expose five public string fields directly, with no
 * accessors.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RecomRewardBean {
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

    public static class DataBean {
        public String id;
        public String account_type;
        public String order_time;
        public String profit_fee;
        /**
         * days is a string, so numeric sorting or arithmetic needs parsing.
         */
        public String days;
    }
}
