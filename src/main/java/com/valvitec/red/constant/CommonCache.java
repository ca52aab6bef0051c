package com.valvitec.red.constant;

import com.valvitec.red.bean.ShopGoodVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists handed from one screen to the next without going through an Intent.
 */
public class CommonCache {

    /**
     * The shop's product videos, set by the video list before the detail screen opens.
     */
    public static List<ShopGoodVideoBean.DataBean> mProductVideos = new ArrayList<>();
}
