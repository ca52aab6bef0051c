package com.valvitec.red.constant;

import com.valvitec.red.bean.UpdateBean;

/**
 * Values shared between screens for the life of the process.
 */
public class AppConstant {

    /**
     * Last update check answer from the server; null until one arrives.
     */
    public static UpdateBean.DataBean mUpdateBean;

    /**
     * Order paid in an external app, kept while the pay screen waits for it.
     */
    public static String mOrderId = "";
}
