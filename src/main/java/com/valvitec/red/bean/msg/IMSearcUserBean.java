/*
 * One page of a user search: the matching users as FriendBean records in data, with the paging
 * details in a Page object.
 */
package com.valvitec.red.bean.msg;

import com.valvitec.red.bean.Page;

import java.util.List;

public class IMSearcUserBean {
    private List<FriendBean> data;
    private Page page;

    public List<FriendBean> getData() {
        return data;
    }

    public void setData(List<FriendBean> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
