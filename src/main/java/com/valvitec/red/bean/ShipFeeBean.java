/*
 * Envelope of an int code, a message and a nested object holding ship_fee, order_code and an int
 * user_ship_rate.
 */
package com.valvitec.red.bean;

public class ShipFeeBean {
    /**
     * An int code reads 0 until set.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
         * ship_fee is kept as text, so any arithmetic with it needs parsing first.
         */
        private String ship_fee;
        private String order_code;
        /**
         * An int with no scale or range check, so an unset rate reads 0 and any value is accepted.
         */
        private int user_ship_rate;

        public String getShip_fee() {
            return ship_fee;
        }

        public void setShip_fee(String ship_fee) {
            this.ship_fee = ship_fee;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public int getUser_ship_rate() {
            return user_ship_rate;
        }

        public void setUser_ship_rate(int user_ship_rate) {
            this.user_ship_rate = user_ship_rate;
        }
    }
}
