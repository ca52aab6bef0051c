/*
 * Holds a message, a list of rows and a Page object. Each row has four strings with accessors, and
 * nothing ties the rows to the Page values or checks their count.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RedWalletListBean {
    private String msg;
    private List<DataBean> data;
    private Page page;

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean {
        private String profit_date;
        /**
         * profit_fee_format is stored as the given text with no formatting done here, so any
         * reformatting happens wherever it is set.
         */
        private String profit_fee_format;
        /**
         * profit_num is a string, so counts need parsing before arithmetic.
         */
        private String profit_num;
        /**
         * profit_daily_id is kept as text, so compare it with equals rather than numerically.
         */
        private String profit_daily_id;

        public String getProfit_date() {
            return profit_date;
        }

        public void setProfit_date(String profit_date) {
            this.profit_date = profit_date;
        }

        public String getProfit_fee_format() {
            return profit_fee_format;
        }

        public void setProfit_fee_format(String profit_fee_format) {
            this.profit_fee_format = profit_fee_format;
        }

        public String getProfit_num() {
            return profit_num;
        }

        public void setProfit_num(String profit_num) {
            this.profit_num = profit_num;
        }

        public String getProfit_daily_id() {
            return profit_daily_id;
        }

        public void setProfit_daily_id(String profit_daily_id) {
            this.profit_daily_id = profit_daily_id;
        }
    }
}
