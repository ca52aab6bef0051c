/*
 * Serializable holder for a name, an image string, a close_time string, a long useTime and a
 * boolean timeFlag, with plain accessors.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

public class GroupUserBean implements Serializable {
    private String fake_user_name;
    private String fake_img;
    private String close_time;
    /**
     * useTime reads 0 and timeFlag false until set; close_time stays a String and nothing here
     * converts it to or from useTime.
     */
    private long useTime;
    private boolean timeFlag;

    public String getFake_user_name() {
        return fake_user_name;
    }

    public void setFake_user_name(String fake_user_name) {
        this.fake_user_name = fake_user_name;
    }

    public String getFake_img() {
        return fake_img;
    }

    public void setFake_img(String fake_img) {
        this.fake_img = fake_img;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }
}
