// Stand-in for SmartRefreshLayout's RefreshLayout interface (working replacement): the calls the
// listeners' callers make on the layout handed to them.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void finishRefreshWithNoMoreData();

    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();

    void closeHeaderOrFooter();
}
