/*
 * Two plain strings, price and remark, with accessors. price is text, so arithmetic requires
 * parsing it first.
 */
package com.valvitec.red.bean;

public class PushOrderBean {
    private String price;
    private String remark;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
