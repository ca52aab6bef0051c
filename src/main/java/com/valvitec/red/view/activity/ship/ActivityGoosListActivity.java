/*
 * Shows a paged list of activity products under a header card that reports the activity's group
 * state and, in one state, a live ordering countdown. Startup reads the type id and name from the
 * intent extras, wires the list and calls autoRefresh. Each refresh then fires two independent
 * requests, one for a page of products and one for the activity status. The `refreshing` flag and
 * `page` counter are shared between the pull/load-more listener and the product callbacks, so only
 * one product request runs at a time. The status callback arms a shared countdown listener that
 * lowers `useTime` each tick and redraws the hour, minute and second fields.
 */
package com.valvitec.red.view.activity.ship;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.valvitec.red.adapter.ActivityListAdapter;
import com.valvitec.red.bean.ActivityStatusBean;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.dialog.ActivityRuleDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.utils.DateUtils;
import com.valvitec.red.utils.DownTimeUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.RecycleViewDivider;
import com.zhy.http.okhttp.callback.FastCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityGoosListActivity extends BaseActivity implements LoadingLayout.RetryListener {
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
    @BindView(R.id.tv_canyu_num)
    TextView tv_canyu_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_man_num)
    TextView tv_man_num;
    @BindView(R.id.tv_group_result)
    TextView tv_group_result;
    @BindView(R.id.ll_activity_bg)
    LinearLayout ll_activity_bg;
    @BindView(R.id.tv_activity_status_text)
    TextView tv_activity_status_text;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;
    @BindView(R.id.tv_add_rule)
    TextView tv_add_rule;
    @BindView(R.id.ll_top_layout)
    LinearLayout ll_top_layout;
    public static final int TAG = 1000;
    private ActivityListAdapter addressListAdapter;
    /**
     * Sent as product_type_id in the list request and as adv_type_id to the detail screen; stays
     * null when the intent carried no extras.
     */
    private String activity_type_id;
    private String activity_name;
    /**
     * True from the start of refresh() until a product-list callback finishes. It drops
     * overlapping refreshes and keeps load-more from advancing page mid-request. The status
     * request never touches it.
     */
    private boolean refreshing = false;
    /**
     * 1-based page index sent with the list request; page 1 replaces the rows, higher pages
     * append.
     */
    private int page = 1;
    /**
     * Handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<HomeListBean.DataBean> mAddressList = new ArrayList<HomeListBean.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list_view);
        ButterKnife.bind(this);
        this.setFinishOnTouchOutside(true);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activity_type_id = bundle.getString("type", "");
            activity_name = bundle.getString("activity_name", "");
        }
        titleLine.setVisibility(View.GONE);
        titleText.setText(activity_name);
        titleRight.setText("活动规则");
        initRecyclerView();
        // autoRefresh triggers onRefresh through the listener set in initRecyclerView, so that
        // listener must be installed first; this is what issues the first requests.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 5, ContextCompat.getColor(this, R.color.dd_background)));
        addressListAdapter = new ActivityListAdapter(this, mAddressList);
        recyclerView.setAdapter(addressListAdapter);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无白拿商品~");
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While a request is pending, page is not advanced, because refresh() will return
                // without loading and page would otherwise point past the loaded data.
                if (!refreshing) page++;
                refresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, while load-more advances to the next
                // page.
                page = 1;
                refresh();
            }
        });
        addressListAdapter.setListener(new OnHomeClickListener() {
            @Override
            public void onItemClick(HomeListBean.DataBean type, int position) {
                Bundle bundle = new Bundle();
                // Ids are read from mAddressList at the clicked position, the same list the
                // adapter shows.
                bundle.putString("product_id", mAddressList.get(position).getProduct_id());
                bundle.putString("shop_id", mAddressList.get(position).getShop_id());
                bundle.putString("sourese", "7");
                bundle.putString("adv_type_id", activity_type_id);
                showActivity(ActivityGoosListActivity.this, ShopDetailActivity.class, bundle);
            }
        });
    }

    private void refresh() {
        // A refresh arriving while the product request is pending is dropped entirely, including
        // its status request.
        if (refreshing) return;
        refreshing = true;
        getAddressList();
        // The status request runs in parallel; its result never changes refreshing or page.
        getActivityStatus();
    }

    private void getAddressList() {
        Map<String, Object> params = new HashMap<>();
        params.put("product_type_id", activity_type_id);
        params.put("page", page);
        // A zero longitude counts as having no location fix, so both coordinates are left out.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            params.put("location_x", String.valueOf(DDApplication.getInstance().getLocation().getLongitude()));
            params.put("location_y", String.valueOf(DDApplication.getInstance().getLocation().getLatitude()));
        }
        // user_id is only sent for a logged-in session whose user object is present.
        if (DDApplication.getInstance().isLogin() && DDApplication.getInstance().getUser_2() != null) {
            params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ACTIVITY_LIST, new FastCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), ActivityGoosListActivity.this);
                LoadUtil.canFailLoadMore(mAddressList, refreshLayout, loadingLayout, page == 1);
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) page--;

            }

            @Override
            public void onResponse(HomeListBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Page 1 clears before appending, so pull-to-refresh replaces old rows; a
                    // page-1 reply with null data leaves the list empty.
                    if (page == 1) {
                        mAddressList.clear();
                    }
                    if (response.getData() != null) {
                        mAddressList.addAll(response.getData());
                    }
                    addressListAdapter.notifyDataSetChanged();
                }
                refreshing = false;
                // A null response is handled like a network error. For example, a load-more from
                // page 2 to 3 that returns null steps page back to 2.
                if (response == null) {
                    LoadUtil.canFailLoadMore(mAddressList, refreshLayout, loadingLayout, page == 1);
                    if (page > 1) page--;
                    return;
                }
                // The server's page info lets LoadUtil decide whether more pages can load; the
                // last flag tells it whether this was the first page.
                LoadUtil.canLoadMore(mAddressList, response.getPage(), refreshLayout, loadingLayout, page == 1 ? true : false);
            }
        });
    }

    /**
     * Fetches the activity state with no parameters and fills the header. activity_status 1, 2 or
     * any other value picks the group-result texts. status picks the background and status line,
     * and only status 2 shows and starts the countdown. The header becomes visible only after a
     * reply with code 0, so errors leave it hidden.
     */
    public void getActivityStatus() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.ACTIVITY_STATUS, new FastCallback<ActivityStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), ActivityGoosListActivity.this);

            }

            @Override
            public void onResponse(ActivityStatusBean response, int id) {
                if (response != null && response.getCode() == 0) {
                    tv_canyu_num.setText("" + response.getData().activity_member);
                    tv_total_num.setText("" + response.getData().activity_num);
                    if (response.getData().activity_status == 1) {
                        tv_man_num.setText("满" + response.getData().activity_num + "人即可成团");
                        tv_group_result.setText("");
                    } else if (response.getData().activity_status == 2) {
                        tv_group_result.setText("成团失败");
                        tv_man_num.setText("未满" + response.getData().activity_num + "人，");
                    } else {
                        tv_group_result.setText("开团成功");
                        tv_man_num.setText("已满" + response.getData().activity_num + "人，");
                    }
                    // Only status 4 gets the alternate background.
                    ll_activity_bg.setBackgroundResource(response.getData().status == 4 ? R.drawable.btn_bg_color_10 : R.drawable.shape_round_home_top_bg);
                    String status_text = "";
                    if (response.getData().status == 0) {
                        status_text = "下期活动" + response.getData().order_start_time + "开始";
                        ll_time.setVisibility(View.GONE);
                    } else if (response.getData().status == 1) {
                        ll_time.setVisibility(View.GONE);
                        status_text = "今日活动" + response.getData().order_start_hour + "开始";
                    } else if (response.getData().status == 2) {
                        status_text = "今日参与仅剩";
                        ll_time.setVisibility(View.VISIBLE);
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Builds today's date zero-padded, e.g. month 3 and day 7 become "03"
                            // and "07", matching the yyyy-MM-dd pattern above.
                            String month = DateUtils.getMonth(null) < 10 ? "0" + DateUtils.getMonth(null) : DateUtils.getMonth(null) + "";
                            String day = DateUtils.getDay(null) < 10 ? "0" + DateUtils.getDay(null) : DateUtils.getDay(null) + "";
                            String now_date = DateUtils.getYear(null) + "-" + month + "-" + day;
                            // order_end_hour must be an HH:mm:ss string. If parsing fails the
                            // exception is caught, and ll_time stays visible without a running
                            // countdown.
                            Date date = sdf.parse(now_date + " " + response.getData().order_end_hour);
                            // Milliseconds until today's end time; this is negative if that time
                            // has passed.
                            useTime = date.getTime() - System.currentTimeMillis();
                            // Removing before adding keeps repeated refreshes from registering the
                            // listener twice, which would make the countdown run at double speed.
                            DownTimeUtils.getInstance().removeTimeListener(timeListener);
                            DownTimeUtils.getInstance().addTimeListener(timeListener);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else if (response.getData().status == 3) {
                        ll_time.setVisibility(View.GONE);
                        status_text = "今日活动已截止，请明天参与";
                    } else if (response.getData().status == 4) {
                        ll_time.setVisibility(View.GONE);
                        status_text = "本期活动下单已截止";
                    }
                    addressListAdapter.setStatus(response.getData().status);
                    tv_activity_status_text.setText(status_text);
                    ll_top_layout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Remaining countdown in milliseconds; set by the status reply and lowered by 1000 on each
     * tick.
     */
    private long useTime;
    private DownTimeUtils.OnDownTimeListener timeListener = new DownTimeUtils.OnDownTimeListener() {
        @Override
        public void onTime() {
            // Hops to the UI thread because the tick changes views.
            ActivityGoosListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    useTime -= 1000;
                    // At 1000 ms or less, the closed message replaces the timer instead of showing
                    // 00:00:00.
                    if (useTime <= 1000) {
                        tv_activity_status_text.setText("今日活动已截止，请明天参与");
                        ll_time.setVisibility(View.GONE);
                    } else {
                        getHourSecondMinutes(useTime);
                    }
                }
            });
        }
    };

    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_add_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:
                ActivityRuleDialog activityRuleDialog = new ActivityRuleDialog(ActivityGoosListActivity.this, 5);
                activityRuleDialog.show();
                break;
            case R.id.tv_add_rule:
                Bundle bundle = new Bundle();
                bundle.putString("title", "如何参与0元白拿");
                // The help page URL is the shared base URL plus "activity".
                bundle.putString("home_url", InterFaceConst.BASEURL + "activity");
                showActivity(this, WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 错误布局的监听
     */
    @Override
    public void onErrorclick() {
        // Retry from the error layout shows loading, then refreshes after 200 ms.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the shared countdown so ticks stop reaching this activity's views.
        DownTimeUtils.getInstance().removeTimeListener(timeListener);
        super.onDestroy();
    }

    /**
     * Drops whole days, then splits the rest into hours, minutes and seconds, each zero-padded to
     * two digits. For example, 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01" "02" "05". A
     * 25-hour span shows as "01" hours.
     */
    private void getHourSecondMinutes(long time) {
        long allTime = time;
        long extraTime = allTime - allTime / (3600 * 24 * 1000) * (3600 * 24 * 1000);
        long hour = extraTime / (3600 * 1000);
        extraTime = extraTime - hour * (3600 * 1000);
        long minute = extraTime / (60 * 1000);
        extraTime = extraTime - minute * (60 * 1000);
        long second = extraTime / 1000;
        String mMinute = minute < 10 ? "0" + minute : "" + minute;
        String mSecond = second < 10 ? "0" + second : "" + second;
        String mHour = hour < 10 ? "0" + hour : "" + hour;
        tv_hour.setText(mHour);
        tv_minute.setText(mMinute);
        tv_seconds.setText(mSecond);
    }
}
