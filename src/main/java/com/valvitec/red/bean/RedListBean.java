/*
 * Holds a paged list response: a status code and message, a Page object and a list of DataBean
 * entries, each describing one item with shop, advert, screen and info media fields plus a like
 * count. Apart from getLikeNumStr, every member is a plain field or accessor with no checks, so
 * values come back exactly as stored. Unlike the other response beans beside it, neither
 * RedListBean nor its DataBean implements Serializable, so Java serialization of either throws
 * NotSerializableException.
 */
package com.valvitec.red.bean;

import java.util.List;

public class RedListBean {

    private String code;
    private String msg;
    private Page page;
    /**
     * data is null until setData is called; getData returns the stored list itself, so edits to it
     * change this bean.
     */
    private List<DataBean> data;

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Most fields are private with accessors, but support_num and isLike are public with none, so
     * code reads and writes them directly.
     */
    public static class DataBean {

        private String get_id;
        private int is_super;
        private String number;
        /**
         * end_get_time is a primitive long that reads 0 until set, while end_time, create_time and
         * receice_time are Strings; the times are held in different forms and nothing here
         * converts between them.
         */
        private long end_get_time;
        private String shop_name;
        private String shop_header;
        private String user_id;
        private String get_type;
        private String shop_id;
        private String relation_id;
        private String relation_user_id;
        /**
         * red_fee and red_fee_format are stored separately; nothing derives one from the other, so
         * both must be set for them to agree.
         */
        private String red_fee;
        private String end_time;
        private String status;
        private String create_time;
        private String receice_id;
        private String receice_time;
        private String adv_title;
        private String adv_product_id;
        private String red_fee_format;
        /**
         * adv_type, screen_type, info_type and is_super are primitive ints that read 0 until set;
         * none of their values is checked here.
         */
        private int adv_type;
        private String adv_home_file;
        private int screen_type;
        private String screen_image;
        private String screen_video_cover;
        private String screen_video;
        private int info_type;
        /**
         * info_video_cover is a list, while screen_video_cover is a single String, so the two
         * cover fields cannot be swapped for one another.
         */
        private List<String> info_video_cover;
        private String info_video;
        /**
         * support_num is parsed on every getLikeNumStr call, so it must hold a plain base-10
         * integer within int range; null, blank, decimal or oversized text makes Integer.parseInt
         * throw NumberFormatException.
         */
        public String support_num;
        /**
         * Primitive boolean, so isLike reads false until set.
         */
        public boolean isLike;

        public List<String> getInfo_video_cover() {
            return info_video_cover;
        }

        public void setInfo_video_cover(List<String> info_video_cover) {
            this.info_video_cover = info_video_cover;
        }

        public int getIs_super() {
            return is_super;
        }

        public void setIs_super(int is_super) {
            this.is_super = is_super;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public long getEnd_get_time() {
            return end_get_time;
        }

        public void setEnd_get_time(long end_get_time) {
            this.end_get_time = end_get_time;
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

        public String getGet_id() {
            return get_id;
        }

        public void setGet_id(String get_id) {
            this.get_id = get_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getRelation_user_id() {
            return relation_user_id;
        }

        public void setRelation_user_id(String relation_user_id) {
            this.relation_user_id = relation_user_id;
        }

        public String getRed_fee() {
            return red_fee;
        }

        public void setRed_fee(String red_fee) {
            this.red_fee = red_fee;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReceice_id() {
            return receice_id;
        }

        public void setReceice_id(String receice_id) {
            this.receice_id = receice_id;
        }

        public String getReceice_time() {
            return receice_time;
        }

        public void setReceice_time(String receice_time) {
            this.receice_time = receice_time;
        }

        public String getAdv_title() {
            return adv_title;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public String getAdv_product_id() {
            return adv_product_id;
        }

        public void setAdv_product_id(String adv_product_id) {
            this.adv_product_id = adv_product_id;
        }

        public String getRed_fee_format() {
            return red_fee_format;
        }

        public void setRed_fee_format(String red_fee_format) {
            this.red_fee_format = red_fee_format;
        }

        public int getAdv_type() {
            return adv_type;
        }

        public void setAdv_type(int adv_type) {
            this.adv_type = adv_type;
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

        public String getInfo_video() {
            return info_video;
        }

        public void setInfo_video(String info_video) {
            this.info_video = info_video;
        }

        //10万及以上显示为整万加“+”，1万到10万之间保留一位小数，其余原样显示
        public String getLikeNumStr() {
            // Parsing comes first, so a bad support_num throws before any branch runs and no
            // fallback text is returned.
            int likenum = Integer.parseInt(support_num);
            // Integer division truncates: 123456 gives 123456 / 10000 = 12, shown as 12万+, and
            // 199999 also gives 19万+.
            if (likenum >= 100000) {
                return likenum / 10000 + "万+";
            }
            // Dividing by 10000.0 keeps the fraction and %.1f rounds half up: 15678 gives 1.5678,
            // shown as 1.6万, while 99999 gives 9.9999, shown as 10.0万. String.format uses the
            // default locale, so the decimal mark follows it.
            if (likenum >= 10000) {
                return String.format("%.1f万", likenum / 10000.0);
            }

            // Values below 10000, including zero and negatives, come back as plain digits, e.g.
            // 9999 gives 9999.
            return likenum + "";
        }
    }

}
