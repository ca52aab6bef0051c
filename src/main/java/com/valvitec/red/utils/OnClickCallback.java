/*
 * Gates click callbacks by time: each onClick overload continues only when canClick reports that
 * more than 500 ms have passed since the last accepted click. preTime is per instance and shared
 * by all three overloads.
 */
package com.valvitec.red.utils;

import com.valvitec.red.listener.OnClickCallbackInterf;

public class   OnClickCallback<T> implements OnClickCallbackInterf<T> {
	/**
	 * 间隔五百毫秒
	 */
	final long DIVIDER = 500;
	private long preTime = 0;

	@Override
	public void onClick(T data) {
		if(canClick()) {
			onClick(data);
		}
	}
	@Override
	public void onClick() {
		if(canClick()) {
			onClick();
		}
	}

	@Override
	public void onClick(T data, OnClickCallback clickCallback) {
		if(canClick()) {
			onClick(data, clickCallback);
		}
	}

	/**
	 * preTime starts at 0, so the first click passes; with one accepted at 1000 ms, one at 1300 ms
	 * is refused and one at 1600 ms is accepted.
	 */
	public boolean canClick() {
		if(System.currentTimeMillis() - preTime > DIVIDER) {
			preTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}
}
