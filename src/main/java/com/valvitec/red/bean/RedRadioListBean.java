/*
 * Envelope of a string code, a message and a list of rows. Each row is a nick_name and red_fee
 * string pair with accessors.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RedRadioListBean {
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
        private String nick_name;
        /**
         * red_fee has no initial value here, unlike the row in RedEnvelopDetailBean, so an unset
         * fee reads as null rather than "0".
         */
        private String red_fee;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getRed_fee() {
            return red_fee;
        }

        public void setRed_fee(String red_fee) {
            this.red_fee = red_fee;
        }
    }
}
