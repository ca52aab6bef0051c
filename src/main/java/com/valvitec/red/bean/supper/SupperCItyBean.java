package com.valvitec.red.bean.supper;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * List of cities for a picker, where each Data entry holds an id and a display name.
 */
public class SupperCItyBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements IPickerViewData {
        public String id;
        public String name;

        /**
         * The picker shows name; id travels with the entry but is never displayed.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
