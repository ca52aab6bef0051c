/*
 * Maps a loaded list onto the screen state: an empty or error view when there is nothing to show,
 * otherwise the content, plus the SmartRefreshLayout footer state. canLoadMore handles success and
 * reads the page's has-next flag, canFailLoadMore handles failure and keeps any rows already
 * shown, and forbidLoadMore always ends with a no-more-data state. The caller's refresh flag picks
 * whether the pull-to-refresh or the load-more action is finished. Exceptions inside each method
 * are caught, so a failure leaves the views partly updated with no signal to the caller.
 */
package com.valvitec.red.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitec.red.bean.Page;
import com.valvitec.red.widget.LoadingHeaderLayout;
import com.valvitec.red.widget.LoadingLayout;

import java.util.List;

public class LoadUtil {

	public static void canLoadMore(List lists, Page page, SmartRefreshLayout refreshLayout,LoadingLayout loadingLayout, boolean refresh) {
		// A null page counts as the last page.
		boolean hasNext = page!=null?page.isHas_next():false;

		try{
			// Clears any earlier no-more-data mark before deciding again, so a refresh after
			// reaching the end can load more.
			refreshLayout.resetNoMoreData();
			// 无数据显示空页面
			if (lists == null || lists.size() == 0) {
				// MATCH_PARENT height lets the empty view fill the space; the content branches use
				// WRAP_CONTENT.
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				loadingLayout.setLayoutParams(params1);
				loadingLayout.showEmpty();
				refreshLayout.setEnableLoadMore(false);
			} else {
				if (hasNext) {
					LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					loadingLayout.setLayoutParams(params1);
					loadingLayout.showContent();
					refreshLayout.setEnableLoadMore(true);
				} else {
					LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					loadingLayout.setLayoutParams(params1);
					loadingLayout.showContent();
					refreshLayout.setEnableLoadMore(true);
					if (refresh) {
						refreshLayout.finishRefreshWithNoMoreData();
					} else {
						refreshLayout.finishLoadMoreWithNoMoreData();
					}
				}
			}
			// Both finish calls run on every path, including the empty one, so whichever action is
			// pending is closed.
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}catch (Exception e){}
	}

	/**
	 * The error view appears only when nothing is displayed yet; with earlier rows the failure
	 * leaves them visible and load more enabled.
	 */
	public static void canFailLoadMore( List lists, SmartRefreshLayout refreshLayout,LoadingLayout loadingLayout, boolean refresh) {

		try{
			if(lists == null || lists.size() == 0){
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				loadingLayout.setLayoutParams(params1);
				loadingLayout.showError();
				refreshLayout.setEnableLoadMore(false);
			}else {
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				loadingLayout.setLayoutParams(params1);
				loadingLayout.showContent();
				refreshLayout.setEnableLoadMore(true);
			}

			// Only the action that triggered this load is finished, and no no-more-data mark is
			// set.
			if (refresh) {
				refreshLayout.finishRefresh();
			} else {
				refreshLayout.finishLoadMore();
			}
		}catch (Exception e){}

	}

	/**
	 * Same decisions as the first canLoadMore, but the empty state is a separate
	 * LoadingHeaderLayout shown beside normalLayout rather than a state of one LoadingLayout; this
	 * is the only variant that prints a caught exception.
	 */
	public static void canLoadMore( List lists, Page page, SmartRefreshLayout refreshLayout,LinearLayout normalLayout,LoadingHeaderLayout emptyLayout, boolean refresh) {
		boolean hasNext = page!=null?page.isHas_next():false;

		try{

			refreshLayout.resetNoMoreData();
			//有数据显示normal布局，无数据显示empty布局
			if (lists == null || lists.size() == 0) {
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				normalLayout.setLayoutParams(params1);
				emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				// The empty layout is made visible before showEmpty, and hidden with GONE in the
				// content branches so it takes no space.
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.showEmpty();
				refreshLayout.setEnableLoadMore(false);
			} else {
				//有更多的话开启加载更多
				if (hasNext) {
					LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					normalLayout.setLayoutParams(params1);
					emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					emptyLayout.setVisibility(View.GONE);
					refreshLayout.setEnableLoadMore(true);
				} else {
					LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					normalLayout.setLayoutParams(params1);
					emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					emptyLayout.setVisibility(View.GONE);
					refreshLayout.setEnableLoadMore(true);
					// Unlike the first variant, both no-more-data finishes are called here
					// whatever the refresh flag says.
					refreshLayout.finishRefreshWithNoMoreData();
					refreshLayout.finishLoadMoreWithNoMoreData();
				}
			}

			if (refresh) {
				refreshLayout.finishRefresh();
			} else {
				refreshLayout.finishLoadMore();
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Failure counterpart of the two-layout canLoadMore: error view only when no rows exist,
	 * otherwise the empty layout is hidden.
	 */
	public static void canFailLoadMore( List lists, SmartRefreshLayout refreshLayout, LinearLayout normalLayout, LoadingHeaderLayout emptyLayout, boolean refresh) {
		try{
			//有数据显示normal布局，无数据显示empty布局
			if(lists == null || lists.size() == 0){
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				normalLayout.setLayoutParams(params1);
				emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.showError();
				refreshLayout.setEnableLoadMore(false);
			}else {
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				normalLayout.setLayoutParams(params1);
				emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				emptyLayout.setVisibility(View.GONE);
				refreshLayout.setEnableLoadMore(true);
			}

			if (refresh) {
				refreshLayout.finishRefresh();
			} else {
				refreshLayout.finishLoadMore();
			}
		}catch (Exception e){}

	}
	/**
	 * Like canLoadMore without a page and without resetNoMoreData, so the finished action is
	 * always marked as having no more data, even when the list is non-empty.
	 */
	public static void forbidLoadMore( List lists, SmartRefreshLayout refreshLayout,LoadingLayout loadingLayout, boolean refresh) {
		try{
			if(lists == null || lists.size() == 0){
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				loadingLayout.setLayoutParams(params1);
				loadingLayout.showEmpty();
				refreshLayout.setEnableLoadMore(false);
			}else {
				LinearLayout.LayoutParams params1 = new   LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				loadingLayout.setLayoutParams(params1);
				loadingLayout.showContent();
				refreshLayout.setEnableLoadMore(true);
			}

			if (refresh) {
				refreshLayout.finishRefreshWithNoMoreData();
			} else {
				refreshLayout.finishLoadMoreWithNoMoreData();
			}
		}catch (Exception e){}

	}
}
