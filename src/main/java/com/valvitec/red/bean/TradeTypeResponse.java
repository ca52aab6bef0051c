/*
 * Holds only a list of TradeTypeBean entries in data, null until setData is called.
 */
package com.valvitec.red.bean;

import java.util.List;

public class TradeTypeResponse {
    private List<TradeTypeBean> data;

    public List<TradeTypeBean> getData() {
        return data;
    }

    public void setData(List<TradeTypeBean> data) {
        this.data = data;
    }
}
