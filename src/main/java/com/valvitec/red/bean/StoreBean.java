/*
 * Holds a shop response: a status code and message wrap one DataBean with the shop's ids, name,
 * address and location parts, contact and opening details, image file fields, status and type
 * fields. Every DataBean field is a String, so coordinates and other numbers must be parsed by
 * callers, and any unset field reads null. Both classes are passive holders with no checks, and
 * both implement Serializable.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class StoreBean implements Serializable {


    private String code;
    private String msg;
    /**
     * data is null until setData is called, so readers of getData must handle a missing payload.
     */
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

    public static class DataBean implements Serializable {

        /**
         * Stringroduction backs two accessor pairs, getStringroduction/setStringroduction and
         * getIntroduction/setIntroduction; both use this one field, so a value set through either
         * pair is read back through both, and bean introspection sees two properties over one
         * value.
         */
        private String Stringroduction;
        private String shop_id;
        private String shop_name;
        private String keeper_id;
        private String city_id;
        private String id_number;
        private String city;
        private String loan_permit;
        private String area_id;
        /**
         * trade_type_id and trade_type_name are kept separately; nothing here looks one up from
         * the other, so setting only the id leaves the name as it was.
         */
        private String trade_type_id;
        private String address;
        /**
         * location, location_x and location_y are stored independently; nothing derives the
         * coordinates from location or keeps them in step, and the coordinates must be parsed
         * before any numeric use.
         */
        private String location;
        private String location_x;
        private String location_y;
        /**
         * max_honus is public with no accessor, unlike the other fields, so it is read and written
         * directly.
         */
        public String max_honus;
        private String contact_number;
        private String open_time;
        private String gate_img_file;
        private String head_img_file;
        private String background_img_file;
        private String license_img_file;
        /**
         * status and create_time are plain text; nothing here parses or checks them.
         */
        private String status;
        private String create_time;
        private String trade_type_name;
        private String send_support;
        private String juli;
        /**
         * live_flag is a String, not a boolean, so callers must compare its text; null means it
         * was never set.
         */
        private String live_flag;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLive_flag() {
            return live_flag;
        }

        public void setLive_flag(String live_flag) {
            this.live_flag = live_flag;
        }

        public String getLocation_x() {
            return location_x;
        }

        public void setLocation_x(String location_x) {
            this.location_x = location_x;
        }

        public String getLocation_y() {
            return location_y;
        }

        public void setLocation_y(String location_y) {
            this.location_y = location_y;
        }

        public String getStringroduction() {
            return Stringroduction;
        }

        /**
         * The parameter is named introduction, and it writes the same field that setIntroduction
         * writes.
         */
        public void setStringroduction(String introduction) {
            this.Stringroduction = introduction;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getKeeper_id() {
            return keeper_id;
        }

        public void setKeeper_id(String keeper_id) {
            this.keeper_id = keeper_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getLoan_permit() {
            return loan_permit;
        }

        public void setLoan_permit(String loan_permit) {
            this.loan_permit = loan_permit;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getTrade_type_id() {
            return trade_type_id;
        }

        public void setTrade_type_id(String trade_type_id) {
            this.trade_type_id = trade_type_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getContact_number() {
            return contact_number;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getGate_img_file() {
            return gate_img_file;
        }

        public void setGate_img_file(String gate_img_file) {
            this.gate_img_file = gate_img_file;
        }

        public String getHead_img_file() {
            return head_img_file;
        }

        public void setHead_img_file(String head_img_file) {
            this.head_img_file = head_img_file;
        }

        public String getBackground_img_file() {
            return background_img_file;
        }

        public void setBackground_img_file(String background_img_file) {
            this.background_img_file = background_img_file;
        }

        public String getLicense_img_file() {
            return license_img_file;
        }

        public void setLicense_img_file(String license_img_file) {
            this.license_img_file = license_img_file;
        }

        /**
         * Reads the same field as getStringroduction; if either pair is changed, both must keep
         * pointing at one field.
         */
        public String getIntroduction() {
            return Stringroduction;
        }

        /**
         * Overwrites any value stored through setStringroduction, since both share one field.
         */
        public void setIntroduction(String introduction) {
            this.Stringroduction = introduction;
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

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }

        public String getSend_support() {
            return send_support;
        }

        public void setSend_support(String send_support) {
            this.send_support = send_support;
        }
    }
}
