/*
 * Holds a string code and one data object describing a level page: text fields, counters kept as
 * strings, a max-level flag, and image holders for the current and next level. Nothing here
 * computes values; every getter returns its field as stored and every setter overwrites it. The
 * nested LevelImageBean carries a single public big string.
 */
package com.valvitec.red.bean;

public class GetContentBean {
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
        private String url;
        private String power;
        private String invite;
        private String red;
        /**
         * level_dig_total, next_dig_total and next_level_need_member are Strings, so any
         * comparison or arithmetic on them needs parsing first, with null and non-numeric values
         * handled by the caller.
         */
        private String level_dig_total;
        private String next_dig_total;
        private String next_level_need_member;
        private String title;
        private String content;
        private String icon;
        /**
         * The only int here; it reads 0 when never set, the same value an explicit 0 would give.
         */
        private int is_max_level;
        private LevelImageBean level_image;
        /**
         * Typed with the same nested LevelImageBean as level_image, so both expose only big;
         * either may be null independently of the other.
         */
        private LevelImageBean next_level_image;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public String getLevel_dig_total() {
            return level_dig_total;
        }

        public void setLevel_dig_total(String level_dig_total) {
            this.level_dig_total = level_dig_total;
        }

        public String getNext_dig_total() {
            return next_dig_total;
        }

        public void setNext_dig_total(String next_dig_total) {
            this.next_dig_total = next_dig_total;
        }

        public String getNext_level_need_member() {
            return next_level_need_member;
        }

        public void setNext_level_need_member(String next_level_need_member) {
            this.next_level_need_member = next_level_need_member;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIs_max_level() {
            return is_max_level;
        }

        public void setIs_max_level(int is_max_level) {
            this.is_max_level = is_max_level;
        }

        public LevelImageBean getLevel_image() {
            return level_image;
        }

        public void setLevel_image(LevelImageBean level_image) {
            this.level_image = level_image;
        }

        public LevelImageBean getNext_level_image() {
            return next_level_image;
        }

        public void setNext_level_image(LevelImageBean next_level_image) {
            this.next_level_image = next_level_image;
        }
    }

    /**
     * Shares its simple name with FriendsRankBean.LevelImageBean, which holds small, so imports
     * must pick the right outer class.
     */
    public static class LevelImageBean {
        public String big;
    }
}
