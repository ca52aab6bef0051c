/*
 * Holds a detail response as a plain data tree: the outer object carries a status code and message
 * around one DataBean payload, and DataBean carries fee values, share text, level fields and image
 * holders. Each class has only fields and accessors, with no checks or derived values, so whatever
 * a caller stores comes back unchanged. The outer class and DataBean implement Serializable, so a
 * whole response can go through Java serialization as long as every object it reaches is
 * serializable too.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class RedDetailBean implements Serializable {

    /**
     * Neither code nor msg is checked here, and data stays null until setData is called, so
     * readers of getData must handle a missing payload.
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
     * Field declarations are scattered, some after the accessors that use them; Java field scope
     * covers the whole class, so their position changes nothing at runtime.
     */
    public static class DataBean implements Serializable {

        /**
         * Fee-like values (red_fee, reward_fee, dig_fee, withdrawFee, amount) are Strings, so
         * arithmetic or comparison needs parsing first, and an unset one reads as null rather than
         * zero.
         */
        private String red_fee;
        private String reward_fee;
        /**
         * Primitive int, so withdraw_status reads 0 when never set, which cannot be told apart
         * from an explicit 0.
         */
        private int withdraw_status;
        private String share_title;
        private String share_content;
        private String share_url;
        private String share_img;
        private String dig_fee;
        private String withdrawFee;

        public LevelImg getRed_level_big_image() {
            return red_level_big_image;
        }

        public void setRed_level_big_image(LevelImg red_level_big_image) {
            this.red_level_big_image = red_level_big_image;
        }

        public LevelImg getRed_level_small_image() {
            return red_level_small_image;
        }

        public void setRed_level_small_image(LevelImg red_level_small_image) {
            this.red_level_small_image = red_level_small_image;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through it show in this bean;
         * it is null until setSuper_draw is called.
         */
        public List<String> getSuper_draw() {
            return super_draw;
        }

        public void setSuper_draw(List<String> super_draw) {
            this.super_draw = super_draw;
        }

        private List<String> super_draw;
        private String amount;

        public String getDig_fee() {
            return dig_fee;
        }

        public void setDig_fee(String dig_fee) {
            this.dig_fee = dig_fee;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRed_fee() {
            return red_fee;
        }

        public void setRed_fee(String red_fee) {
            this.red_fee = red_fee;
        }

        public String getReward_fee() {
            return reward_fee;
        }

        public void setReward_fee(String reward_fee) {
            this.reward_fee = reward_fee;
        }

        public String getWithdrawFee() {
            return withdrawFee;
        }

        public void setWithdrawFee(String withdrawFee) {
            this.withdrawFee = withdrawFee;
        }

        /**
         * red_level_image is a plain String kept beside the two LevelImg holders; all three are
         * set independently and nothing keeps them in step.
         */
        private String red_level_image;

        public String getRed_level_image() {
            return red_level_image;
        }

        public void setRed_level_image(String red_level_image) {
            this.red_level_image = red_level_image;
        }

        private LevelImg red_level_big_image;
        private LevelImg red_level_small_image;

        public int getWithdraw_status() {
            return withdraw_status;
        }

        public void setWithdraw_status(int withdraw_status) {
            this.withdraw_status = withdraw_status;
        }

        /**
         * red_level, is_max_level and power_surplus read 0 until set; is_max_level is an int, not
         * a boolean, and nothing limits it to 0 or 1.
         */
        private int red_level;
        private String red_level_name;
        private int is_max_level;
        private int power_surplus;

        public int getRed_level() {
            return red_level;
        }

        public void setRed_level(int red_level) {
            this.red_level = red_level;
        }

        public String getRed_level_name() {
            return red_level_name;
        }

        public void setRed_level_name(String red_level_name) {
            this.red_level_name = red_level_name;
        }

        public int getIs_max_level() {
            return is_max_level;
        }

        public void setIs_max_level(int is_max_level) {
            this.is_max_level = is_max_level;
        }

        public int getPower_surplus() {
            return power_surplus;
        }

        public void setPower_surplus(int power_surplus) {
            this.power_surplus = power_surplus;
        }
    }

    /**
     * LevelImg is an inner class, not static, so each instance needs an enclosing RedDetailBean
     * (outer.new LevelImg()) and keeps a reference to it; serializing a LevelImg therefore writes
     * that outer object too. Its two fields are public with no accessors.
     */
    public class LevelImg implements Serializable {
        public String big;
        public String small;
    }
}
