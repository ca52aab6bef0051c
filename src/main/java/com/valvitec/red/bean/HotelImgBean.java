/*
 * Holds an int code and a nested object with one url, plus a null-guarded url reader.
 */
package com.valvitec.red.bean;

public class HotelImgBean {
    private int code;
    private DataBean data;

    /** The image's address, or null when the answer carries none. */
    public String resolveImageUrl() {
        // Only data is checked; when data exists but url was never set, url's own null is
        // returned.
        return data != null ? data.url : null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String url;
    }
}
