/*
 * Works out a page count from an item count and a page size; the two static sizes are shared
 * defaults for callers.
 */
package com.valvitec.red.utils;

public class ListPageUtil {

	public static int pageSize = 10;
	public static int pageSize2 = 20;
	
	private int totalCount;
	private int totalPage;

	/**
	 * 实例化分页类
	 */
	public ListPageUtil(int count, int pageSize) {
		// Integer ceiling of count / pageSize, plus one: 25 items at 10 per page gives 3 + 1 = 4.
		// A pageSize of 0 with a positive count throws ArithmeticException; zero or negative
		// counts give 1 page.
		if (count > 0) {
			this.totalCount = count;
			this.totalPage = (count + pageSize - 1) / pageSize + 1;
		} else {
			this.totalPage = 1;
		}
		
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * 获取总页数
	 */
	public int getTotalPage() {
		return totalPage;
	}
}
