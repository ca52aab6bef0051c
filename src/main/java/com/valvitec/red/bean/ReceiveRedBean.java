/*
 * Serializable holder for a String code, a message and one DataBean of adv_title and adv_remark
 * texts, a share url, a fee string, counts, type numbers, screen and info media strings, and lists
 * of header, image and video cover strings. Accessors store and return values as they are, with no
 * checks, defaults or copying, so the nested lists are shared with whoever set them.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiveRedBean implements Serializable {

    /**
     * code is a String here; compare it with equals, not ==.
     */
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
     * Implements Serializable because serializing the outer bean writes this object through data;
     * the lists it holds must be serializable types too.
     */
    public static class DataBean implements Serializable {

        /**
         * adv_type, info_type and screen_type are plain ints read as given; they default to 0 when
         * unset, so 0 can't be told apart from a missing value.
         */
        private int adv_type;
        /**
         * red_fee is a String, so any sum over it needs parsing first.
         */
        private String red_fee;
        /**
         * user_count is a separate int; nothing here keeps it equal to user_header.size().
         */
        private int user_count;
        private String adv_remark;
        private String share_url;
        private String adv_title;
        private String adv_home_file;
        private String screen_image;
        private String screen_video;
        private int info_type;
        private String info_video;
        private int screen_type;
        private String screen_video_cover;
        /**
         * credit_flag is an int here, while CreditBean.DataBean holds a credit_flag String, so the
         * two can't be compared directly.
         */
        private int credit_flag;
        /**
         * All three lists stay null until set; iterating them without a null check throws
         * NullPointerException.
         */
        private List<String> user_header;
        private List<String> info_img_files;
        private List<String> info_video_cover;

        public int getCredit_flag() {
            return credit_flag;
        }

        public void setCredit_flag(int credit_flag) {
            this.credit_flag = credit_flag;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getAdv_remark() {
            return adv_remark;
        }

        public void setAdv_remark(String adv_remark) {
            this.adv_remark = adv_remark;
        }

        public String getRed_fee() {
            return red_fee;
        }

        public void setRed_fee(String red_fee) {
            this.red_fee = red_fee;
        }

        public int getUser_count() {
            return user_count;
        }

        public void setUser_count(int user_count) {
            this.user_count = user_count;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean.
         */
        public List<String> getUser_header() {
            return user_header;
        }

        public void setUser_header(List<String> user_header) {
            this.user_header = user_header;
        }

        public int getAdv_type() {
            return adv_type;
        }

        public void setAdv_type(int adv_type) {
            this.adv_type = adv_type;
        }

        public String getAdv_title() {
            return adv_title;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public String getAdv_home_file() {
            return adv_home_file;
        }

        public void setAdv_home_file(String adv_home_file) {
            this.adv_home_file = adv_home_file;
        }

        public int getScreen_type() {
            return screen_type;
        }

        public void setScreen_type(int screen_type) {
            this.screen_type = screen_type;
        }

        public String getScreen_image() {
            return screen_image;
        }

        public void setScreen_image(String screen_image) {
            this.screen_image = screen_image;
        }

        public String getScreen_video_cover() {
            return screen_video_cover;
        }

        public void setScreen_video_cover(String screen_video_cover) {
            this.screen_video_cover = screen_video_cover;
        }

        public String getScreen_video() {
            return screen_video;
        }

        public void setScreen_video(String screen_video) {
            this.screen_video = screen_video;
        }

        public int getInfo_type() {
            return info_type;
        }

        public void setInfo_type(int info_type) {
            this.info_type = info_type;
        }

        public List<String> getInfo_img_files() {
            return info_img_files;
        }

        /**
         * Stores the given list reference; later changes by the caller show up here.
         */
        public void setInfo_img_files(List<String> info_img_files) {
            this.info_img_files = info_img_files;
        }

        public List<String> getInfo_video_cover() {
            return info_video_cover;
        }

        public void setInfo_video_cover(List<String> info_video_cover) {
            this.info_video_cover = info_video_cover;
        }

        public String getInfo_video() {
            return info_video;
        }

        public void setInfo_video(String info_video) {
            this.info_video = info_video;
        }
    }
}
