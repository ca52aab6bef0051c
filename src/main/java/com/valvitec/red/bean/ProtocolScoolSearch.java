/*
 * Envelope of a code, a message and a nested data object that holds a red_num string and a list of
 * points, each point a latitude and longitude pair. Reading a point means going through getData,
 * then getShow_data, then each entry. Any step can be null when never set.
 */
package com.valvitec.red.bean;

import java.util.List;

public class ProtocolScoolSearch {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String red_num;
        private List<ShowDataBean> show_data;

        public String getRed_num() {
            return red_num;
        }

        public void setRed_num(String red_num) {
            this.red_num = red_num;
        }

        public List<ShowDataBean> getShow_data() {
            return show_data;
        }

        public void setShow_data(List<ShowDataBean> show_data) {
            this.show_data = show_data;
        }

        public static class ShowDataBean {
            /**
             * Primitive doubles default to 0.0, so a point whose values were never set reads as
             * 0.0, 0.0 and looks like a real position.
             */
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
