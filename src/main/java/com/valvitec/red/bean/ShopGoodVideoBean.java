/*
 * Holds a code, a Page and a VideosBean whose public video list carries DataBean entries of title,
 * cover and video strings.
 */
package com.valvitec.red.bean;

import java.util.List;

public class ShopGoodVideoBean {
    private String code;
    private VideosBean data;
    private Page page;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VideosBean getData() {
        return data;
    }

    public void setData(VideosBean data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Unlike the outer class, the nested types expose public fields with no accessors, so callers
     * read and write them directly.
     */
    public static class VideosBean {
        public List<DataBean> video;
    }

    public static class DataBean {
        public String title;
        public String cover;
        public String video;
    }
}
