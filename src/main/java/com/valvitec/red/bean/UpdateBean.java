/*
 * Holds a code and a DataBean describing an update: versionName, updateContent, download,
 * is_update and isfocus.
 */
package com.valvitec.red.bean;

public class UpdateBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String versionName;
        private String updateContent;
        private String download;
        /**
         * is_update is a string while isfocus is a boolean, so they are read differently:
         * is_update must be compared as text and can be null, while isfocus reads false unless
         * set.
         */
        private String is_update;
        private boolean isfocus;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        /**
         * The getter is named isIsfocus because the field itself already starts with is and the
         * boolean getter prefix is added on top.
         */
        public boolean isIsfocus() {
            return isfocus;
        }

        public void setIsfocus(boolean isfocus) {
            this.isfocus = isfocus;
        }
    }
}
