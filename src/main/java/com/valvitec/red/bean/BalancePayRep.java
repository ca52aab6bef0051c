/*
 * Holds only the code of a balance payment reply.
 */
package com.valvitec.red.bean;

public class BalancePayRep {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
