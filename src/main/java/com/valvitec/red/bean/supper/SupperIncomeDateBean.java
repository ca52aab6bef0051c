package com.valvitec.red.bean.supper;

import com.valvitec.red.bean.Page;

import java.io.Serializable;
import java.util.List;

/**
 * One page of income records: msg, a list of DataBean rows and a Page with paging details. Each
 * row keeps its amounts and dates as text, and keeps type, role and have_sub as ints that read 0
 * when unset.
 */
public class SupperIncomeDateBean {
    private String msg;
    private List<DataBean> data;
    private Page page;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    public static class DataBean implements Serializable {
        public String day;
        public String order_fee;
        public String point;
        public String total_rebate_fee;
        public String num;
        public String rebate_fee;
        public String order_code_str;
        public String create_time;
        public String order_code;
        public String order_id;
        public String order_sub;
        public int type;
        public int role;
        public int have_sub;
        /**
         * This is the only non-public field of a row, and nothing here derives it from type, so
         * whoever fills the rows must set it separately.
         */
        private String typeStr;

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }
    }
}
