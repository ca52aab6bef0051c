/*
 * Shares PartnerShopRep's layout of an entry list plus a Page, but its entries carry an int
 * status, 0 unless set, instead of rate and type.
 */
package com.valvitec.red.bean;

import java.util.List;

public class PartnerShopingRep {
    private List<DataBean> data;
    private Page page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class DataBean {
        public String head_img_file;
        public String shop_name;
        public String create_time;
        public int status;
    }
}
