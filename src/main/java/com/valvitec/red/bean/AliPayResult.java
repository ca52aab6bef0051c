/*
 * Copies two entries of a payment result map into fields that callers can read or overwrite.
 */
package com.valvitec.red.bean;

import java.util.Map;

/**
 * Reads the result map that Alipay's PayTask hands back.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, and a missing key gives null for that field only.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
