/*
 * Response that pairs a code with four account totals in DataBean, each held as text rather than
 * as a number.
 */
package com.valvitec.red.bean.supper;

public class SupperAccountBean {
    public String code;
    public DataBean data;

    public static class DataBean {
        public String total_pure;
        public String font_rebate;
        public String total_in;
        public String total_withdrawal;
    }
}
