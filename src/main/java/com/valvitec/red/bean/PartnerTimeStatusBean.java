package com.valvitec.red.bean;

import java.io.Serializable;

public class PartnerTimeStatusBean {

    public static class DataBean implements Serializable {
        public String date;
        public String money;
    }
}
