/*
 * Generic item-click callback carrying the clicked item and its position.
 */
package com.valvitec.red.listener;

public interface OnItemClickListener<T>{

    void onItemClick(T _msg, int _position);

}
