/*
 * Represents one trade type as a picker entry whose second_type list holds child entries of the
 * same class, so entries form a tree; the picker library's IPickerViewData interface lets a picker
 * show each entry by its name.
 */
package com.valvitec.red.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TradeTypeBean implements IPickerViewData {


    private String trade_type_id;
    private String trade_type_name;
    /**
     * null until set; the type puts no limit on nesting depth.
     */
    private List<TradeTypeBean> second_type;


    public String getTrade_type_id() {
        return trade_type_id;
    }

    public void setTrade_type_id(String trade_type_id) {
        this.trade_type_id = trade_type_id;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    public List<TradeTypeBean> getSecond_type() {
        return second_type;
    }

    public void setSecond_type(List<TradeTypeBean> second_type) {
        this.second_type = second_type;
    }

    @Override
    public String getPickerViewText() {
        // The picker label is trade_type_name, so an unset name yields null.
        return trade_type_name;
    }
}
