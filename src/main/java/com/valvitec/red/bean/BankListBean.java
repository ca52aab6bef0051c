/*
 * Wraps a list of banks, reusing NewBankListBean's element type instead of defining its own.
 */
package com.valvitec.red.bean;

import java.util.List;

public class BankListBean {
    private List<NewBankListBean.DataBean> data;

    public List<NewBankListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<NewBankListBean.DataBean> data) {
        this.data = data;
    }
}
