/*
 * Holds one mutable static list of hotel picture beans, null until assigned.
 */
package com.valvitec.red.hotel;

import com.valvitec.red.bean.HotelDetailBean;

import java.util.List;

public class HotelConstant {

    public static List<HotelDetailBean.PictureBean> mHotelPictures;
}
