/*
 * Holds a paged list of withdrawal records: data wraps a DataBean whose lists carries one
 * WithdrawInfoBean per record and whose page holds a Page. Every field starts null and no setter
 * checks its input, so a caller must null-check data, lists and page before walking them.
 */
package com.valvitec.red.bean;

import java.util.List;

public class ShipWithdrawListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the records with their Page; both stay null until their setters are called.
     */
    public static class DataBean {
        private List<WithdrawInfoBean> lists;
        private Page page;

        public List<WithdrawInfoBean> getLists() {
            return lists;
        }

        public void setLists(List<WithdrawInfoBean> lists) {
            this.lists = lists;
        }

        public Page getPage() {
            return page;
        }

        public void setPage(Page page) {
            this.page = page;
        }
    }

    public static class WithdrawInfoBean {
        private String withdrawal_id;
        /**
         * status and statusStr are stored apart and neither is derived from the other here, so
         * setting one leaves the other unchanged.
         */
        private String status;
        private String statusStr;
        private String create_time;
        /**
         * The amount is kept as text, so any arithmetic on it needs parsing by the caller.
         */
        private String total_fee;

        public String getWithdrawal_id() {
            return withdrawal_id;
        }

        public void setWithdrawal_id(String withdrawal_id) {
            this.withdrawal_id = withdrawal_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }
}
