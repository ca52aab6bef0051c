/*
 * Wraps an int code, unlike the String codes of its sibling responses, and a serializable payload
 * holding a status, a fee string and two lists.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class PartnerDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public int status;
        public String agency_fee;
        public String trade_type_name;
        /**
         * Serializing this payload also serializes both lists, whose elements must be Serializable
         * at run time.
         */
        public List<TradeBean.DataBean> city_trade;
        public List<TradeBean.DataBean> town_trade;
    }
}
