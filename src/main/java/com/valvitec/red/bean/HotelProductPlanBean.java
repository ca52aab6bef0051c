/*
 * Holds an int code, a message and a DataBean whose rooms list nests room details, pictures,
 * facility names and rate plans. RatePlansBean adds three member-level price strings, three double
 * prices and a copy method.
 */
package com.valvitec.red.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"SpellCheckingInspection"})
public class HotelProductPlanBean {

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
        public List<RoomBean> rooms;
    }

    // Lists stay null until assigned; iterating rooms, pictures or ratePlans needs a null check.
    public static class RoomBean {
        public String roomId;
        public String roomName;
        public String capacity;
        public String bedType;
        public String useableArea;
        public String floor;
        public String windowType;
        public List<PictureBean> pictures;
        public List<String> facilities;
        public List<RatePlansBean> ratePlans;
    }

    // Same two fields as com.valvitec.red.bean.PictureBean but a distinct type, so values of one
    // can't be assigned to the other.
    public static class PictureBean {
        public String name;
        public String path;
    }

    // Only this and CancelRuleBean implement Serializable; cancelRule must stay serializable or
    // serializing a plan would fail.
    public static class RatePlansBean implements Serializable {
        public String ratePlanId;
        public String ratePlanName;
        public int paymentType;
        public String averagePrice;
        public String pricePerDay;
        public String stockPerDay;
        public int confirmType;
        public String breakfast;
        public CancelRuleBean cancelRule;
        public int channelProvider;
        public int localType;
        /**
         * These three prices are doubles reading 0.0 when unset, while realPrice and the
         * pricePerDay strings read null.
         */
        public double firstPrice;
        public double secondPrice;
        public double threePrice;
        public String realPrice;
        /**
         * 会员等级 1
         */
        public String pricePerDayOne;
        /**
         * 会员等级 2
         */
        public String pricePerDayTwo;
        /**
         * 会员等级 3
         */
        public String pricePerDayThree;


        /**
         * Copies every one of the eighteen fields into a new object; Strings and primitives behave
         * as independent copies, but cancelRule is the same CancelRuleBean instance, so changing
         * copy.cancelRule.desc also changes the original's. A field added to the class must also
         * be added here or the copy leaves it at its default.
         */
        public RatePlansBean copy() {
            RatePlansBean ratePlansBean = new RatePlansBean();
            ratePlansBean.ratePlanId = ratePlanId;
            ratePlansBean.ratePlanName = ratePlanName;
            ratePlansBean.paymentType = paymentType;
            ratePlansBean.averagePrice = averagePrice;
            ratePlansBean.pricePerDay = pricePerDay;
            ratePlansBean.stockPerDay = stockPerDay;
            ratePlansBean.confirmType = confirmType;
            ratePlansBean.breakfast = breakfast;
            ratePlansBean.cancelRule = cancelRule;
            ratePlansBean.channelProvider = channelProvider;
            ratePlansBean.firstPrice = firstPrice;
            ratePlansBean.secondPrice = secondPrice;
            ratePlansBean.threePrice = threePrice;
            ratePlansBean.localType = localType;
            ratePlansBean.realPrice = realPrice;
            ratePlansBean.pricePerDayOne = pricePerDayOne;
            ratePlansBean.pricePerDayTwo = pricePerDayTwo;
            ratePlansBean.pricePerDayThree = pricePerDayThree;
            return ratePlansBean;
        }
    }

    public static class CancelRuleBean implements Serializable {
        public String type;
        public String desc;
        public String name;
        public String freeCancelLatestTime;
    }
}
