/*
 * Holds one hotel's detail: an int code, a message and a data object with text fields, an int star
 * count, a double average score and three lists. Services and facilities share the ServiceBean
 * element type, which carries only a name, while pictures pair a name with a path. All values pass
 * through plain getters and setters, with no parsing or checks.
 */
package com.valvitec.red.bean;

import java.util.List;

public class HotelDetailBean {
    /**
     * An int code, so a missing value reads 0.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String hotelID;
        private String hotelName;
        private String hotelStarName;
        /**
         * Dates are kept as Strings, so their format is whatever was stored, and any date
         * arithmetic needs parsing by the caller.
         */
        private String openDate;
        private String decorationDate;
        /**
         * phone, description and mainImage are free strings; nothing here checks their format.
         */
        private String phone;
        private String description;
        private String mainImage;
        private String cityName;
        private String areaName;
        private String address;
        /**
         * hotelStar is an int while hotelStarName holds text; the two are set independently and
         * can disagree.
         */
        private int hotelStar;
        /**
         * A double that reads 0.0 when never set, which cannot be told apart from a real score of
         * 0.
         */
        private double avgScore;
        /**
         * services and facilities use the same element type, so an item can move between them
         * without conversion; each list is null until set.
         */
        private List<ServiceBean> services;
        private List<ServiceBean> facilities;
        /**
         * Null until set; each picture holds two public strings with no accessors.
         */
        private List<PictureBean> pictures;

        public String getHotelID() {
            return hotelID;
        }

        public void setHotelID(String hotelID) {
            this.hotelID = hotelID;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getHotelStarName() {
            return hotelStarName;
        }

        public void setHotelStarName(String hotelStarName) {
            this.hotelStarName = hotelStarName;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getDecorationDate() {
            return decorationDate;
        }

        public void setDecorationDate(String decorationDate) {
            this.decorationDate = decorationDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMainImage() {
            return mainImage;
        }

        public void setMainImage(String mainImage) {
            this.mainImage = mainImage;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getHotelStar() {
            return hotelStar;
        }

        public void setHotelStar(int hotelStar) {
            this.hotelStar = hotelStar;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public List<ServiceBean> getServices() {
            return services;
        }

        public void setServices(List<ServiceBean> services) {
            this.services = services;
        }

        public List<ServiceBean> getFacilities() {
            return facilities;
        }

        public void setFacilities(List<ServiceBean> facilities) {
            this.facilities = facilities;
        }

        public List<PictureBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PictureBean> pictures) {
            this.pictures = pictures;
        }
    }

    /**
     * One public name string, shared by both the service and facility lists.
     */
    public static class ServiceBean {
        public String name;
    }

    /**
     * Public fields; path is a plain string with no checks.
     */
    public static class PictureBean {
        public String name;
        public String path;
    }
}
