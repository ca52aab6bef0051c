/*
 * Holds a numeric code, a message and a list of DataBean entries, each an id plus a bank_name that
 * getPickerViewText returns as its picker label.
 */
package com.valvitec.red.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class BankTypeBean implements Serializable {

    public int code;
    public String msg;
    public List<DataBean> data;

    public class DataBean implements IPickerViewData, Serializable {

        public String id;
        public String bank_name;

        @Override
        public String getPickerViewText() {
            return bank_name;
        }
    }
}
