/*
 * Holds one product line as three strings set together by the only constructor, with setters to
 * change each afterwards.
 */
package com.valvitec.red.bean;

/**
 * One product line of an order, sent as JSON.
 */
public class ProductBean {
    private String product_id;
    private String product_num;
    private String sku_id;

    /**
     * No no-argument constructor exists, so every instance must be built with all three values.
     * The arguments are stored as given, nulls included, with no check.
     */
    public ProductBean(String product_id, String product_num, String sku_id) {
        this.product_id = product_id;
        this.product_num = product_num;
        this.sku_id = sku_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
