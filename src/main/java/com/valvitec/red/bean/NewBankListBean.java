/*
 * Carries a code and message string with a list of entries made only of strings.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean implements Serializable; this wrapper does not, so Java serialization
 * works on single entries, not on the whole response.
 */
public class NewBankListBean {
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

    /**
     * Returns the stored list itself, not a copy; it is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String bank_name;
        private String last_code;
        private String hide_code;
        /**
         * bank_card_no and hide_code are separate fields; nothing here derives one from the other,
         * so each must be set on its own.
         */
        private String bank_card_no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getLast_code() {
            return last_code;
        }

        public void setLast_code(String last_code) {
            this.last_code = last_code;
        }

        public String getHide_code() {
            return hide_code;
        }

        public void setHide_code(String hide_code) {
            this.hide_code = hide_code;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }
    }
}
