/*
 * Holds a list page: an int code, a message, a list of product entries, a page object and an
 * extend holder with one radio string. Each product entry mixes private fields behind accessors,
 * public fields read directly, and one derived method that turns support_num into a short display
 * count. The entry also carries useTime and timeFlag, which nothing here computes from the other
 * fields. ProductGroupBean repeats close_time as its own field, and the two copies are
 * independent.
 */
package com.valvitec.red.bean;

import java.util.List;

public class HomeListBean {
    /**
     * An int code here, unlike the String codes in several sibling holders, so it compares with ==
     * and reads 0 when absent.
     */
    private int code;
    private String msg;
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<DataBean> data;
    private Page page;
    private ExtendBean extend;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class DataBean {
        private String product_id;
        private String shop_id;
        private String shop_name;
        private String shop_header;
        private String juli;
        private String product_title;
        private String group_price;
        private String discount_price;
        private String sale_num;
        private String small_img_file;
        private String big_img_file;
        private String live_flag;
        /**
         * Kept separately from product_group.close_time; setting one does not change the other.
         */
        private String close_time;
        private ProductGroupBean product_group;
        /**
         * useTime and timeFlag are primitives, so they read 0 and false until their setters assign
         * them.
         */
        private long useTime;
        private boolean timeFlag;
        /**
         * Public fields without accessors; support_num feeds getLikeNumStr and must hold a
         * parseable int string.
         */
        public String support_num;
        public String max_honus;
        public String sku_id;
        /**
         * Defaults to false until assigned.
         */
        public boolean isLike;

        // 10万及以上显示为整万加“+”，1万到10万之间保留一位小数，其余原样显示
        public String getLikeNumStr() {
            // Integer.parseInt throws NumberFormatException when support_num is null, empty,
            // non-numeric or outside int range, so callers need a valid value before calling.
            int likenum = Integer.parseInt(support_num);
            // Integer division drops the remainder: 123456 / 10000 = 12, giving "12万+"; exactly
            // 100000 also lands here as "10万+".
            if (likenum >= 100000) {
                return likenum / 10000 + "万+";
            }
            // Dividing by 10000.0 keeps the fraction: 25000 gives 2.5 and "2.5万". String.format
            // uses the default locale, so the decimal mark follows the device setting.
            if (likenum >= 10000) {
                return String.format("%.1f万", likenum / 10000.0);
            }
            // Values below 10000, including 0 and negatives, come back as their plain digits; for
            // example, 9876 gives "9876".
            return likenum + "";
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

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

        public String getShop_header() {
            return shop_header;
        }

        public void setShop_header(String shop_header) {
            this.shop_header = shop_header;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getSmall_img_file() {
            return small_img_file;
        }

        public void setSmall_img_file(String small_img_file) {
            this.small_img_file = small_img_file;
        }

        public String getBig_img_file() {
            return big_img_file;
        }

        public void setBig_img_file(String big_img_file) {
            this.big_img_file = big_img_file;
        }

        public String getLive_flag() {
            return live_flag;
        }

        public void setLive_flag(String live_flag) {
            this.live_flag = live_flag;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public ProductGroupBean getProduct_group() {
            return product_group;
        }

        public void setProduct_group(ProductGroupBean product_group) {
            this.product_group = product_group;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public boolean isTimeFlag() {
            return timeFlag;
        }

        public void setTimeFlag(boolean timeFlag) {
            this.timeFlag = timeFlag;
        }
    }

    public static class ProductGroupBean {
        private String close_time;

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }
    }

    public static class ExtendBean {
        private String radio;

        public String getRadio() {
            return radio;
        }

        public void setRadio(String radio) {
            this.radio = radio;
        }
    }
}
