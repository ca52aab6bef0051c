/*
 * Shows the user's saved addresses in a pull-to-refresh list. From the list the user can delete an
 * address, make one the default, edit one or add one, or, when the screen is opened with
 * entry_type 1, pick one and hand it back to the caller. After a delete, a default change or a
 * finished edit, the whole list is fetched again from the ADDRESS_LIST endpoint through refresh().
 * The refreshing and reloadPending flags let only one load run at a time, and a request that
 * arrives during a load still gets one more load afterwards. The adapter reports row actions by
 * position, and each handler reads that position from mAddressList.
 */
package com.valvitec.red.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.AddressListAdapter;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.bean.AddressListBean;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnAddressEditListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.RecycleViewDivider;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements LoadingLayout.RetryListener so that the loading view's retry action arrives in
 * onErrorclick.
 */
public class AddressListActivity extends BaseActivity implements LoadingLayout.RetryListener {

    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private AddressListAdapter addressListAdapter;

    /**
     * True from the moment refresh() starts a list request until that request's onResponse or
     * onError runs; while it is true, refresh() does not start another request.
     */
    private boolean refreshing = false;
    /** Set when a load is requested while one is in flight; the list reloads once it ends. */
    private boolean reloadPending = false;
    /**
     * Backing list for the adapter rows; positions the adapter reports are used as indexes into
     * it, and it is only changed by clear and addAll followed by notifyDataSetChanged.
     */
    private List<AddressBean> mAddressList = new ArrayList<>();

