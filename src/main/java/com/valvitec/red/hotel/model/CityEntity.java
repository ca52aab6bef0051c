package com.valvitec.red.hotel.model;

import com.valvitec.red.widget.im.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A city of the hotel city list, grouped and ordered by the pinyin of its name.
 */
public class CityEntity extends BaseIndexPinyinBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
