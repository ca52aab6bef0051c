/*
 * Holds a two-level category tree: a string code and message, then a list of top-level categories,
 * each with an int type, an id, a name and a list of second-level categories. Second-level entries
 * add a select flag that nothing here derives from the other fields.
 */
package com.valvitec.red.bean;

import java.util.List;

public class HomePageType {
    /**
     * code is a String, so it must be compared with equals, not ==.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 when never assigned.
         */
        private int type;
        private String product_type_id;
        private String product_type_name;
        /**
         * Null until set; callers walking the tree should check it before iterating.
         */
        private List<SecondTypeBean> second_type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getProduct_type_id() {
            return product_type_id;
        }

        public void setProduct_type_id(String product_type_id) {
            this.product_type_id = product_type_id;
        }

        public String getProduct_type_name() {
            return product_type_name;
        }

        public void setProduct_type_name(String product_type_name) {
            this.product_type_name = product_type_name;
        }

        public List<SecondTypeBean> getSecond_type() {
            return second_type;
        }

        public void setSecond_type(List<SecondTypeBean> second_type) {
            this.second_type = second_type;
        }

        public static class SecondTypeBean {
            /**
             * Reuses the parent level's id and name field names but in a separate type, so a
             * second-level entry cannot be passed where a DataBean is expected.
             */
            private String product_type_id;
            private String product_type_name;
            /**
             * Defaults to false until setSelect is called.
             */
            private boolean select;

            public String getProduct_type_id() {
                return product_type_id;
            }

            public void setProduct_type_id(String product_type_id) {
                this.product_type_id = product_type_id;
            }

            public String getProduct_type_name() {
                return product_type_name;
            }

            public void setProduct_type_name(String product_type_name) {
                this.product_type_name = product_type_name;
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
