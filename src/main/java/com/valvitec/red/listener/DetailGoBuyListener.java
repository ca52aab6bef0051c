/*
 * Callback that passes the chosen SKUBean when buying is triggered.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.goods.SKUBean;

public interface DetailGoBuyListener {

    void gobuy(SKUBean _skubean);
}
