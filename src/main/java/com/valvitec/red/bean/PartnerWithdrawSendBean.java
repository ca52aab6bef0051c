/*
 * Pairs a code and message string with a payload typed as RecomWithdrawBean.DataBean, so any
 * change to that class's fields changes what this bean carries too.
 */
package com.valvitec.red.bean;

public class PartnerWithdrawSendBean {
    private String code;
    private String msg;
    private RecomWithdrawBean.DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RecomWithdrawBean.DataBean getData() {
        return data;
    }

    public void setData(RecomWithdrawBean.DataBean data) {
        this.data = data;
    }
}
