/*
 * Pairs a string code with a list of rows, each row holding one title string. The list is null
 * until setData runs, and rows keep whatever order and duplicates they were given.
 */
package com.valvitec.red.bean;

import java.util.List;

public class SearchHistoryBean {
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

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
