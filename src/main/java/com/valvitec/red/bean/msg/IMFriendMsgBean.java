/*
 * Response wrapper for the friend list: a code string and a list of DataBean entries. Only the
 * entries implement Serializable; the wrapper itself does not.
 */
package com.valvitec.red.bean.msg;

import com.valvitec.red.widget.im.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class IMFriendMsgBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A friend; the friend list groups and indexes friends by the pinyin of nick_name. */
    public static class DataBean extends BaseIndexPinyinBean implements Serializable {
        public String user_id;
        public String img_file;
        public String nick_name;
        public String mobile;
        public String format_mobile;

        /**
         * Passes nick_name to the pinyin index base class as the text to index; format_mobile and
         * the other fields play no part in it.
         */
        @Override
        public String getTarget() {
            return nick_name;
        }
    }
}
