package com.valvitec.red.hotel.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The hotel search's parameters, filled from the list screen's filters and sent as text.
 */
public class HotelListQuery {

    /**
     * Price bounds in yuan of the price chips 0 to 7 ("" leaves that side open).
     */
    private static final String[][] PRICE_BOUNDS = {
            {"0", "150"}, {"150", "300"}, {"300", "450"}, {"450", "600"},
            {"600", "1000"}, {"1000", "1500"}, {"1500", "2000"}, {"2000", ""}};
    /**
     * Star chip i stands for hotels of FIRST_CHIP_STAR + i stars (2 to 5).
     */
    private static final int FIRST_CHIP_STAR = 2;

    private String cityName;
    private String checkInDate;
    private String checkOutDate;
    private String queryText;
    private String minPrice = "";
    private String maxPrice = "";
    private String hotelStars = "";
    private int sortType;
    private String pageIndex;
    private String pageSize;

    /**
     * priceIndex -1 (or out of range) sets no price bounds; starMask[i] selects the stars of chip
     * i, and none selected sends "". Dates are written with datePattern.
     */
    public void fillFromUi(String cityName, Calendar checkIn, Calendar checkOut, String keyword,
                           int priceIndex, boolean[] starMask, int sortType, int pageIndex,
                           int pageSize, String datePattern) {
        SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.CHINA);
        this.cityName = cityName;
        this.checkInDate = checkIn != null ? format.format(checkIn.getTime()) : "";
        this.checkOutDate = checkOut != null ? format.format(checkOut.getTime()) : "";
        this.queryText = keyword;
        if (priceIndex >= 0 && priceIndex < PRICE_BOUNDS.length) {
            minPrice = PRICE_BOUNDS[priceIndex][0];
            maxPrice = PRICE_BOUNDS[priceIndex][1];
        } else {
            minPrice = "";
            maxPrice = "";
        }
        StringBuilder stars = new StringBuilder();
        if (starMask != null) {
            for (int i = 0; i < starMask.length; i++) {
                if (starMask[i]) {
                    if (stars.length() > 0) {
                        stars.append(',');
                    }
                    stars.append(FIRST_CHIP_STAR + i);
                }
            }
        }
        hotelStars = stars.toString();
        this.sortType = sortType;
        this.pageIndex = String.valueOf(pageIndex);
        this.pageSize = String.valueOf(pageSize);
    }

    public String getCityName() {
        return cityName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getQueryText() {
        return queryText;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getHotelStars() {
        return hotelStars;
    }

    public int getSortType() {
        return sortType;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }
}
