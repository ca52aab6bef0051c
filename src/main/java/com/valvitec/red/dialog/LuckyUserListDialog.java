/*
 * Shows a non-cancellable list of lucky users in an auto-polling recycler view, titled with a
 * total count passed in by the caller. It pages in more users from the server as the list nears
 * its end. The constructor's list becomes the adapter's data and new pages are appended to it, so
 * the caller's list object grows too. isLoading and isHasMore gate paging, so only one request
 * runs at a time and loading stops once a page comes back empty or rejected. The dig button closes
 * the dialog and then calls the OnDigRedListener.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.adapter.LuckyUserAdapter;
import com.valvitec.red.bean.LuckyUserListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.widget.recyclerview.AutoPollRecyclerView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LuckyUserListDialog extends Dialog {
    private Context context;

    private TextView             tv_rank_title, tv_dig_red;
    private ImageView            iv_close;
    private int                  totalNum;
    private AutoPollRecyclerView recyclerView;
    private LuckyUserAdapter     luckyUserAdapter;
    /**
     * Replaced by the constructor's list, so this initial ArrayList is not what the adapter uses.
     */
    private List<LuckyUserListBean.LuckyUserBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;  //当前的layoutManager
    private boolean isLoading;
    /**
     * Starts true so the first scroll near the end can load. onResponse clears it and sets it
     * again only when a non-empty page arrives.
     */
    private boolean isHasMore = true;
    /**
     * Starts at 2, so the first request asks for page 2, and rises by one after each non-empty
     * page.
     */
    private int     page      = 2;
    private OnDigRedListener listener;

    public interface  OnDigRedListener{
        void digRed();
    }


    public LuckyUserListDialog(Context context, int num, List<LuckyUserListBean.LuckyUserBean> mList, OnDigRedListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_lucky_red_list_view);
        this.context = context;
        this.totalNum = num;
        // Stored by reference; later pages are added to this same list.
        this.mList = mList;
        this.listener = listener;
        initUi();
    }


    public void initUi() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(p);
        this.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tv_rank_title = (TextView) findViewById(R.id.tv_rank_title);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        recyclerView = (AutoPollRecyclerView) findViewById(R.id.recyclerView);
        tv_dig_red = (TextView) findViewById(R.id.tv_dig_red);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_dig_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs, so the listener acts with the dialog already
                // closed.
                dismiss();
                if(listener!=null){
                    listener.digRed();
                }
            }
        });
        tv_rank_title.setText("幸运用户(" + totalNum + ")");

        initRecyclerView();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        luckyUserAdapter = new LuckyUserAdapter(context, mList);
        recyclerView.setAdapter(luckyUserAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("test", "size=" + mList.size() + "pos=" + linearLayoutManager.findLastVisibleItemPosition());
                // Loads when three or fewer items remain past the last visible one. For example,
                // 20 items with position 17 visible gives 20 − 17 = 3 and starts a load.
                if (mList.size() - linearLayoutManager.findLastVisibleItemPosition() <= 3) {
                    if (!isLoading && isHasMore) {
                        Log.i("test", "getLuckyUserList");
                        // Set before the request so further scroll events during the call do not
                        // start a second one.
                        isLoading = true;
                        getLuckyUserList();
                    }
                }

                int totalCount = mList.size();
                int lastIndex = linearLayoutManager.findLastVisibleItemPosition() + 1;

            }
        });
    }

    /**
     * 拉取下一页幸运用户
     */
    public void getLuckyUserList() {
        Map<String, Object> map = new HashMap<>();
        // Each request asks for 20 users.
        map.put("page", page);
        map.put("limit", 20);
        HttpRequestUtils.getInstance().request(map, context, InterFaceConst.SUPER_TAB, new FastCallback<LuckyUserListBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ErrorHelper.getMessage(i, e.getMessage(), context);
                // isHasMore is left as it was, so a later scroll can retry the same page.
                isLoading = false;
            }

            @Override
            public void onResponse(LuckyUserListBean bean, int i) {
                isLoading = false;
                // Cleared up front so that a null bean, a non-"0" code or an empty page all stop
                // further paging.
                isHasMore = false;
                if (bean == null) {
                    return;
                }
                if (!bean.getCode().equals("0")) {
                    return;
                }
                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    page=page+1;
                    isHasMore = true;
                    mList.addAll(bean.getData().getList());
                    luckyUserAdapter.setListDate(mList);
                }
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

}
