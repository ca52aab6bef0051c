/*
 * Shows one product's detail screen as a RecyclerView. An inflated header holds the banner,
 * prices, group-buy users, store card and activity rules, and the product's detail images follow
 * as list rows. refresh starts the detail, detail-image and store requests together. A successful
 * detail response sets shopDetailBean and runs refUi, which then starts the banner request, so the
 * banner callback can read the detail data. The source extra switches the layout: "7" shows the
 * activity header and blocks buying by activity status, "3" shows the red-packet strip, and "5"
 * changes the bottom text. Buy clicks go through goConfirmOrderActivity, which opens
 * ProductSkuDialog and then ConfirmOrderActivity with the loaded product and store beans.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.GroupUserAdapter;
import com.valvitec.red.adapter.ShopDetailAdapter;
import com.valvitec.red.adapter.ShopDetailBannerAdapter;
import com.valvitec.red.adapter.ShopDetailHeadAdapter;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.bean.GroupUserBean;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.bean.ShopDetailBanner;
import com.valvitec.red.bean.ShopDetailBean;
import com.valvitec.red.bean.ShopDetailImage;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.bean.goods.SKUBean;
import com.valvitec.red.dialog.ActivityRuleDialog;
import com.valvitec.red.dialog.BigRedDialog;
import com.valvitec.red.dialog.CallDialog;
import com.valvitec.red.dialog.NavigationDialog;
import com.valvitec.red.dialog.ProductSkuDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.DetailGoBuyListener;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImageCacheAsyncTask;
import com.valvitec.red.utils.ImageUtil;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.utils.tim.LocalImUtil;
import com.valvitec.red.view.activity.order.ConfirmOrderActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled from the activity layout by ButterKnife.bind in onCreate, so they
     * stay null until setContentView and bind have run. Header views are looked up separately in
     * initUi from the inflated header.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_shop)
    ImageView shareShop;
    @BindView(R.id.recycleview)
    HeaderRecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.buy_price)
    TextView buyPrice;
    @BindView(R.id.go_buy_lauout)
    LinearLayout go_buy_lauout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.ll_normal_buy)
    LinearLayout ll_normal_buy;
    @BindView(R.id.ll_group_buy)
    LinearLayout ll_group_buy;
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.go_buy_lauout2)
    LinearLayout goBuyLauout2;
    @BindView(R.id.tv_bottom_text)
    TextView tv_bottom_text;
    @BindView(R.id.title_center)
    TextView titleCenter;
    /**
     * Made visible by refUi when the product status is not "1", and that case skips the rest of
     * the rendering.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;


    private TextView priceNumber;//价格
    private TextView priceOrig;//原价
    private TextView shop_detail_middle_price_all;//价格
    private TextView shop_detail_middle_title;//哪种方式付款
    private TextView showName;//名称
    private TextView showAddress;//地址
    private TextView showSold;//销量
    private RoundedImageView showImg;//店铺头像
    private TextView showTitle;//标题
    private TextView showTime;//时间
    private TextView showAdd;//地址
    private RelativeLayout showRl;
    private RelativeLayout showRlT;
    private LinearLayout showAddreddBtn;
    private ConstraintLayout bannerFramelayout;
    private View view_header;
    private BannerViewPager newBanner;//banner
    private ShopDetailAdapter mAdapter;//商品主体内容
    /**
     * The same list object is handed to mAdapter in initUi. startGetImage and the image-click
     * handler work on this list in place, so swapping in a new list after initUi would leave the
     * adapter showing the old one.
     */
    private List<String> mShopListData = new ArrayList();//商品内容数据
    private TextView shopAddressTv;//距离
    private RelativeLayout store_layout;
    private ImageView store_mobile;
    private ConstraintLayout clTopActivityLayout;
    private RelativeLayout rlTopGoodsLayout;
    private ConstraintLayout clActivityLayout;

    /**
     * Only ever set to true, by refresh. The image and banner callbacks read it to clear their old
     * lists before appending new results.
     */
    private boolean isrefresh = false;
    /**
     * Stops refresh from starting a second round while requests are pending. Every success and
     * error callback of the three requests and the banner request sets it back to false, so the
     * first callback to return reopens the gate.
     */
    private boolean refreshing = false;
    /**
     * Banner entries. The banner callback puts a video entry, when present, at index 0. The same
     * list is passed to PicShowDetailActivity when a banner page is tapped.
     */
    private List<BannerBean> urls = new ArrayList<>();
    private String product_id;
    private String shop_id;
    /**
     * Null until a detail response with code "0" arrives. The banner callback, refUi's activity
     * branch, the buy handlers and ProductSkuDialog all read it.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * Null until the store request succeeds, so the call dialog may receive null before that.
     */
    private String store_phone;
    /**
     * Read from the extra key "sourese" in onCreate. It defaults to an empty string, so the equals
     * checks on it do not meet null.
     */
    private String source = "";
    /**
     * Starts as an empty StoreBean, so storeBean itself is not null before the store request
     * returns. Click handlers that need store data check getData() for null instead.
     */
    private StoreBean storeBean = new StoreBean();
    private GifImageView gift_image;
    private RelativeLayout rl_wallet_layout;//包含红包相关的布局
    private TextView tvRedMoney;
    private TextView tvRedContent;//未领取时显示的文字
    private LinearLayout llRedPeople;//领取了红包之后显示的以下区域
    private TextView tvRedNum;
    private RecyclerView mRedRecycleview;
    private TextView tv_activity_info;
    private TextView tv_add_time;//下单截止时间
    private TextView tv_dig_red_time;//挖红包时间
    private TextView tv_red_money;//挖红包金额
    private TextView tv_day;//时长
    private TextView tv_rule;//活动规则
    private TextView tv_add_tips;//参与说明
    private ShopDetailHeadAdapter mRedAdapter;
    /**
     * An extra value of 1 makes onCreate show BigRedDialog, but only when receiveDataBean is also
     * present.
     */
    private int is_super;
    /**
     * Taken from the serializable "data" extra and may be null. initRedHead returns early in that
     * case, and the super-red-packet dialog is skipped.
     */
    private ReceiveRedBean.DataBean receiveDataBean;
    /**
     * Not used on this screen except to be forwarded unchanged to ConfirmOrderActivity.
     */
    private String adv_type_id;
    /**
     * Shared by reference with groupUserAdapter. refUi clears and refills it, then notifies the
     * adapter.
     */
    private List<GroupUserBean> mGroupUserList = new ArrayList<>();
    private LinearLayout ll_group_layout;//拼团/砍价 区域
    private TextView tv_group_num;//参与用户的数量
    private RecyclerView groupBuyRecyclerView;//用户头像集合
    private GroupUserAdapter groupUserAdapter;//用户头像adapter
    private TextView tvRedMoreText;
    private LinearLayout ll_shop_detail_middle_price_all;
    private ImageCacheAsyncTask imageCacheAsyncTask;
    private RelativeLayout rl_live_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the @BindView ids in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Each extra falls back to an empty string when missing, so the request bodies and the
        // source comparisons always get a non-null string.
        product_id = bundle.getString("product_id", "");
        shop_id = bundle.getString("shop_id", "");
        source = bundle.getString("sourese", "");
        adv_type_id = bundle.getString("adv_type_id", "");
        // A plain cast of the serializable extra; the value is null when no red-packet data was
        // passed.
        receiveDataBean = (ReceiveRedBean.DataBean) bundle.getSerializable("data");
        // The list is replaced before initUi, so the adapter created there receives this instance.
        mShopListData = new ArrayList<>();
        // initUi must run first, because setLintener, initRedHead and the source-"7" visibility
        // switch below all use views that it looks up.
        initUi();//初始化显示参数
        setLintener();
        refresh();//网络请求主要内容
        initRedHead();
        // Source "7" swaps the goods header for the activity header and shows the rules block.
        // Every other source shows the goods header only.
        if (source.equals("7")) {
            clTopActivityLayout.setVisibility(View.VISIBLE);
            rlTopGoodsLayout.setVisibility(View.GONE);
            clActivityLayout.setVisibility(View.VISIBLE);
        } else {
            clTopActivityLayout.setVisibility(View.GONE);
            rlTopGoodsLayout.setVisibility(View.VISIBLE);
            clActivityLayout.setVisibility(View.GONE);
        }
        //弹出超级红包弹窗
        is_super = bundle.getInt("is_super");
        // Both conditions are needed: a super flag without receiveDataBean shows no dialog,
        // because the dialog needs the red fee.
        if (is_super == 1) {
            if (receiveDataBean != null){
                BigRedDialog bigRedDialog = new BigRedDialog(ShopDetailActivity.this, receiveDataBean.getRed_fee());
                bigRedDialog.show();
            }
        }
        //埋点，进入详情页
        Map<String, Object> values = new HashMap<>();
        // Records the detail-page entry event with the product, shop and source passed in the
        // intent.
        values.put("shop_id", shop_id);
        values.put("product_id", product_id);
        values.put("source", source);
        StatisticsUtil.onPoint("detail", values);
    }

    @Override
    public void initUi() {
        super.initUi();
        // The header is inflated without a parent because HeaderRecyclerView.addHeaderView below
        // attaches it.
        view_header = LayoutInflater.from(this).inflate(R.layout.shop_datail_header, null);

        newBanner = view_header.findViewById(R.id.banner);
        bannerFramelayout = view_header.findViewById(R.id.banner_framelayout);
        priceNumber = view_header.findViewById(R.id.shop_detail_middle_price_number);
        ll_shop_detail_middle_price_all = view_header.findViewById(R.id.ll_shop_detail_middle_price_all);
        shop_detail_middle_price_all = view_header.findViewById(R.id.shop_detail_middle_price_all);
        shop_detail_middle_title = view_header.findViewById(R.id.shop_detail_middle_title);
        priceOrig = view_header.findViewById(R.id.shop_detail_middle_price_orig);
        showName = view_header.findViewById(R.id.shop_detail_middle_title_name);
        showAddress = view_header.findViewById(R.id.shop_detail_middle_address);
        showSold = view_header.findViewById(R.id.shop_detail_middle_sold);
        showImg = view_header.findViewById(R.id.shop_detail_middle_shop_img);
        showTitle = view_header.findViewById(R.id.shop_detail_middle_shop_title);
        store_layout = view_header.findViewById(R.id.shop_detail_middle_shop_rl);
        shopAddressTv = view_header.findViewById(R.id.shop_detail_middle_address_tv);
        showTime = view_header.findViewById(R.id.shop_detail_middle_shop_time);
        showAdd = view_header.findViewById(R.id.shop_detail_middle_shop_address);
        showRl = view_header.findViewById(R.id.shop_detail_middle_shop_title_rl);
        showRlT = view_header.findViewById(R.id.shop_detail_middle_shop_address_rl);
        showAddreddBtn = view_header.findViewById(R.id.shop_detail_middle_address_btn);
        store_mobile = view_header.findViewById(R.id.store_mobile);
        ll_group_layout = view_header.findViewById(R.id.ll_group_layout);
        tv_group_num = view_header.findViewById(R.id.tv_group_num);
        groupBuyRecyclerView = view_header.findViewById(R.id.group_buy_recycler);
        // Unlike the views above, these come from the activity layout itself and not from the
        // recycler header.
        rl_wallet_layout = findViewById(R.id.rl_wallet_layout);
        tvRedMoney = findViewById(R.id.tv_money);
        tvRedContent = findViewById(R.id.tv_content);
        llRedPeople = findViewById(R.id.ll_people);
        tvRedNum = findViewById(R.id.tv_num);
        mRedRecycleview = findViewById(R.id.red_recycleview);
        tvRedMoreText = findViewById(R.id.more_text);

        clTopActivityLayout = view_header.findViewById(R.id.cl_activity_top_layout);
        rlTopGoodsLayout = view_header.findViewById(R.id.rl_goods_top_layout);
        clActivityLayout = view_header.findViewById(R.id.cl_activity_rule);
        tv_add_time = view_header.findViewById(R.id.tv_add_time);
        tv_dig_red_time = view_header.findViewById(R.id.tv_dig_red_time);
        tv_red_money = view_header.findViewById(R.id.tv_red_money);
        tv_day = view_header.findViewById(R.id.tv_day);
        tv_add_tips = view_header.findViewById(R.id.tv_add_tips);
        tv_rule = view_header.findViewById(R.id.tv_rule);
        tv_activity_info = view_header.findViewById(R.id.tv_activity_info);

        rl_live_status = findViewById(R.id.rl_live_status);
        gift_image = findViewById(R.id.gift_image);
        tv_rule.setOnClickListener(this);
        tv_add_tips.setOnClickListener(this);
        showAddreddBtn.setOnClickListener(this);

        ImageUtil.setGoodsImageView(this, bannerFramelayout);

        // The header is added before the adapter is set, and load-more is turned off since the
        // detail list arrives in one request.
        recycleview.addHeaderView(view_header);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter = new ShopDetailAdapter(this, mShopListData);
        // Tapping a detail image rebuilds the whole image list as non-video BannerBeans and opens
        // the picture viewer at the tapped position.
        mAdapter.setListener(new ShopDetailAdapter.OnDetailImgListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                List<BannerBean> bannerBeans = new ArrayList<>();
                for (int i = 0; i < mShopListData.size(); i++) {
                    bannerBeans.add(new BannerBean(mShopListData.get(i), false));
                }
                // The cast relies on bannerBeans being an ArrayList; BannerBean must be Parcelable
                // for the bundle to accept it.
                bundle.putParcelableArrayList("image_urls", (ArrayList<? extends Parcelable>) bannerBeans);
                showActivity(ShopDetailActivity.this, PicShowDetailActivity.class, bundle);
            }
        });
        recycleview.setAdapter(mAdapter);
    }

    /**
     * Wires the store card and phone icon in the header to onClick. This must run after initUi has
     * looked them up.
     */
    private void setLintener() {
        store_mobile.setOnClickListener(this);
        store_layout.setOnClickListener(this);
    }


    /**
     * Fetches the banner image URLs. It is started from refUi, only after a successful detail
     * response.
     */
    public void startGetBanner(String product_id) {
        Map<String, Object> body = new HashMap<>();
        body.put("product_id", product_id);
        HttpRequestUtils.getInstance().request(body, this, InterFaceConst.SHOP_DETAIL_BANNER, new FastCallback<ShopDetailBanner>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(ShopDetailBanner response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is toasted for every non-null response, including
                    // successful ones; the other request callbacks do the same.
                    DDToast.makeText(ShopDetailActivity.this, response.getMsg());
                    // Old entries are dropped so a pull-to-refresh does not append duplicates.
                    // Because isrefresh is set by refresh, this clearing applies to every
                    // response.
                    if (isrefresh) {
                        urls.clear();
                    }
                    // Only code "0" adds images. initBanner sets up the banner view and adapter
                    // once; later responses just reuse them.
                    if (response.getData() != null && response.getCode().equals("0")) {
                        for (String s : response.getData()) {
                            urls.add(new BannerBean(s, false));
                        }
                        initBanner();
                    }
                    // The video goes first, so it becomes page 0. For example, two images plus a
                    // video give [video, image1, image2]. This reads shopDetailBean, which
                    // startGetDetail stored before refUi started this request.
                    if (!TextUtils.isEmpty(shopDetailBean.getData().video_file)) {
                        urls.add(0, new BannerBean(shopDetailBean.getData().video_file, true));
                    }
                    // Runs even when the code is not "0", so the banner may then show only the
                    // video entry or an empty list.
                    newBanner.refreshData(urls);
                }
                refreshing = false;
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Loads the main product data. Unlike the other requests it also sends source, and a success
     * triggers refUi and, through it, the banner request.
     */
    public void startGetDetail(String product_id) {
        Map<String, Object> body = new HashMap<>();
        body.put("product_id", product_id);
        body.put("source", source);
        HttpRequestUtils.getInstance().request(body, this, InterFaceConst.SHOP_DETAIL, new FastCallback<ShopDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(ShopDetailBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ShopDetailActivity.this, response.getMsg());
                    // Only code "0" stores and renders the response. Other codes leave the
                    // previous data in place and only show the toast.
                    if (response.getCode().equals("0")) {
                        shopDetailBean = response;
                        refUi(response.getData());
                    }
                }
                refreshing = false;
                refreshLayout.finishRefresh();
            }
        });
    }


    private void refUi(ShopDetailBean.DataBean data) {
        // Any status other than "1" shows the no-data view and returns before the banner request,
        // so the banner and prices stay unset.
        if (!data.getStatus().equals("1")){
            ll_no_data.setVisibility(View.VISIBLE);
            return;
        }
        //进入详情页的轮播图
        startGetBanner(product_id);
        // The group price is multiplied by 0.9, passed through FormatUtils and parsed back, and
        // the result is used only for the range test below. For example, a group price of "100"
        // gives about 90, which falls inside 10 to 2000, so the "每期" label and the struck original
        // price are shown. A price of "5" gives about 4.5, so both labels are cleared.
        double price = Double.parseDouble(FormatUtils.format(Double.parseDouble(data.getGroup_price()) * 0.9f + ""));
        if (price >= 10 && price <= 2000) {
            SpannableString groupText = StringTextUtils.changeTVsize(data.getGroup_price());
            priceNumber.setText(groupText);
            priceOrig.setText(getResources().getString(R.string.doller) + data.getGroup_price());
            shop_detail_middle_title.setText("每期");
        } else {
            SpannableString groupText = StringTextUtils.changeTVsize(data.getGroup_price());
            priceNumber.setText(groupText);
            priceOrig.setText("");
            shop_detail_middle_title.setText("");
        }
        //拼团用户：倒计时列表，点击参与拼团
        mGroupUserList.clear();
        if (data.getProduct_group_user() != null) {
            mGroupUserList.addAll(data.getProduct_group_user());
        }
        // With three users, for example, the area is visible and reads "3人在拼单"; with none it is
        // hidden.
        ll_group_layout.setVisibility(mGroupUserList.size() > 0 ? View.VISIBLE : View.GONE);
        tv_group_num.setText(mGroupUserList.size() + "人在拼单");
        // The adapter is created on the first render only. Later renders just notify it, since it
        // already holds mGroupUserList.
        if (groupUserAdapter == null) {
            groupUserAdapter = new GroupUserAdapter(this, mGroupUserList);
            groupUserAdapter.setOnItemClickListener(listener);
            groupBuyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            groupBuyRecyclerView.setAdapter(groupUserAdapter);
        } else {
            groupUserAdapter.notifyDataSetChanged();
        }
        showName.setText(data.getProduct_title());
        showSold.setText("已售" + data.getSale_num());
        buyPrice.setText(getResources().getString(R.string.doller) + data.getProduct_price());
        mAdapter.setUseRule(data.getUse_rule());

        // Both prices must be numeric strings, since Double.parseDouble throws otherwise; the
        // second argument asks BigDecimalUtils for two decimal places.
        tv_buy_price.setText(getResources().getString(R.string.doller) + BigDecimalUtils.format(Double.parseDouble(data.getProduct_price()), 2));//原价
        tv_group_price.setText(getResources().getString(R.string.doller) + BigDecimalUtils.format(Double.parseDouble(data.getGroup_price()), 2));
        // In activity mode, the activity block is filled only when activity_data is present. An
        // activity_status of 4 greys the bottom button and shows "活动已截止", and onViewClicked also
        // refuses to buy in that state. Any other status shows the group price with "立即参与".
        if (source.equals("7")) {
            if (shopDetailBean != null && shopDetailBean.getData().getActivity_data() != null) {
                tv_activity_info.setText(String.format(getResources().getString(R.string.shop_detail_text), shopDetailBean.getData().getActivity_data().draw_price));
                tv_add_time.setText(shopDetailBean.getData().getActivity_data().order_end_time);
                tv_dig_red_time.setText(shopDetailBean.getData().getActivity_data().start_time + "至" + shopDetailBean.getData().getActivity_data().end_time);
                tv_red_money.setText(shopDetailBean.getData().getActivity_data().draw_price + "元");
                tv_day.setText(shopDetailBean.getData().getActivity_data().open_time);
                if (shopDetailBean.getData().getActivity_data().activity_status == 4) {
                    go_buy_lauout.setBackgroundResource(R.drawable.btn_bg_color_10);
                    tv_bottom_text.setText("活动已截止");
                    go_buy_lauout.setFocusable(false);
                } else {
                    go_buy_lauout.setBackgroundResource(R.drawable.btn_bg_color_4);
                    tv_bottom_text.setText(getResources().getString(R.string.doller) + shopDetailBean.getData().getGroup_price() + "立即参与");
                    go_buy_lauout.setFocusable(true);
                }
            }
        } else if (source.equals("5")) {
            // Source "5" only changes the bottom text; the price and layout handling is the same
            // as for other non-activity sources.
            tv_bottom_text.setText("现在下单，AI分红");
        }
    }

    private void initRedHead() {
        // The strip's visibility depends only on source and is set before the null check, so with
        // source "3" it shows its default content even without receiveDataBean.
        if ("3".equals(source)) {
            rl_wallet_layout.setVisibility(View.VISIBLE);
        } else {
            rl_wallet_layout.setVisibility(View.GONE);
        }
        if (receiveDataBean == null) return;
        if ("3".equals(source)) {
            tvRedMoney.setText(FormatUtils.format(receiveDataBean.getRed_fee()));
            // With no friend headers, only the plain prompt text is shown.
            if (receiveDataBean.getUser_header().size() == 0) {
                llRedPeople.setVisibility(View.GONE);
                tvRedContent.setVisibility(View.VISIBLE);
            } else {
                // More than four headers adds an ellipsis after the avatars. For example, six
                // headers show "...", while three hide it with INVISIBLE so the row keeps its
                // space.
                if (receiveDataBean.getUser_header().size() > 4) {
                    tvRedMoreText.setText("...");
                    tvRedMoreText.setVisibility(View.VISIBLE);
                } else {
                    tvRedMoreText.setText("");
                    tvRedMoreText.setVisibility(View.INVISIBLE);
                }
                llRedPeople.setVisibility(View.VISIBLE);
                tvRedContent.setVisibility(View.GONE);
                tvRedNum.setText(receiveDataBean.getUser_count() + "名好友挖红包奖励");
                mRedAdapter = new ShopDetailHeadAdapter(this, receiveDataBean.getUser_header());
                mRedRecycleview.setAdapter(mRedAdapter);
                // The avatars are laid out in a horizontal row.
                mRedRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            }
        }
    }

    /**
     * Loads the detail image URLs that fill the list rows below the header.
     */
    public void startGetImage(String product_id) {
        Map<String, Object> body = new HashMap<>();
        body.put("product_id", product_id);
        HttpRequestUtils.getInstance().request(body, this, InterFaceConst.SHOP_DETAIL_IMAGE, new FastCallback<ShopDetailImage>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(ShopDetailImage response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ShopDetailActivity.this, response.getMsg());
                    // Clears and refills the list shared with mAdapter, then notifies it, even if
                    // the code was not "0", which leaves the list empty after a failed refresh.
                    if (isrefresh) {
                        mShopListData.clear();
                    }
                    if (response.getData() != null && response.getCode().equals("0")) {
                        mShopListData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                refreshing = false;
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Loads the store card. The store id comes from the intent, so this request does not wait for
     * the detail response.
     */
    public void startGetStore(String shop_id) {
        Map<String, Object> body = new HashMap<>();
        body.put("shop_id", shop_id);
        // The user's coordinates are sent only when the stored longitude is non-zero, which the
        // code treats as "no location", presumably so the server can compute the distance shown by
        // initStore.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            body.put("location_x", DDApplication.getInstance().getLocation().getLongitude() + "");
            body.put("location_y", DDApplication.getInstance().getLocation().getLatitude() + "");
        }
        HttpRequestUtils.getInstance().request(body, this, InterFaceConst.SHOP_DETAIL_STORE, new FastCallback<StoreBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(StoreBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(ShopDetailActivity.this, response.getMsg());
                    // On code "0" the phone number and whole bean are kept for the call, chat,
                    // live and navigation actions, and also for the order flow.
                    if (response.getData() != null && response.getCode().equals("0")) {
                        store_phone = response.getData().getContact_number();
                        storeBean = response;
                        initStore(response);
                    }
                }
                refreshing = false;
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initStore(StoreBean bean) {
        showAddress.setText(bean.getData().getCity());
        showTitle.setText(bean.getData().getShop_name());
        showTime.setText(bean.getData().getOpen_time());
        showAdd.setText(bean.getData().getAddress());
        shopAddressTv.setText(bean.getData().getJuli());
        GlideApp.with(this).load(bean.getData().getHead_img_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(showImg);
        //直播状态为 1 或 2 时显示直播入口
        if (bean.getData().getLive_flag().equals("1") || bean.getData().getLive_flag().equals("2")) {
            rl_live_status.setVisibility(View.VISIBLE);
            // The live-entry GIF is loaded from assets. If loading throws IOException, the entry
            // stays visible without the animation.
            try {
                GifDrawable gifDrawable = new GifDrawable(getAssets(), "gif_go_big_live.gif");
                gift_image.setImageDrawable(gifDrawable);
                if (!gifDrawable.isPlaying()) {
                    gifDrawable.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            rl_live_status.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 banner
     */
    private void initBanner() {
        // Returns early after the first call, so the lifecycle observer, adapter and page callback
        // are registered only once, however many refreshes follow.
        if (bannAdapter != null) {
            return;
        }
        newBanner.registerLifecycleObserver(getLifecycle());
        bannAdapter = new ShopDetailBannerAdapter(this, new ShopDetailBannerAdapter.OnBannerClickListener() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                bundle.putParcelableArrayList("image_urls", (ArrayList<? extends Parcelable>) urls);
                showActivity(ShopDetailActivity.this, PicShowDetailActivity.class, bundle);
            }
        });
        // Autoplay and looping are off, so pages change only by swiping and the first and last
        // pages do not wrap.
        newBanner.setAdapter(bannAdapter).setAutoPlay(false).setCanLoop(false).create();
        newBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Tells the adapter which page is now current, so it can act on the selected page.
                bannAdapter.setSelect(position);
                Log.i("test", "position-" + position);
            }
        });
    }

    /**
     * Stays null until the first successful banner response reaches initBanner; onPause checks for
     * that.
     */
    ShopDetailBannerAdapter bannAdapter;

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner adapter whenever the activity pauses.
        if (bannAdapter != null) {
            bannAdapter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts the detail, image and store requests one after another without waiting for any of
     * them; the banner request follows later from refUi. A call made while refreshing is still
     * true does nothing.
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetDetail(product_id);
        startGetImage(product_id);
        startGetStore(shop_id);
    }

    @OnClick({2131362035, 2131362747, 2131363294, 2131363266, 2131364052, 2131364784, 2131363293, 2131363246})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://退出
                exit();
                break;
            case R.id.ll_normal_buy://自己买
            case R.id.ll_group_buy://开团/砍价/邀请
            case R.id.go_buy_lauout:
                // In activity mode, buying needs loaded activity data whose status is not 4;
                // otherwise the click is ignored.
                if (source.equals("7")) {
                    if (shopDetailBean == null || shopDetailBean.getData().getActivity_data() == null || shopDetailBean.getData().getActivity_data().activity_status == 4) {
                        return;
                    }
                }
                if (!ddApplication.isLogin()) {
                    showActivity(ShopDetailActivity.this, LoginActivity.class);
                    return;
                }
                // storeBean starts non-null, so in practice this only waits for the detail
                // response to have arrived.
                if (shopDetailBean != null && storeBean != null) {
                    int type = 0;
                    Map<String, Object> values = new HashMap<>();
                    values.put("product_id", shopDetailBean.getData().getProduct_id());
                    values.put("source", source);
                    // Maps the button to an order type: go_buy_lauout gives 1 ("no_group"),
                    // ll_normal_buy gives 2 ("buy_alone"), and ll_group_buy gives 3 ("no_group").
                    if (R.id.go_buy_lauout == view.getId()) {
                        values.put("type", "no_group");
                        type = 1;
                    } else if (R.id.ll_normal_buy == view.getId()) {
                        values.put("type", "buy_alone");
                        type = 2;
                    } else {
                        values.put("type", "no_group");
                        type = 3;
                    }
                    // The SKU dialog is opened before the buy event is logged, and both happen on
                    // the same click.
                    goConfirmOrderActivity(type);
                    StatisticsUtil.onPoint("detail_buy", values);
                }
                break;
            case R.id.tv_go_home://返回首页
                // Opens the home screen with type "1" and finishes this activity, so it is not
                // left on the back stack.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                showActivity(this, HomeFragmentActivity.class, bundle);
                finish();
                break;
            case R.id.ll_bottom_chat://店铺IM
                if (storeBean == null || storeBean.getData() == null) {
                    return;
                }
                if (ddApplication.isLogin()) {
                    // The chat id is "shop" followed by the store's id; for example, shop id 12
                    // gives "shop12".
                    String shopChatId = "shop" + storeBean.getData().getShop_id();
                    LocalImUtil.toShopChat(this, shopChatId, storeBean.getData().getHead_img_file(), storeBean.getData().getShop_name());
                } else {
                    showActivity(this, LoginActivity.class);
                }
                break;
            case R.id.rl_live_status:
                //跳转直播界面
                if (storeBean == null || storeBean.getData() == null) {
                    return;
                }
                if (ddApplication.isLogin()) {
                    // Builds the bean the live player expects from the store data; the store's
                    // head image also serves as the live cover image.
                    VideoListBean.DataBean dataBean = new VideoListBean.DataBean();
                    dataBean.setShop_id(storeBean.getData().getShop_id());
                    dataBean.setShop_name(storeBean.getData().getShop_name());
                    dataBean.setHead_img_file(storeBean.getData().getHead_img_file());
                    dataBean.setLive_flag(storeBean.getData().getLive_flag());
                    dataBean.setLive_img_file(storeBean.getData().getHead_img_file());
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("bean", dataBean);
                    showActivity(ShopDetailActivity.this, PlayActivityActivity.class, bundle1);
                } else {
                    showActivity(ShopDetailActivity.this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Tapping a group-buy user opens the SKU dialog as a group order (type 3). The login check is
     * left to the dialog's gobuy callback.
     */
    OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object object, int position) {
            //拼团下单
            goConfirmOrderActivity(3);
            // The event is logged only when the detail data exists, but the dialog above opens
            // either way.
            if (shopDetailBean != null) {
                Map<String, Object> values = new HashMap<>();
                values.put("product_id", shopDetailBean.getData().getProduct_id());
                values.put("source", source);
                values.put("type", "group_booking");
                StatisticsUtil.onPoint("detail_buy", values);
            }
        }
    };


    /**
     * 弹出规格选择弹窗，选定后进入确认订单页
     *
     * @param type 下单类型
     */
    private void goConfirmOrderActivity(int type) {
        // Opens ProductSkuDialog for the given order type. Once a SKU is chosen, the gobuy
        // callback passes the store, product, type, SKU and adv_type_id on to
        // ConfirmOrderActivity.
        ProductSkuDialog dialog = new ProductSkuDialog();
        dialog.setType(type);
        dialog.setDetailGoBuyListener(new DetailGoBuyListener() {
            @Override
            public void gobuy(SKUBean info) {
                // Login is checked again here because the group-user path reaches this dialog
                // without checking it first.
                if (!ddApplication.isLogin()) {
                    showActivity(ShopDetailActivity.this, LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop_bean", storeBean.getData());
                bundle.putSerializable("product_bean", shopDetailBean.getData());
                // The type is captured from the enclosing call, so the confirm page gets the same
                // type the dialog was opened with.
                bundle.putInt("product_type", type);
                bundle.putSerializable("sku_info", info);
                bundle.putString("adv_type_id", adv_type_id);
                showActivity(ShopDetailActivity.this, ConfirmOrderActivity.class, bundle);
            }
        });
        dialog.setdata(shopDetailBean);
        // The dialog reads the SKU options from shopDetailBean, which is handed to it before show.
        dialog.show(getSupportFragmentManager(), "1");
    }

    @Override
    public void onClick(View view) {
        // Handles the header views wired in initUi and setLintener, separate from the @OnClick
        // handler.
        switch (view.getId()) {
            case R.id.shop_detail_middle_shop_rl://进入店铺详情
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shop_id);
                showActivity(ShopDetailActivity.this, StoreDetailsActivity.class, bundle);
                break;
            case R.id.store_mobile://拨打电话
                CallDialog callDialog = new CallDialog(this, store_phone);
                callDialog.show();
                break;
            case R.id.shop_detail_middle_address_btn://地图导航
                // FastClickUtils filters repeated taps, so a quick double tap does not open two
                // navigation dialogs.
                if (!FastClickUtils.isFastClick()) {
                    showDialog();
                }
                break;
            case R.id.tv_rule://活动规则说明
                ActivityRuleDialog activityRuleDialog = new ActivityRuleDialog(this, 5);
                activityRuleDialog.show();
                break;
            case R.id.tv_add_tips://参与说明
                Bundle temBundle = new Bundle();
                temBundle.putString("title", "如何参与0元白拿");
                // The help page is a web page opened at BASEURL plus "activity".
                temBundle.putString("home_url", InterFaceConst.BASEURL + "activity");
                showActivity(this, WebActivity.class, temBundle);
                break;
        }
    }

    private void showDialog() {
        // Navigation needs the store's coordinates, so nothing happens until the store request has
        // succeeded.
        if (storeBean == null || storeBean.getData() == null) {
            return;
        }
        NavigationDialog dialog = new NavigationDialog(ShopDetailActivity.this, storeBean.getData().getLocation_x(), storeBean.getData().getLocation_y());
        dialog.show();
    }

}
