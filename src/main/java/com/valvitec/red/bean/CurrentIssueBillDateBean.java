/*
 * Holds the bill for the current period. Its data holds the number of repayment days, the
 * repayment count and a list of loans, each with its numbers, periods, date, amount and the order
 * behind it. Every value is a String, so counting, summing or date handling needs parsing first.
 * Only the order part and its products are Serializable, so an OrderInfoBean can travel in an
 * Intent or Bundle on its own, while the beans around it cannot.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class CurrentIssueBillDateBean {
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
        private String repyDays;
        private String repyCount;
        /**
         * Null if never set, which callers must tell apart from an empty list.
         */
        private List<LoanListBean> loanList;

        public String getRepyDays() {
            return repyDays;
        }

        public void setRepyDays(String repyDays) {
            this.repyDays = repyDays;
        }

        public String getRepyCount() {
            return repyCount;
        }

        public void setRepyCount(String repyCount) {
            this.repyCount = repyCount;
        }

        public List<LoanListBean> getLoanList() {
            return loanList;
        }

        public void setLoanList(List<LoanListBean> loanList) {
            this.loanList = loanList;
        }

        /**
         * Static nested, like every nested class here, so each can be built and used without an
         * instance of the class around it.
         */
        public static class LoanListBean {
            private String sendNum;
            private String loanNum;
            private String curPeriod;
            private String period;
            private String loanDate;
            private String repyAmt;
            /**
             * LoanListBean is not Serializable itself, but its OrderInfoBean is, so callers can
             * pass on just this field.
             */
            private OrderInfoBean order_info;

            public String getSendNum() {
                return sendNum;
            }

            public void setSendNum(String sendNum) {
                this.sendNum = sendNum;
            }

            public String getLoanNum() {
                return loanNum;
            }

            public void setLoanNum(String loanNum) {
                this.loanNum = loanNum;
            }

            public String getCurPeriod() {
                return curPeriod;
            }

            public void setCurPeriod(String curPeriod) {
                this.curPeriod = curPeriod;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getLoanDate() {
                return loanDate;
            }

            public void setLoanDate(String loanDate) {
                this.loanDate = loanDate;
            }

            public String getRepyAmt() {
                return repyAmt;
            }

            public void setRepyAmt(String repyAmt) {
                this.repyAmt = repyAmt;
            }

            public OrderInfoBean getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBean order_info) {
                this.order_info = order_info;
            }

            /**
             * Static, so serializing it does not pull in a LoanListBean. It writes its three
             * Strings and the products list.
             */
            public static class OrderInfoBean implements Serializable {
                private String order_id;
                private String order_type;
                private String order_fee;
                /**
                 * For the bean to serialize, the list object stored here must also be
                 * serializable, as ArrayList is. Its ProductsBean items are serializable.
                 */
                private List<ProductsBean> products;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_type() {
                    return order_type;
                }

                public void setOrder_type(String order_type) {
                    this.order_type = order_type;
                }

                public String getOrder_fee() {
                    return order_fee;
                }

                public void setOrder_fee(String order_fee) {
                    this.order_fee = order_fee;
                }

                public List<ProductsBean> getProducts() {
                    return products;
                }

                public void setProducts(List<ProductsBean> products) {
                    this.products = products;
                }

                /**
                 * Serializable because it is reachable from OrderInfoBean's products. Without it,
                 * writing an order that has products would throw NotSerializableException.
                 */
                public static class ProductsBean implements Serializable {
                    private String product_title;

                    public String getProduct_title() {
                        return product_title;
                    }

                    public void setProduct_title(String product_title) {
                        this.product_title = product_title;
                    }
                }
            }
        }
    }
}
