/*
 * Carries a reply with a String code, a message and a data object whose only value is
 * account_password, kept as text.
 */
package com.valvitec.red.bean;

public class AccountPassBean {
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
     * Static nested, so it can be created on its own without an AccountPassBean instance.
     */
    public static class DataBean {
        private String account_password;

        public String getAccount_password() {
            return account_password;
        }

        public void setAccount_password(String account_password) {
            this.account_password = account_password;
        }
    }
}
