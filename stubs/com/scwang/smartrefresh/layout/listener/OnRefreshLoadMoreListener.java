// Stand-in for SmartRefreshLayout's combined listener (working replacement, see SmartRefreshLayout).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
