/*
 * Holds a code and a DataBean whose one field, verify_result, is kept as a string; callers compare
 * it as text and must guard against data or verify_result being null.
 */
package com.valvitec.red.bean;

public class VerAccountPassBean {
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
        private String verify_result;

        public String getVerify_result() {
            return verify_result;
        }

        public void setVerify_result(String verify_result) {
            this.verify_result = verify_result;
        }
    }
}
