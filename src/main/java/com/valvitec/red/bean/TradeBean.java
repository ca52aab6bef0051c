/*
 * Holds a code and a list of DataBean types, each with an id, a name and a list of SecondTypeBean
 * sub-types carrying their own id, name, image and a select flag. Both levels implement
 * IPickerViewData and return their name from getPickerViewText, so either list can be handed to a
 * picker that shows that name. Both levels are also Serializable, so a chosen type can be
 * serialized together with its sub-type list.
 */
package com.valvitec.red.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class TradeBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also serializes its second_type list, which works because
     * SecondTypeBean is Serializable too; neither declares serialVersionUID, so changing fields
     * changes the default one.
     */
    public static class DataBean implements Serializable, IPickerViewData {
        private String trade_type_id;
        private String trade_type_name;
        private List<SecondTypeBean> second_type;

        public String getTrade_type_id() {
            return trade_type_id;
        }

        public void setTrade_type_id(String trade_type_id) {
            this.trade_type_id = trade_type_id;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        /** The picker shows the type's name. */
        @Override
        public String getPickerViewText() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }

        public List<SecondTypeBean> getSecond_type() {
            return second_type;
        }

        public void setSecond_type(List<SecondTypeBean> second_type) {
            this.second_type = second_type;
        }

        /**
         * Nested inside DataBean, so outside code names it TradeBean.DataBean.SecondTypeBean.
         */
        public static class SecondTypeBean implements Serializable, IPickerViewData {
            private String trade_type_id;
            private String trade_type_name;
            private String image_file;
            /**
             * select is a primitive and nothing else here sets it, so each new entry starts false
             * until setSelect is called.
             */
            private boolean select;

            public String getTrade_type_id() {
                return trade_type_id;
            }

            public void setTrade_type_id(String trade_type_id) {
                this.trade_type_id = trade_type_id;
            }

            public String getTrade_type_name() {
                return trade_type_name;
            }

            /**
             * Same rule as the parent type: the picker text is trade_type_name, so a null name
             * gives null picker text.
             */
            @Override
            public String getPickerViewText() {
                return trade_type_name;
            }

            public void setTrade_type_name(String trade_type_name) {
                this.trade_type_name = trade_type_name;
            }

            public String getImage_file() {
                return image_file;
            }

            public void setImage_file(String image_file) {
                this.image_file = image_file;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
