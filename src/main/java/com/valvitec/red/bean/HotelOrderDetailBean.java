/*
 * Holds an int code, a message and one Data object describing a single hotel order, from hotel and
 * room details to payment, cancellation and refund fields. Data exposes its fields directly as
 * public members, with no accessors or checks, so any code can read or overwrite them. Several
 * values are kept under two names in different styles, and nothing here ties the pair together.
 */
package com.valvitec.red.bean;

/**
 * Only silences the IDE spell checker on the field names; it has no effect at runtime.
 */
@SuppressWarnings({"SpellCheckingInspection"})
public class HotelOrderDetailBean {
    // code is a primitive int, so it reads 0 when never set.
    private int code;
    private String msg;
    // Null until setData runs.
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    // Integer fields such as paymentType and orderStatus are boxed and may be null; unboxing a
    // null into int throws NullPointerException. Fields typed Object, such as orderAmount,
    // hotelId, pay_type and order_status, accept any value, so reading them needs an instanceof
    // check or cast before use.
    public static class Data {
        /**
         * 酒店名称
         */
        public String hotelName;

        /**
         * 酒店地址
         */
        public String hotelAddress;

        /**
         * 入住时间
         */
        public String checkInDate;

        /**
         * 离店时间
         */
        public String checkOutDate;

        /**
         * 预定订单编号
         */
        public String orderNo;

        /**
         * 入住人姓名
         */
        public String guestNames;

        /**
         * 支付方式
         */
        public Integer paymentType;

        /**
         * 房型
         */
        public String roomTypeName;

        /**
         * 入住日期到离日期的房晚数
         */
        public Integer numberOfNights;

        /**
         * 房间数量
         */
        public Integer numberOfRooms;


        /**
         * 床型名称
         */
        public String bedTypeName;

        /**
         * 预计到店时间
         */
        public String arriveTime;

        /**
         * 早餐描述
         */
        public String breakfastDesc;

        /**
         * 房型取消描述
         */
        public String cancelDesc;

        /**
         * 取消规则title
         */
        public String cancel_rule_title;

        /**
         * 取消规则内容
         */
        public String cancel_rule_desc;

        /**
         * 支付方式标签
         */
        public String pay_label;

        /**
         * 添加订单时间
         */
        public String order_time;

        /**
         * 客户名
         */
        public String contactName;

        /**
         * 未完成原因
         */
        public String unFinishedReason;

        /**
         * 联系方式
         */
        public String contactMobile;

        /**
         * 确认号
         */
        public String confirmationNumber;

        /**
         * 支付时间
         */
        public String payTime;

        /**
         * 每日价格
         */
        public String pricePerDay;

        /**
         * 总价
         */
        public Object orderAmount;


        public String contactEmail;

        /**
         * 酒店ID
         */
        public Object hotelId;


        /**
         * 订单状态
         */
        public Integer orderStatus;

        /**
         * 客户订单号
         */
        public String customerOrderNo;

        /**
         * 交易单号
         */
        public String transactionNo;

        /**
         * 退款单号
         */
        public String refundTransactionNo;

        /**
         * 退款金额
         */
        public String refundAmount;

        /**
         * 退款成功时间
         */
        public String refundSuccessTime;

        /**
         * 退款方式
         */
        public Integer refundTransactionMethods;

        /**
         * 价格计划ID
         */
        public String ratePlanId;

        /**
         * 支付状态
         */
        public Integer payStatus;

        /**
         * 支付限制时间
         */
        public String payLimitTime;


        /**
         * 取消政策类型
         */
        public Integer cancelPolicyType;

        /**
         * 免费取消时间
         */
        public String freeCancelLatestTime;

        /**
         * 取消规则截止时间
         */
        public String cancel_rule_deadline;

        /**
         * 备注
         */
        public String remark;


        /**
         * 支付类型
         */
        public Object pay_type;
        /**
         * 订单状态
         */
        public Object order_status;

        /**
         * 支付金额
         */
        public String pay_amount;


        /**
         * From here the fields are snake_case and many repeat a value above under a second name,
         * e.g. hotel_name beside hotelName and guest_names beside guestNames; each is separate
         * storage, so setting one leaves its twin unchanged.
         */
        public String hotel_name;
        public String pay_method;
        public String hotel_address;
        public String in_date;
        public String out_date;
        public String room_name;
        public String order_code;
        public String guest_names;
        public String contact_phone;
        public String order_id;
        /**
         * breakfastCountPerDay is a String here, so a count needs parsing before arithmetic.
         */
        public String breakfastCountPerDay;
        public String check_in_line;
        public String check_out_line;
        /**
         * createTime and create_time are two distinct fields; a reader has to pick the one that
         * was filled.
         */
        public String createTime;
        public String create_time;
        public String daily_price_line;
        public String honus;
        public String hotel_id;
        public String hotel_image;
        public String order_sn;
        public String room_sub;
    }
}