    /**
     * Read from the launching intent's extras and left at 0 when they are absent; the value 1
     * turns a row tap into returning that address to the caller.
     */
    private int entry_type;
    public static final int TAG = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list_view);
        ButterKnife.bind(this);
        // When the activity is shown in a floating window, a touch outside that window finishes
        // it.
        setFinishOnTouchOutside(true);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            entry_type = extras.getInt("entry_type",0);
        }
        titleLine.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.personal_title_address_tvs));
        titleRight.setText("新增地址");
        initRecyclerView();

        // autoRefresh plays the pull-down animation and fires the onRefresh listener, so the first
        // load goes through refresh() like every later one; the listener is set in
        // initRecyclerView, which is why that call comes first.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                5, ContextCompat.getColor(this, R.color.dd_background)));

        // The adapter is built from mAddressList, and the row listener below looks up rows in that
        // same list by position.
        addressListAdapter = new AddressListAdapter(this,mAddressList);
        recyclerView.setAdapter(addressListAdapter);

        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无收货地址~");


        // Load more does nothing because the whole list comes in one response; getAddressList puts
        // the footer into its no-more-data state after each load.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        addressListAdapter.setListener(new OnAddressEditListener() {
            @Override
            public void onItemClick(int position) {
                AddressBean addressBean = mAddressList.get(position);
                // Only in picking mode (entry_type 1) is the tapped address returned with
                // RESULT_OK and the screen closed; with any other entry_type a tap does nothing
                // here.
                if(entry_type == 1){
                    Intent intent = new Intent();
                    intent.putExtra("address_bean",addressBean);
                    AddressListActivity.this.setResult(Activity.RESULT_OK,intent);
                    AddressListActivity.this.finish();
                }
            }

            @Override
            public void onDel(int position) {
                AddressBean addressBean = mAddressList.get(position);
                // The delete waits for the confirmation dialog, and only its confirm callback
                // calls delAddress.
                showDelDialog(addressBean.getAddress_id());
            }

            @Override
            public void onEdit(int position) {
                AddressBean addressBean = mAddressList.get(position);
                Bundle bundle = new Bundle();
                // entry_type 1 plus the existing bean opens the editor on that address; the add
                // button passes 0 and no bean instead.
                bundle.putInt("entry_type",1);
                bundle.putSerializable("address_bean",addressBean);
                showActivityForResult(AddressListActivity.this, EditAddressActivity.class, bundle,EditAddressActivity.EDIT_ADDRESS_CODE);
            }

            @Override
            public void onChecked(int position) {
                AddressBean addressBean = mAddressList.get(position);
                // The row shows the new default only after the reload that follows a code 0 reply.
                setDefAddress(addressBean.getAddress_id());
            }
        });

    }

    /**
     * 删除收货地址确认弹窗
     * @param address_id
     */
    private void showDelDialog(final String address_id) {

        new HintDialog(this)
                .setHintTitle("确认删除该地址吗？")
                .setsurebutton(getResources().getString(R.string.del))
                .setsurecolor(ContextCompat.getColor(this, R.color._FF5151))
                .setcancelcolor(ContextCompat.getColor(this, R.color._333333))
                .setEnsureClick(new OnClickCallback<HintDialog>() {
                    @Override
                    public void onClick(HintDialog dialog) {
                        dialog.dismiss();
                        delAddress(address_id);
                    }
                }).show();
    }

    private void refresh(){
        // Defers the call if a load is still running. This covers delete, set-default and retry
        // requests that land while a load is in progress.
        if (refreshing) {
            reloadPending = true;
            return;
        }
        // Set before the request goes out and cleared again in both onResponse and onError of
        // getAddressList.
        refreshing = true;
        getAddressList();
    }

    /**
     * 获取收货地址列表
     */
    private void getAddressList(){
        // The list endpoint is called with no parameters, so the request map stays empty.
        Map<String,Object> req = new HashMap<>();
        HttpRequestUtils.getInstance().request(req, this, InterFaceConst.ADDRESS_LIST, new FastCallback<AddressListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared before the pending check so that the refresh() call below starts a new
                // load instead of deferring itself again.
                refreshing = false;
                ErrorHelper.getMessage(id,e.getMessage(),AddressListActivity.this);
                LoadUtil.canFailLoadMore(mAddressList,refreshLayout,loadingLayout,true);
                if (reloadPending) {
                    reloadPending = false;
                    refresh();
                }
            }

            @Override
            public void onResponse(AddressListBean response, int id) {

                disLoadingDialog();
                refreshing = false;
                // A null response leaves the current rows as they are, while a response whose data
                // is null empties the list.
                if (response != null) {
                    DDToast.makeText(AddressListActivity.this, response.getMsg());
                    mAddressList.clear();
                    if(response.getData() != null){
                        mAddressList.addAll(response.getData());
                    }
                    addressListAdapter.notifyDataSetChanged();
                }
                // After every load the footer is enabled and then at once put into its
                // no-more-data state, since nothing is paged.
                LoadUtil.canLoadMore(mAddressList,null,refreshLayout,loadingLayout,true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Several requests made during one load collapse into a single reload because
                // reloadPending is only a flag. For example, if a delete and a retry both land
                // mid-load, each only sets the flag, and exactly one extra load follows.
                if (reloadPending) {
                    reloadPending = false;
                    refresh();
                }
            }
        });
    }

    /**
     * 删除收货地址
     * @param address_id
     */
    private void delAddress(String address_id){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("address_id",address_id);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.DEL_ADDRESS, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                DDToast.makeText(AddressListActivity.this,e.getMessage());
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                // The server message is shown for any non-null reply, but the list reloads only
                // when the code is 0.
                if(response != null){
                    DDToast.makeText(AddressListActivity.this,response.getMsg());
                }
                if(response != null && response.getCode() == 0){
                    refresh();
                }
            }
        });
    }

    /**
     * 设置默认收货地址
     * @param address_id
     */
    private void setDefAddress(String address_id){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("address_id",address_id);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SET_DEF_ADDRESS, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                DDToast.makeText(AddressListActivity.this,e.getMessage());
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                // Unlike delAddress, this shows the message only on success (code 0), which is
                // also the only case that reloads.
                if(response != null && response.getCode() == 0){
                    DDToast.makeText(AddressListActivity.this,response.getMsg());
                    refresh();
                }
            }
        });
    }
    @OnClick({R.id.back_layout, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putInt("entry_type",0);
                // An address added to an empty list is marked to become the default: with 0 rows
                // size() <= 0 gives true, and with 3 rows it gives false. The count comes from the
                // last completed load.
                bundle.putBoolean("is_set_def",mAddressList.size() <= 0 ? true : false);
                showActivityForResult(this, EditAddressActivity.class, bundle,EditAddressActivity.EDIT_ADDRESS_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorclick() {
        showLoading();
        // The reload starts 200 ms after the loading view appears. The refreshing flag defers
        // it if a load is already running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to EDIT_ADDRESS_CODE reloads; a cancelled editor or any other
        // request code leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case EditAddressActivity.EDIT_ADDRESS_CODE:
                refresh();
                break;
        }

    }
}
