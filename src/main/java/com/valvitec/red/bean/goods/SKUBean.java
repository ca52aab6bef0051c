/*
 * Serializable value holder for one SKU of a goods item: id, attr, image, two prices and a
 * total_num count. Every field is read and written through plain getters and setters that do no
 * checks.
 */
package com.valvitec.red.bean.goods;

import java.io.Serializable;

public class SKUBean implements Serializable {
    private String id;
    private String attr;
    private String image;
    /**
     * Both prices stay as text exactly as received, so callers must parse them before any
     * arithmetic.
     */
    private String product_price;
    private String group_price;
    /**
     * This is a primitive int, so an absent count reads as 0 rather than null.
     */
    private int total_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
