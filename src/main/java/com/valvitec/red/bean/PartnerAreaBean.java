/*
 * Only the nested DataBean holds data, and it supplies the rows for a picker view.
 */
package com.valvitec.red.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class PartnerAreaBean {

    public static class DataBean implements IPickerViewData {
        public String area_id;
        public String area_name;

        /**
         * The picker label is area_name, which is null if never set.
         */
        @Override
        public String getPickerViewText() {
            return area_name;
        }
    }
}
