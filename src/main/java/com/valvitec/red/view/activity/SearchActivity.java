/*
 * Search screen that looks up goods or shops near a stored location, and shows the user's search
 * history until a search runs. A keyword typed in or picked from history goes through clickSearch,
 * which picks the visible list and starts the refresh layout. The layout's refresh and load-more
 * callbacks go to searchGoods or searchShops, chosen by mSearchType. Both requests send the
 * keyword, coordinates and page, and the goods request also sends the sort order. Results go into
 * the lists behind the adapters, and page moves forward when the server reports a next page. The
 * sort tabs and the location picker change request parameters and then auto-refresh, and the
 * picker opens only after the location permission check in SearchActivityPermissionsDispatcher.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.HomePageAdapter;
import com.valvitec.red.adapter.SearchHistoryAdapter;
import com.valvitec.red.adapter.SearchShopsAdapter;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.SearchHistoryBean;
import com.valvitec.red.bean.SearchShopsBean;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.recyclerview.AutoLayoutManager;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goodsRecyclerView)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.recycler_histroy)
    RecyclerView recycler_histroy;
    private HomePageAdapter searchGoodsAdapter;
    private List<HomeListBean.DataBean> mGoodsList;

    @BindView(R.id.shopsRecyclerView)
    RecyclerView shopsRecyclerView;
    private SearchHistoryAdapter searchHistoryAdapter;
    private List<SearchShopsBean.DataBean> mShopsList;
    @BindView(R.id.cl_histroy_layout)
    ConstraintLayout cl_histroy_layout;
    private SearchShopsAdapter searchShopsAdapter;
    /**
     * 1 means goods and 2 means shops, as clickSearch and setSearchStyle use them. refresh and
     * loadMore treat any value other than 1 as shops.
     */
    private int mSearchType;
    /**
     * Trimmed keyword saved by the last clickSearch. Refresh and load-more reuse it, so editing
     * the field changes nothing until a new search is started.
     */
    private String mKeyWord;
    /**
     * Its longitude and latitude go with every search request, and a result from the location
     * picker replaces it.
     */
    private Location mLoc;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    @BindView(R.id.back_layout)
    RelativeLayout back_layout;
    @BindView(R.id.iv_del_histroy)
    ImageView iv_del_histroy;

    @BindView(R.id.ll_sort_tab)
    LinearLayout ll_sort_tab;

    @BindView(R.id.tv_title_loc)
    TextView tv_title_loc;
    @BindView(R.id.tv_search_goods)
    TextView tv_search_goods;
    @BindView(R.id.tv_search_shops)
    TextView tv_search_shops;

    @BindView(R.id.tv_sort_distance)
    TextView tv_sort_distance;
    @BindView(R.id.tv_sort_sales)
    TextView tv_sort_sales;
    @BindView(R.id.tv_sort_low_price)
    TextView tv_sort_low_price;
    @BindView(R.id.tv_sort_high_price)
    TextView tv_sort_high_price;
    /**
     * Page the next search request will fetch. refresh sets it back to 1, and a response moves it
     * forward only when the server reports has_next.
     */
    private int page = 1;
    private int order_by = 1;//排序 1距离升序 2.销量降序 3.价格升 4.价格降
    /**
     * Backs searchHistoryAdapter. getHistory replaces its contents and clearHistory empties it.
     */
    private List<SearchHistoryBean.DataBean> mHistoryList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_view);
        // Binding must come before initUi, because initUi and everything it calls use the bound
        // views.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // A missing "type" extra defaults to 1, so the screen opens in goods mode.
        mSearchType = getIntent().getIntExtra("type",1);
        mLoc = ddApplication.getLocation();
        tv_title_loc.setText(mLoc.getStreet());
        // An empty street falls back to a default title string.
        if (TextUtils.isEmpty(mLoc.getStreet())){
            tv_title_loc.setText(getResources().getString(R.string.home_title_tvs));
        }else {
            tv_title_loc.setText(mLoc.getStreet());
        }
        initRecyclerView();
        // Highlights the distance tab to match the initial order_by of 1.
        setSortTab(tv_sort_distance);
        setSearchStyle(mSearchType);
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.requestFocus();
                KeyboardUtils.showSoftInput(et_search);
            }
        }, 1000);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field reloads history. The history panel only reappears if the
                // server returns entries, since getHistory otherwise leaves the panel as it is.
                if (TextUtils.isEmpty(s.toString())){
                    getHistory();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial history load. It does nothing for a user who is not logged in.
        getHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initRecyclerView() {
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) goodsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mGoodsList = new ArrayList<>();
        // searchGoods fills mGoodsList in place and then notifies this adapter, so this list
        // object must stay the one the adapter was given.
        searchGoodsAdapter = new HomePageAdapter(this, mGoodsList, false);
        searchGoodsAdapter.setListener(new OnHomeClickListener() {
            @Override
            public void onItemClick(HomeListBean.DataBean bean, int position) {
                Bundle bundle = new Bundle();
                // The product and shop ids are read from mGoodsList at the clicked position, not
                // from the bean argument.
                bundle.putString("product_id", mGoodsList.get(position).getProduct_id());
                bundle.putString("shop_id", mGoodsList.get(position).getShop_id());
                bundle.putString("sourese", "5");
                showActivity(SearchActivity.this, ShopDetailActivity.class, bundle);
            }
        });
        searchGoodsAdapter.setShopListener(new HomePageAdapter.OnClickShopHeadListener() {
            @Override
            public void onClick(HomeListBean.DataBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", bean.getShop_id());
                showActivity(SearchActivity.this, StoreDetailsActivity.class, bundle);
            }
        });
        goodsRecyclerView.setAdapter(searchGoodsAdapter);

        shopsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShopsList = new ArrayList<>();
        searchShopsAdapter = new SearchShopsAdapter(this, mShopsList);
        searchShopsAdapter.setListener(new SearchShopsAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                //店铺详情
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopsList.get(position).getShop_id());
                showActivity(SearchActivity.this, StoreDetailsActivity.class, bundle);
            }

            @Override
            public void headClick(int position) {
                //主页
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopsList.get(position).getShop_id());
                showActivity(SearchActivity.this, StoreDetailsActivity.class, bundle);
            }
        });
        shopsRecyclerView.setAdapter(searchShopsAdapter);

        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_no_product);
        loading_layout.setEmptyText("没找到，换个关键词试试~");
        // Both gestures stay off until a search runs, and clickSearch turns refresh on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Pull gestures and every autoRefresh() call in this class end up here. Refresh starts
        // again from page 1, while load-more keeps the page the last response left.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        AutoLayoutManager manager = new AutoLayoutManager();
        manager.setAutoMeasureEnabled(true);
        recycler_histroy.setLayoutManager(manager);
        mHistoryList = new ArrayList<>();
        searchHistoryAdapter = new SearchHistoryAdapter(this,mHistoryList);
        searchHistoryAdapter.setListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                cl_histroy_layout.setVisibility(View.GONE);
                SearchHistoryBean.DataBean bean = mHistoryList.get(position);
                et_search.setText(bean.getTitle());
                clickSearch();
            }
        });
        recycler_histroy.setAdapter(searchHistoryAdapter);
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Going back to page 1 makes the response clear the list instead of adding to it.
        page = 1;
        if (mSearchType == 1){
            searchGoods(mKeyWord);
        }else {
            searchShops(mKeyWord);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // page is not changed here, because the last successful response already moved it forward
        // when has_next was true.
        if (mSearchType == 1){
            searchGoods(mKeyWord);
        }else {
            searchShops(mKeyWord);
        }
    }


    @OnClick({R.id.back_layout,R.id.tv_search_shops,R.id.iv_del_histroy,
            R.id.tv_sort_high_price,R.id.tv_sort_low_price,R.id.tv_sort_sales,
            R.id.tv_sort_distance,R.id.tv_search_goods,R.id.home_title_location,2131362253})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_layout:
                exit();
                break;
            case R.id.home_title_location:
                // Hides the keyboard before a permission prompt or the picker screen can cover the
                // field.
                KeyboardUtils.hideSoftInput(et_search);
                // If both location permissions are already held, needPermission runs at once.
                // Otherwise the outcome comes back through onRequestPermissionsResult.
                SearchActivityPermissionsDispatcher.needPermissionWithPermissionCheck(SearchActivity.this);
            break;
            case R.id.iv_del_histroy:
                // Deletion happens only after the user confirms. The dialog closes before
                // clearHistory sends its request.
                new HintTitleDialog(SearchActivity.this).setHintTitle("确定删除全部记录吗？").setHintTextVisivle(View.GONE).
                        setsurebutton("确定").setsurecolor(ContextCompat.getColor(this, R.color._FF5151)).
                        setcancelcolor(ContextCompat.getColor(this, R.color._333333)).
                        setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                    @Override
                    public void onClick(HintTitleDialog object) {
                        object.dismiss();
                        clearHistory();
                    }
                }).show();
                break;
            case R.id.tv_search_goods:
            case R.id.tv_search_shops:
                // The empty check runs before mSearchType changes, so a rejected tap keeps the
                // current mode and button styling.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())){
                    DDToast.makeText(SearchActivity.this,"请输入关键词");
                    return;
                }
                if (view.getId() == R.id.tv_search_goods){
                    mSearchType = 1;
                }else {
                    mSearchType = 2;
                }
                clickSearch();
                break;
            case R.id.tv_sort_distance:
                // Tapping the tab that is already active is ignored, so it does not reload. Only
                // searchGoods sends order_by, and the tab row is visible only in goods mode.
                if (order_by == 1){
                    return;
                }
                order_by = 1;
                setSortTab((TextView) view);
                // autoRefresh leads to refresh(), which reloads page 1 with the new order_by. With
                // no keyword searched yet, searchGoods returns without a request.
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_sort_high_price:
                if (order_by == 4){
                    return;
                }
                order_by = 4;
                setSortTab((TextView) view);
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_sort_low_price:
                if (order_by == 3){
                    return;
                }
                order_by = 3;
                setSortTab((TextView) view);
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_sort_sales:
                if (order_by == 2){
                    return;
                }
                order_by = 2;
                setSortTab((TextView) view);
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * The order is: save the keyword, turn on pull-to-refresh, show the list for the current mode,
     * then autoRefresh, which runs refresh() and the page 1 search.
     */
    private void clickSearch() {
        mKeyWord = et_search.getText().toString().trim();
        refreshLayout.setEnableRefresh(true);
        if (mSearchType == 1){//搜索商品
            ll_sort_tab.setVisibility(View.VISIBLE);
            goodsRecyclerView.setVisibility(View.VISIBLE);
            shopsRecyclerView.setVisibility(View.GONE);
        }else {//搜索店铺
            ll_sort_tab.setVisibility(View.GONE);
            goodsRecyclerView.setVisibility(View.GONE);
            shopsRecyclerView.setVisibility(View.VISIBLE);
        }
        refreshLayout.autoRefresh();
        setSearchStyle(mSearchType);

    }

    /**
     * type 1 highlights the goods button and 2 the shops button. Any other value leaves both grey.
     */
    private void setSearchStyle(int type) {
        tv_search_goods.setBackgroundResource(type == 1 ? R.drawable.btn_bg_color_15:R.drawable.shape_square_gray_border);
        tv_search_shops.setBackgroundResource(type == 2 ? R.drawable.btn_bg_color_15:R.drawable.shape_square_gray_border);
        tv_search_goods.setTextColor(ContextCompat.getColor(this,type == 1 ? R.color.white:R.color._666666));
        tv_search_shops.setTextColor(ContextCompat.getColor(this,type == 2 ? R.color.white:R.color._666666));
    }

    /**
     * All four tabs are reset to grey first, so exactly the passed tab ends up highlighted.
     */
    private void setSortTab(TextView view) {
        tv_sort_distance.setTextColor(ContextCompat.getColor(this,R.color._666666));
        tv_sort_sales.setTextColor(ContextCompat.getColor(this,R.color._666666));
        tv_sort_low_price.setTextColor(ContextCompat.getColor(this,R.color._666666));
        tv_sort_high_price.setTextColor(ContextCompat.getColor(this,R.color._666666));
        view.setTextColor(ContextCompat.getColor(this,R.color._ff5151));
    }

    /**
     * A null or empty keyword returns without a request. Otherwise it asks for 20 goods per page,
     * sorted by order_by.
     */
    public void searchGoods(String keyword) {
        if (TextUtils.isEmpty(keyword)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("goods_name", keyword);
        // location_x carries longitude and location_y carries latitude, both sent as strings.
        map.put("location_x", String.valueOf(mLoc.getLongitude()));
        map.put("location_y", String.valueOf(mLoc.getLatitude()));
        map.put("order_by", order_by);
        map.put("page", page);
        map.put("limit", 20);
        HttpRequestUtils.getInstance().request(map, SearchActivity.this, InterFaceConst.GOODS_SEARCH, new FastCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ErrorHelper.getMessage(id, e.getMessage(),SearchActivity.this);
            }

            @Override
            public void onResponse(HomeListBean bean, int id) {
                disLoadingDialog();
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                cl_histroy_layout.setVisibility(View.GONE);
                // On the first page, a failed or empty response clears the list, so the empty state
                // can be shown.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                    if (page == 1) {
                        mGoodsList.clear();
                    }
                    LoadUtil.canLoadMore(mGoodsList, null, refreshLayout, loading_layout, page == 1 ? true : false);
                } else {
                    if (page == 1) {
                        mGoodsList.clear();
                    }
                    mGoodsList.addAll(bean.getData());
                    // Example: page 1 comes back with has_next true, so page becomes 2 and the
                    // next load-more fetches page 2. If has_next is false, page stays 1.
                    if (bean.getPage().isHas_next()) {
                        page++;
                    }
                    // The last argument is worked out after the possible increment above.
                    LoadUtil.canLoadMore(mGoodsList, bean.getPage(), refreshLayout, loading_layout, page == 1 ? true : false);
                }
                searchGoodsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Uses the same paging as searchGoods but sends no order_by, so the sort tabs do not affect
     * shop results.
     */
    public void searchShops(String keyword) {
        if (TextUtils.isEmpty(keyword)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shop_name", keyword);
        map.put("location_x", String.valueOf(mLoc.getLongitude()));
        map.put("location_y", String.valueOf(mLoc.getLatitude()));
        map.put("page", page);
        map.put("limit", 20);
        HttpRequestUtils.getInstance().request(map, SearchActivity.this, InterFaceConst.SHOPS_SEARCH, new FastCallback<SearchShopsBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                cl_histroy_layout.setVisibility(View.GONE);
                // On error the shop list is emptied whatever the page is, and LoadUtil gets null
                // page info.
                mShopsList.clear();
                searchShopsAdapter.notifyDataSetChanged();
                LoadUtil.canLoadMore(mShopsList, null, refreshLayout, loading_layout, page == 1 );
            }

            @Override
            public void onResponse(SearchShopsBean searchshopsBean, int id) {
                disLoadingDialog();
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                cl_histroy_layout.setVisibility(View.GONE);
                if (searchshopsBean == null || searchshopsBean.getCode() != 0 || searchshopsBean.getData() == null) {
                    if (page == 1) {
                        mShopsList.clear();
                    }
                    LoadUtil.canLoadMore(mShopsList, null, refreshLayout, loading_layout, page == 1 ? true : false);
                } else {
                    if (page == 1) {
                        mShopsList.clear();
                    }
                    mShopsList.addAll(searchshopsBean.getData());
                    // Same rule as for goods: page moves forward only while the server reports
                    // another page.
                    if (searchshopsBean.getPage().isHas_next()) {
                        page++;
                    }
                    LoadUtil.canLoadMore(mShopsList, searchshopsBean.getPage(), refreshLayout, loading_layout, page == 1 ? true : false);
                }
                searchShopsAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Skipped for a user who is not logged in. The request is keyed by the logged-in user's id.
     */
    public void getHistory(){
        if (!ddApplication.isLogin()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(map, SearchActivity.this, InterFaceConst.SEARCH_HIS, new FastCallback<SearchHistoryBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(),SearchActivity.this);
            }

            @Override
            public void onResponse(SearchHistoryBean searchHistoryBean, int id) {
                disLoadingDialog();
                // Success here is the string code "0". A failed or empty reply leaves the current
                // list and the panel's visibility unchanged.
                if (searchHistoryBean == null || !"0".equals(searchHistoryBean.getCode()) || searchHistoryBean.getData() == null || searchHistoryBean.getData().size() == 0) {
                    return;
                }
                mHistoryList.clear();
                mHistoryList.addAll(searchHistoryBean.getData());
                searchHistoryAdapter.notifyDataSetChanged();
                cl_histroy_layout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Shows loading before the request. The server message is toasted for any non-null reply, but
     * the local list is cleared and the panel hidden only on code "0".
     */
    public void clearHistory(){
        if (!ddApplication.isLogin()){
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(map, SearchActivity.this, InterFaceConst.SEARCH_DEL, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(),SearchActivity.this);
            }

            @Override
            public void onResponse(StringResultBean response, int id) {
                disLoadingDialog();
                if (response == null){
                    return;
                }
                DDToast.makeText(SearchActivity.this,response.getMsg());
                if ("0".equals(response.getCode())){
                    mHistoryList.clear();
                    searchHistoryAdapter.notifyDataSetChanged();
                    cl_histroy_layout.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which matches its own request code and ignores
        // the rest.
        SearchActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    /**
     * Opens LocationActivity with entry_type 1 for request code 1, which onActivityResult handles.
     */
    public void needPermission() {
        Bundle bundle = new Bundle();
        bundle.putInt("entry_type", 1);
        showActivityForResult(this, LocationActivity.class, bundle, 1);
    }

    /**
     * A denial that can still be asked again does nothing, so the user can tap the location title
     * to try again.
     */
    public void permissionDenied() {
    }

    /**
     * Runs when the request was denied and the system will no longer show the prompt. It shows
     * PermissionDialog with both location permissions.
     */
    public void neverAsk() {
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        new PermissionDialog(this, null, permission).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the location and results as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // A null location is ignored. A new one updates the title and reruns the current
            // search from page 1 with the new coordinates.
            Location loc = (Location) data.getSerializableExtra("loc_data");
            if (loc != null) {
                mLoc = loc;
                tv_title_loc.setText(mLoc.getStreet());
                refreshLayout.autoRefresh();
            }
        }
    }

}
