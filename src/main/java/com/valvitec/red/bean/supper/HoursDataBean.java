/*
 * Response with code, msg and one DataBean of figures, all read through public fields. Every
 * figure except status is kept as text, so callers must parse values such as target_rate or
 * total_fee before comparing or adding them.
 */
package com.valvitec.red.bean.supper;

public class HoursDataBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int status;
        public String notice;
        public String honus_status;
        public String target_rate;
        public String now_point;
        public String target_point;
        public String start_time;
        public String honus_num;
        public String user_point;
        public String total_point;
        public String total_num;
        public String total_fee;
        public String recom_point;
        public String platform_ave;
        public String platform_num;
        public String platform_count;
        public String total_rebate;
    }
}
