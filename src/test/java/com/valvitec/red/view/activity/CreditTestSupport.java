package com.valvitec.red.view.activity;

/** Data shared by the credit area's tests. */
public final class CreditTestSupport {

    private CreditTestSupport() {
    }

    /** A loan row of a bill list answer, of order type 1 (a product). */
    public static String loan(String sendNum, String title) {
        return "{\"sendNum\":\"" + sendNum + "\",\"loanNum\":\"L" + sendNum + "\",\"curPeriod\":\"1\",\"period\":\"12\","
                + "\"loanDate\":\"2024-03-05 10:00:00\",\"repyAmt\":\"100\",\"order_info\":{\"order_id\":\"o" + sendNum + "\","
                + "\"order_type\":\"1\",\"order_fee\":\"1200\",\"products\":[{\"product_title\":\"" + title + "\"}]}}";
    }
}
