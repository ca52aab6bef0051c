/*
 * Wraps a code string and a nested payload that keeps a total count and a list of entries as
 * separate values. Each entry holds three strings: img_file, red_fee and nick_name.
 */
package com.valvitec.red.bean;

import java.util.List;

public class LuckyUserListBean {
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
         * total is stored apart from list, so it can differ from list.size(); it reads 0 when
         * never set.
         */
        private int total;
        private List<LuckyUserBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this bean; it is
         * null until setList runs.
         */
        public List<LuckyUserBean> getList() {
            return list;
        }

        public void setList(List<LuckyUserBean> list) {
            this.list = list;
        }
    }

    public static class LuckyUserBean {
        private String img_file;
        private String red_fee;
        private String nick_name;

        public String getImg_file() {
            return img_file;
        }

        public void setImg_file(String img_file) {
            this.img_file = img_file;
        }

        public String getRed_fee() {
            return red_fee;
        }

        public void setRed_fee(String red_fee) {
            this.red_fee = red_fee;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
