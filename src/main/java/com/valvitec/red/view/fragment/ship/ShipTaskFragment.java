/*
 * Shows one tab of a courier's task list, loaded page by page from the server, and runs the
 * actions on each task. newInstance stores the tab kind in the arguments, onCreateView binds the
 * views, and initUi reads the kind, wires the list and starts a pull-to-refresh. The refresh
 * listener calls refresh or loadMore, and both end in getShipTaskList. That request picks its
 * endpoint from the tab kind, fills the shared mListData and writes a count into the host
 * ShipTaskListActivity's tab titles. Row buttons reach the listener field, which opens the call,
 * navigation, grab, pick-up or delivery-code flows, and several of those flows reload the list
 * when they succeed.
 */
package com.valvitec.red.view.fragment.ship;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.ship.ShipTaskListAdapter;
import com.valvitec.red.bean.PickUpResultBean;
import com.valvitec.red.bean.ShipTaskListBean;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.bean.SureServiceBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.CallDialog;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.dialog.NavigationDialog;
import com.valvitec.red.dialog.ReceCodeDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.LocalTextUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.ship.ShipTaskListActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 任务列表
 */
public class ShipTaskFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are null.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Read from the arguments in initUi. It also picks the request endpoint, the empty-state text
     * and which tab title slot gets updated.
     */
    private int type;//1，待配送 其他，待抢单
    /**
     * Next page to request. refresh resets it to 1, and onResponse advances it only when the
     * server reports another page.
     */
    private int page = 1;
    private ShipTaskListAdapter adapter;
    private ReceCodeDialog receCodeDialog;
    /**
     * The adapter is built on this list and notified after each change, and the row callbacks read
     * items from it by position.
     */
    private List<ShipTaskListBean.ShipTastInfoBean> mListData = new ArrayList<>();
    /**
     * Tells onResponse whether to clear the list before adding new items: refresh sets it to true
     * and loadMore sets it to false.
     */
    private boolean isrefresh = true;
    private boolean isFirst = true;
    /**
     * Puts the tab kind under "type" in the arguments. initUi reads it back with getArguments, so
     * the fragment must be created through this factory.
     */
    public static ShipTaskFragment newInstance(int type) {
        ShipTaskFragment shipTaskFragment = new ShipTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        shipTaskFragment.setArguments(bundle);
        return shipTaskFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ship_tast_list_view, container, false);
        // The annotated fields must be bound before initUi, which uses them right away.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void initUi() {
        super.initUi();
        // This must come before initRecyclerView, which uses type to choose the empty-state text.
        type = getArguments().getInt("type");
        initRecyclerView();
        // Fires the refresh listener set in initRecyclerView, so the first page loads through
        // refresh().
        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
           if(refreshLayout!=null){
               refreshLayout.autoRefresh();
           }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The retry action on the error state reloads from page 1.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
                refresh();
            }
        });
        loadingLayout.showContent();
        loadingLayout.setEmptyImage(R.mipmap.ic_no_task_img);
        // Type 1 gets the delivery-task empty text, and any other value gets the nearby-task text.
        loadingLayout.setEmptyText(type == 1 ? "暂无新的配送任务" : "附近暂无新的任务");
        refreshLayout.setEnableLoadMore(true);
        // Pulling down calls refresh and pulling up calls loadMore, and both send the current page
        // value.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        adapter = new ShipTaskListAdapter(getActivity(), mListData);
        // listener is set by a field initializer, so it already exists when this line runs.
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void refresh() {
        isrefresh = true;
        page = 1;
        getShipTaskList();
    }
    public void loadMore() {
        isrefresh = false;
        getShipTaskList();
    }
    /**
     * Sends the user id and page. If a location fix exists, it also sends longitude as location_x
     * and latitude as location_y. Type 1 uses SEND_ORDER and any other value uses DELIVE_ORDER.
     */
    public void getShipTaskList() {
        Map<String, Object> reqAction = new HashMap<>();
        reqAction.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        reqAction.put("page", page);
        if (DDApplication.getInstance().autoLocation != null) {
            reqAction.put("location_x", "" + DDApplication.getInstance().autoLocation.getLongitude());
            reqAction.put("location_y", "" + DDApplication.getInstance().autoLocation.getLatitude());
        }
        String action = InterFaceConst.SEND_ORDER;
        if (type != 1) {
            action = InterFaceConst.DELIVE_ORDER;
        }

        HttpRequestUtils.getInstance().request(reqAction, getActivity(), action, new FastCallback<ShipTaskListBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(),getActivity());
                // onDestroyView nulls the bound views, so a reply that arrives after it stops
                // here.
                if (refreshLayout == null) return;
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(ShipTaskListBean resultBean, int id) {
                disLoadingDialog();
                // Same guard as in onError: the fragment may be detached or its views unbound by
                // the time the reply arrives.
                if (getActivity() == null || refreshLayout == null) return;
                if (resultBean == null || resultBean.getData() == null) return;
                // Example: refresh asks for page 1, the list is cleared and 10 items are added.
                // has_next is true, so page becomes 2. loadMore then asks for page 2 and appends
                // its items. When has_next is false, page stays unchanged.
                if (isrefresh) {
                    mListData.clear();
                }
                if (resultBean.getData().getLists() != null) {
                    mListData.addAll(resultBean.getData().getLists());
                }
                if (resultBean.getData().getPage().isHas_next()) {
                    page++;
                }
                adapter.notifyDataSetChanged();
                LoadUtil.canLoadMore(mListData, resultBean.getData().getPage(), refreshLayout, loadingLayout, isrefresh);
                // The host must be ShipTaskListActivity or the cast fails. Type 1 writes titles[1]
                // and other values write titles[0], then notifyTabTitle redraws the tabs.
                if (type == 1) {
                    ((ShipTaskListActivity) getActivity()).titles[1] = "待配送(" + resultBean.getData().getCounts() + ")";
                } else {
                    ((ShipTaskListActivity) getActivity()).titles[0] = "待抢单(" + resultBean.getData().getCounts() + ")";
                }
                ((ShipTaskListActivity) getActivity()).notifyTabTitle();
            }
        });
    }

    /**
     * In these callbacks the type parameter shadows the field and comes from the adapter. A value
     * of 1 selects the shop's phone or coordinates, and any other value selects the customer's.
     */
    private ShipTaskListAdapter.OnTaskCallback listener = new ShipTaskListAdapter.OnTaskCallback() {
        @Override
        public void onCall(int position, int type) {
            ShipTaskListBean.ShipTastInfoBean item = mListData.get(position);
            String phone = type == 1 ? item.getShop_mobile() : item.getUser_mobile();
            showLocPreDialog(phone);
        }

        @Override
        public void onNav(int position, int type) {
            ShipTaskListBean.ShipTastInfoBean item = mListData.get(position);
            String locationx = type == 1 ? item.getShop_location_x() : item.getUser_location_x();
            String locationy = type == 1 ? item.getShop_location_y() : item.getUser_location_y();
            new NavigationDialog(getActivity(), locationx, locationy).show();
        }

        // Acts on ship_status: 1 asks for confirmation before grabbing, 2 requests pick-up at
        // once, and 3 asks for the receiving code. Any other value does nothing.
        @Override
        public void onSubmit(int position) {
            ShipTaskListBean.ShipTastInfoBean item = mListData.get(position);
            mPosition = position;
            if (item.getShip_status() == 1) {//抢单
                showGetOrderDialog(item.getOrder_no());
            } else if (item.getShip_status() == 2) {//取货
                pickUp(item.getOrder_no());
            } else if (item.getShip_status() == 3) {// 确认送达
                showInputRecvingCodeDialog(item.getOrder_no());
            }
        }
    };

    /**
     * Shows an explanation dialog first. Only its OK button opens CallDialog with the number, and
     * its cancel callback does nothing.
     */
    private void showLocPreDialog(String phone) {
        // request permission
        String permissionDesc = "是否允许访问电话权限，以便联系商家、顾客";
        AlertPermissionDialog locPerDialog = new AlertPermissionDialog(getActivity(), permissionDesc);
        locPerDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                CallDialog dialog = new CallDialog(getActivity(),phone);
                dialog.show();
            }

            @Override
            public void onCancel() {

            }
        });
        locPerDialog.show();
    }
    private void showGetOrderDialog(final String order_no) {
        // LocalTextUtils.matcherSpan receives a colour, the whole message and a phrase contained
        // in that message.
        SpannableString spannableString = LocalTextUtils.matcherSpan(ContextCompat.getColor(getActivity(), R.color._ff5151), "请确认好您配送完成大约用时，以免耽误商家和顾客时间，否则影响您后续抢单", "配送完成大约用时");
        new HintDialog(getActivity()).setHintTitle("提示")
                .setHintTextSpan(spannableString)
                .setHintTextColor(ContextCompat.getColor(getActivity(), R.color._333333))
                .setHintTextGravity(Gravity.LEFT)
                .setsurebutton("确定抢单").setsurecolor(ContextCompat.getColor(getActivity(), R.color._FF5151))
                .setcancelbutton("取消")
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    // grabOrder runs only from this confirm callback.
                    @Override
                    public void onClick(HintDialog hintDialog) {
                        hintDialog.dismiss();
                        grabOrder(order_no);
                    }
                }).show();
    }

    /**
     * On code "0" it reloads this tab and switches the host to tab 1. On "-2" it reloads from page
     * 1 and shows the server message. Any other code only shows the message.
     */
    public void grabOrder(String order_no) {
        showLoading();
        Map<String, Object> reqAction = new HashMap<>();
        reqAction.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        reqAction.put("order_no", order_no);
        HttpRequestUtils.getInstance().request(reqAction, getActivity(), InterFaceConst.GRAB_ORDER, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(),getActivity());
            }

            @Override
            public void onResponse(StringResultBean resultBean, int id) {
                disLoadingDialog();
                if (getActivity() == null || refreshLayout == null) return;
                if (resultBean == null) return;
                if (resultBean.getCode().equals("0")) {
                    autoRefresh();
                    ((ShipTaskListActivity) getActivity()).switchTab(1);//拿完单跳转到待配送
                } else if (resultBean.getCode().equals("-2")) {
                    refresh();
                    DDToast.makeText(getActivity(), resultBean.getMsg());
                } else {
                    DDToast.makeText(getActivity(), resultBean.getMsg());
                }
            }
        });
    }

    public void pickUp(String order_no) {
        showLoading();
        Map<String, Object> reqAction = new HashMap<>();
        reqAction.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        reqAction.put("order_no", order_no);
        // Coordinates are sent only when the stored longitude is not 0.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            reqAction.put("location_x", "" + DDApplication.getInstance().getLocation().getLongitude());
            reqAction.put("location_y", "" + DDApplication.getInstance().getLocation().getLatitude());
        }
        HttpRequestUtils.getInstance().request(reqAction, getActivity(), InterFaceConst.PICK_UP, new FastCallback<PickUpResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(),getActivity());
            }

            @Override
            public void onResponse(PickUpResultBean resultBean, int id) {
                disLoadingDialog();
                if (resultBean == null) return;
                // On code "0" the ship_no from the response is shown as the pick-up code.
                // Otherwise the server message is shown in a dialog.
                if (resultBean.getCode().equals("0")) {
                    showPickUpDialog(resultBean.getData().getShip_no());
                } else {
                    showPickUpFailDialog(resultBean.getMsg());
                }
            }

        });
    }

    /**
     * On code "0" it closes the code dialog and shows the success dialog, whose button reloads
     * from page 1. On any other code the code dialog is left open and the server message is
     * toasted.
     */
    public void sureService(final ReceCodeDialog receCodeDialog, String order_no, String receive_no) {
        showLoading();
        Map<String, Object> reqAction = new HashMap<>();
        reqAction.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        reqAction.put("order_no", order_no);
        reqAction.put("receive_no", receive_no);
        HttpRequestUtils.getInstance().request(reqAction, getActivity(), InterFaceConst.SURE_SERVICE, new FastCallback<SureServiceBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(),getActivity());
            }

            @Override
            public void onResponse(SureServiceBean resultBean, int id) {
                disLoadingDialog();
                if (resultBean == null) return;
                if (resultBean.getCode().equals("0")) {
                    if (receCodeDialog != null) {
                        receCodeDialog.dismiss();
                    }
                    showServiceSuccess();
                } else {
                    DDToast.makeText(getContext(), resultBean.getMsg());
                }
            }
        });
    }
    private void showInputRecvingCodeDialog(final String order_no) {
        // The callback reads the receCodeDialog field, which is assigned before show, so it passes
        // this same dialog to sureService.
        receCodeDialog = new ReceCodeDialog(getActivity(), new ReceCodeDialog.OnRecevingCodeResult() {
            @Override
            public void onReceCode(String code) {
                sureService(receCodeDialog, order_no, code);
            }
        });
        receCodeDialog.show();
    }

    /**
     * Shows the pick-up code with a single button that closes the dialog and triggers a refresh.
     */
    private void showPickUpDialog(String code) {
        new HintDialog(getActivity()).setHintTitle("取货码").setHintText(code)
                .setHintTextGravity(Gravity.LEFT)
                .setHintTextColor(ContextCompat.getColor(getActivity(), R.color._333333))
                .setsurebutton("确定").setcancelbuttonVisible(View.GONE)
                .setsurecolor(ContextCompat.getColor(getActivity(), R.color._FF5151))
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog hintDialog) {
                        hintDialog.dismiss();
                        autoRefresh();
                    }
                }).show();
    }
    /**
     * Shows the server message with a single button that only closes the dialog.
     */
    private void showPickUpFailDialog(String msg) {
        new HintDialog(getActivity()).setHintTitle("提示").setHintText(msg)
                .setHintTextGravity(Gravity.LEFT)
                .setHintTextColor(ContextCompat.getColor(getActivity(), R.color._333333))
                .setsurebutton("确定").setcancelbuttonVisible(View.GONE)
                .setsurecolor(ContextCompat.getColor(getActivity(), R.color._FF5151))
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog hintDialog) {
                        hintDialog.dismiss();

                    }
                }).show();
    }
    /**
     * Fixed-text dialog with a single button that only closes it.
     */
    private void showServiceFail() {
        new HintDialog(getActivity()).setHintTitle("提示").setHintText("顾客暂未确认收货，您可以提示顾客将该笔订单确认收货").setHintTextGravity(Gravity.LEFT).setHintTextColor(ContextCompat.getColor(getActivity(), R.color._333333)).setsurebutton("确定").setcancelbuttonVisible(View.GONE).setsurecolor(ContextCompat.getColor(getActivity(), R.color._FF5151)).setEnsureClick(new OnClickCallback<HintDialog>() {
            @Override
            public void onClick(HintDialog hintDialog) {
                hintDialog.dismiss();
            }
        }).show();
    }
    /**
     * Its button closes the dialog and reloads the list from page 1.
     */
    private void showServiceSuccess() {
        new HintDialog(getActivity()).setHintTitle("提示").setHintText("恭喜订单送达成功，配送费已收入囊中，赶快去抢下一单吧！").setHintTextColor(ContextCompat.getColor(getActivity(), R.color._333333)).setHintTextGravity(Gravity.LEFT).setsurebutton("确定").setcancelbuttonVisible(View.GONE).setsurecolor(ContextCompat.getColor(getActivity(), R.color._FF5151)).setEnsureClick(new OnClickCallback<HintDialog>() {
            @Override
            public void onClick(HintDialog hintDialog) {
                hintDialog.dismiss();
                refresh();//送达成功后 自动刷新
            }
        }).show();
    }

    /**
     * Set by onSubmit to the position of the tapped row.
     */
    private int mPosition;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
