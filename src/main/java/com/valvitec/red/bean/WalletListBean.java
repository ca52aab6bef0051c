/*
 * Holds a Page and a DataBean that pairs a TotalBean of in and out totals with a list of
 * WalletInfoData entries. Each entry has an int busi_type, log id, shop name, shop image, creation
 * time and wallet_fee behind accessors, plus a public order_no. Reaching an entry takes
 * getData().getLists(), and either step can return null.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

public class WalletListBean {
    private DataBean data;
    private Page page;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean {
        private TotalBean total;
        private List<WalletInfoData> lists;

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public List<WalletInfoData> getLists() {
            return lists;
        }

        public void setLists(List<WalletInfoData> lists) {
            this.lists = lists;
        }
    }

    /**
     * in and out are both strings with no link to the entries; nothing in this class sums lists to
     * fill them.
     */
    public static class TotalBean {
        private String in;
        private String out;

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }
    }

    /**
     * Only the entries are Serializable, not the totals or the outer bean; no serialVersionUID is
     * declared, so field changes alter the default one.
     */
    public static class WalletInfoData implements Serializable {
        /**
         * busi_type is an int, so it reads 0 when unset, unlike the string fields, which read
         * null.
         */
        private int busi_type;
        private String log_id;
        private String shop_name;
        private String shop_image;
        private String create_time;
        private String wallet_fee;
        /**
         * order_no has no accessors and is used as a field directly.
         */
        public String order_no;

        public int getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(int busi_type) {
            this.busi_type = busi_type;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_image() {
            return shop_image;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getWallet_fee() {
            return wallet_fee;
        }

        public void setWallet_fee(String wallet_fee) {
            this.wallet_fee = wallet_fee;
        }
    }
}
