/*
 * Wraps a nested object whose single radius value is kept as a string, so numeric use needs
 * parsing and a null check.
 */
package com.valvitec.red.bean;

public class ProtocolScoolRadius {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String radius;

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }
    }
}
