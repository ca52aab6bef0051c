/*
 * Generic click callback in three forms: with an object and callback, object only, or nothing.
 */
package com.valvitec.red.listener;

import com.valvitec.red.utils.OnClickCallback;

public interface OnClickCallbackInterf<T> {

    void onClick(T obj, OnClickCallback callback);

    void onClick(T obj);

    void onClick();
}
