/*
 * The outer class has no fields or methods and only scopes the static nested ShipIncomeBean, which
 * holds order_no, order_time and ship_fee strings.
 */
package com.valvitec.red.bean;

public class ShipIncomeListBean {

    /**
     * Static, so instances are created without any outer object.
     */
    public static class ShipIncomeBean {
        private String order_no;
        private String order_time;
        private String ship_fee;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getShip_fee() {
            return ship_fee;
        }

        public void setShip_fee(String ship_fee) {
            this.ship_fee = ship_fee;
        }
    }
}
