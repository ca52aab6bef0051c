/*
 * Represents one paged listing: a code and message string, a list of entries, and a Page that
 * tells whether more entries follow.
 */
package com.valvitec.red.bean;

import java.util.List;

public class NoticeBean {
    private String code;
    private String msg;
    private List<DataBean> data;
    /**
     * page is separate from data, so an empty or null list can still come with a Page whose
     * has_next is true or false; callers should check both.
     */
    private Page page;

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
     * Returns the stored list reference, which is null until set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Every entry field is a String, including live_flag and live_time, so any test or time
     * comparison on them means comparing or parsing text in the caller.
     */
    public static class DataBean {
        private String shop_id;
        private String shop_name;
        private String head_img_file;
        private String live_flag;
        private String live_time;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getHead_img_file() {
            return head_img_file;
        }

        public void setHead_img_file(String head_img_file) {
            this.head_img_file = head_img_file;
        }

        public String getLive_flag() {
            return live_flag;
        }

        public void setLive_flag(String live_flag) {
            this.live_flag = live_flag;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }
    }
}
