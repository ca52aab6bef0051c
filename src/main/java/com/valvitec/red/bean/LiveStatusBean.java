/*
 * Holds a string code and message plus a nested data object with three status strings.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class LiveStatusBean {
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only this nested type is Serializable, not the outer holder, so only the data object can go
     * where Serializable is required. With no serialVersionUID declared, Java derives one from the
     * class shape, so adding or removing fields can stop older serialized copies from loading.
     */
    public static class DataBean implements Serializable {
        private String is_book;
        private String is_live;
        private String status;

        public String getIs_book() {
            return is_book;
        }

        public void setIs_book(String is_book) {
            this.is_book = is_book;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
