/*
 * Holds a code and a DataBean with two public int fields and a private money string.
 */
package com.valvitec.red.bean;

public class WalletInfoBean {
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
         * As primitives, button_show and top_up read 0 until set and are never null, while money
         * stays null instead.
         */
        public int button_show;
        public int top_up;
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
