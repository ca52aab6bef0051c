/*
 * Pairs a string code with a nested object holding an int status and an ad string.
 */
package com.valvitec.red.bean;

public class ScreenAdvBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An unset status reads 0, so an object whose status was never set cannot be told apart
         * from one holding 0.
         */
        private int status;
        private String ad;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }
    }
}
