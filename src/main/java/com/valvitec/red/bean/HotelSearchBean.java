/*
 * Holds hotel search results: an int code, a message, a page object and a list of hotel entries.
 * Each entry keeps names, image, star data, city, address and starting price as strings, the
 * average score as a double, and service and facility names as a list of strings.
 */
package com.valvitec.red.bean;

import java.util.List;

public class HotelSearchBean {
    /**
     * An int code that reads 0 when absent.
     */
    private int code;
    private String msg;
    /**
     * Null until set; nothing here substitutes an empty list.
     */
    private List<DataBean> data;
    private Page page;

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

    public static class DataBean {
        /**
         * hotelID is a String, matching the same-named field in HotelDetailBean.DataBean, so it
         * can be passed across without conversion.
         */
        private String hotelID;
        private String hotelName;
        private String mainImage;
        private String hotelStarName;
        /**
         * hotelStar is a String here but an int in HotelDetailBean.DataBean, so copying between
         * the two needs a parse or a conversion.
         */
        private String hotelStar;
        private String cityName;
        private String address;
        /**
         * The starting price is a String; numeric sorting or comparison needs parsing first, since
         * string order puts "100" before "99".
         */
        private String startingPrice;
        /**
         * A double that reads 0.0 when never set.
         */
        private double avgScore;
        /**
         * Plain strings, unlike the ServiceBean objects in HotelDetailBean; null until set.
         */
        private List<String> lstServiceFacilities;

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

        public String getMainImage() {
            return mainImage;
        }

        public void setMainImage(String mainImage) {
            this.mainImage = mainImage;
        }

        public String getHotelStarName() {
            return hotelStarName;
        }

        public void setHotelStarName(String hotelStarName) {
            this.hotelStarName = hotelStarName;
        }

        public String getHotelStar() {
            return hotelStar;
        }

        public void setHotelStar(String hotelStar) {
            this.hotelStar = hotelStar;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(String startingPrice) {
            this.startingPrice = startingPrice;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public List<String> getLstServiceFacilities() {
            return lstServiceFacilities;
        }

        public void setLstServiceFacilities(List<String> lstServiceFacilities) {
            this.lstServiceFacilities = lstServiceFacilities;
        }
    }
}
