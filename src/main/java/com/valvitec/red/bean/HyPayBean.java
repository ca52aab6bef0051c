/*
 * Holds a string code, a message and a nested object with one redirectUrl string.
 */
package com.valvitec.red.bean;

public class HyPayBean {
    private String code;
    /**
     * msg has a getter but no setter, so only direct field access such as reflection can fill it;
     * otherwise getMsg returns null.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String redirectUrl;

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }
}
