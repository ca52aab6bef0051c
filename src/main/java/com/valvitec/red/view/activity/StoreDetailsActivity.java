/*
 * Shows one shop's detail page: the shop_id from the launching intent drives a detail request, and
 * a successful response fills the header views and is kept as the shared storeBean. Below the
 * header, a tab indicator and a ViewPager hold a product page and a video page, and tab taps and
 * page swipes keep each other in step. Header and toolbar taps go through onViewClicked. They open
 * playback, navigation, licence, call, report, payment, search and chat screens, and several of
 * them require login. Those that read store data wait until storeBean is set. The navigation
 * choice uses a bottom dialog whose buttons report back through onClick.
 */
package com.valvitec.red.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.valvitec.red.R;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.CallDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.MapUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.utils.tim.LocalImUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.view.fragment.StoreProductFragment;
import com.valvitec.red.view.fragment.StoreVideoFragment;
import com.valvitec.red.widget.AppBarLayoutScrollBehavior;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.valvitec.red.widget.magic.TabCreateUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements View.OnClickListener only for the buttons of the navigation dialog built in
 * showDialog; every view bound with ButterKnife goes through onViewClicked instead.
 */
public class StoreDetailsActivity extends BaseActivity implements LoadingLayout.RetryListener, AppBarLayoutScrollBehavior.OnAppBarListener, View.OnClickListener {
    @BindView(R.id.activity_store_details_title_image)
    ImageView activityStoreDetailsTitleImage;
    @BindView(R.id.activity_store_details_content_image)
    RoundedImageView activityStoreDetailsContentImage;
    @BindView(R.id.activity_store_details_content_name)
    TextView activityStoreDetailsContentName;
    @BindView(R.id.activity_store_details_content_type)
    TextView activityStoreDetailsContentType;
    @BindView(R.id.activity_store_details_content_time)
    TextView activityStoreDetailsContentTime;
    @BindView(R.id.activity_store_details_content_time_tv)
    TextView activityStoreDetailsContentTimeTv;
    @BindView(R.id.activity_store_details_content_address)
    LinearLayout activityStoreDetailsContentAddress;
    @BindView(R.id.activity_store_details_content_address_tv)
    TextView activityStoreDetailsContentAddressTv;
    @BindView(R.id.activity_store_details_content_rl)
    RelativeLayout activityStoreDetailsContentRl;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.activity_store_details_vi)
    RelativeLayout storeViRl;
    //附近距离
    @BindView(R.id.activity_store_details_content_address_number)
    TextView juliNumber;

    @BindView(R.id.tv_reprot)
    TextView tv_reprot;
    @BindView(R.id.tv_supper_callback)
    TextView tv_supper_callback;

    @BindView(R.id.call_mobile)
    ImageView callMobile;
    @BindView(R.id.gift_image)
    GifImageView gift_image;
    @BindView(R.id.goods_menu_layout)
    LinearLayout goodsMenuLayout;
    /**
     * Kept separately from fragmentList so that initStore can pass the loaded shop info to the
     * video page; it is null until initViewPager runs.
     */
    private StoreVideoFragment videoFragment;

    /**
     * Read from the intent extras in onCreate; it falls back to an empty string when the key is
     * absent, and that value is still sent to the server.
     */
    private String shop_id = "";
    /**
     * Tab labels by position; their order must match the order in which initViewPager adds
     * fragments, product page first and video page second.
     */
    private String[] titles = new String[]{
            "商品", "视频"};
    /**
     * Replaced on every showDialog call, so onClick always dismisses the most recently shown
     * navigation dialog.
     */
    private Dialog dialog;
    private Button dialogGaodeBtn;
    private Button dialogBaiduBtn;
    private Button dialogCancelBtn;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Turns a tab tap into a page change; the reverse direction, from swipe to tab, comes from
     * ViewPagerHelper.bind in initUi.
     */
    private TabCreateUtils.onTitleClickListener tabSelectListener = new TabCreateUtils.onTitleClickListener() {
        @Override
        public void onTitleClick(int index) {
            viewPager.setCurrentItem(index);
        }
    };
    /**
     * Stays null until startGetStore receives a response with code "0" and non-null data, which is
     * why most click handlers check it first.
     */
    private StoreBean storeBean;
    private PopupWindow popupWindow;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        shop_id = getIntent().getExtras().getString("shop_id", "");
        // The request starts before initUi, but its callback calls initStore, which uses
        // videoFragment; initUi creates that fragment later in this same method.
        startGetStore(shop_id);
        initUi();
        try {
            // Loads the animated badge from assets; if the asset cannot be read, the IOException
            // is only printed and gift_image keeps whatever it had before.
            GifDrawable gifFromAssets = new GifDrawable( getAssets(), "gif_go_big_live.gif" );
            gift_image.setImageDrawable(gifFromAssets);
            // Starts playback only when the drawable is not already running, so start is never
            // called twice on the same drawable.
            if (!gifFromAssets.isPlaying()){
                gifFromAssets.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> hashMap=new HashMap<>();
        hashMap.put("shop_id",shop_id);
        // Records the page entry with the intent's shop_id even before the detail request returns,
        // so a shop that fails to load is still counted.
        StatisticsUtil.onPoint("enter_shop",hashMap);
    }

    /**
     * Copies the loaded shop data into the header. It is called only from the success branch of
     * startGetStore, so getData() is non-null here.
     */
    private void initStore(StoreBean storeBean) {
        videoFragment.setShopInfo(storeBean.getData());
        // The live entry is shown only for live_flag "1" or "2". Any other value, for example "0",
        // makes it INVISIBLE rather than GONE, so its space in the layout is kept.
        if(storeBean.getData().getLive_flag().equals("1")||storeBean.getData().getLive_flag().equals("2")){
            storeViRl.setVisibility(View.VISIBLE);
        }else{
            storeViRl.setVisibility(View.INVISIBLE);
        }
        // bg_default is shown while the image loads and stays if loading fails.
        GlideApp.with(this).load(storeBean.getData().getBackground_img_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(activityStoreDetailsTitleImage);
        GlideApp.with(this).load(storeBean.getData().getHead_img_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(activityStoreDetailsContentImage);
        activityStoreDetailsContentName.setText(storeBean.getData().getShop_name());
        activityStoreDetailsContentType.setText(storeBean.getData().getTrade_type_name());
        activityStoreDetailsContentTimeTv.setText(storeBean.getData().getOpen_time());
        activityStoreDetailsContentAddressTv.setText(storeBean.getData().getAddress());
        // Reads the max_honus field directly instead of through a getter.
        tv_supper_callback.setText(storeBean.getData().max_honus);
        juliNumber.setText(storeBean.getData().getJuli());
    }

    @Override
    public void initUi() {
        super.initUi();
        initViewPager();
        // Builds the indicator before binding it, because ViewPagerHelper.bind forwards page
        // events to the navigator that is already set.
        setOrangeTab(this, magic_indicator, titles, tabSelectListener);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Sets up the tab strip. Each tab tap first moves the helper's indicator and then calls
     * onClickListener, which in this activity sets the ViewPager page.
     */
    public void setOrangeTab(Context context, MagicIndicator magicIndicator, final String[] includes, final TabCreateUtils.onTitleClickListener onClickListener) {
        FragmentContainerHelper mFragmentContainerHelper;
        mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array gives zero tabs, so getTitleView is never asked for an index.
                return includes == null ? 0 : includes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Uses the inner SelectBigPagerTitleView so that the selected tab turns bold on
                // top of the 999999 to 111111 colour change.
                SelectBigPagerTitleView colorTransitionPagerTitleView = new SelectBigPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color._999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color._111111));
                colorTransitionPagerTitleView.setText(includes[index]);
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    mFragmentContainerHelper.handlePageSelected(index);
                    if (onClickListener != null) {
                        onClickListener.onTitleClick(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // MODE_EXACTLY draws the line at the fixed width given by setLineWidth instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context,R.color.red_font_normal));
                indicator.setLineWidth(40f);
                indicator.setLineHeight(10f);
                // A radius of half the line height, 5 against 10, gives the line fully rounded
                // ends.
                indicator.setRoundRadius(5f);
               return indicator;
            }
        });
        // With adjust mode off, tabs keep their own widths and are not stretched to share the
        // strip width equally.
        commonNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(commonNavigator);
        // The helper is attached after the navigator is set, so handlePageSelected calls in the
        // title listeners reach a live navigator.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * The adapter returns the same two fragment instances from fragmentList, so page 0 is the
     * product page and page 1 is the video page, matching titles.
     */
    private void initViewPager() {
        videoFragment = new StoreVideoFragment(shop_id);
        fragmentList.add(new StoreProductFragment(shop_id));
        fragmentList.add(videoFragment);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            public int getCount() {
                return fragmentList.size();
            }
        });
    }

    @OnClick({R.id.activity_store_details_content_address, R.id.back_layout, R.id.title_search, R.id.activity_store_details_content_type, R.id.chat_shop, R.id.title_right_payment, R.id.activity_store_details_vi, R.id.tv_reprot, R.id.call_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_store_details_vi:
                // Builds a playback item from the loaded store; the shop head image is also used
                // as the live cover image.
                if (ddApplication.isLogin()) {
                    VideoListBean.DataBean dataBean = new VideoListBean.DataBean();
                    dataBean.setShop_id(storeBean.getData().getShop_id());
                    dataBean.setShop_name(storeBean.getData().getShop_name());
                    dataBean.setHead_img_file(storeBean.getData().getHead_img_file());

                    dataBean.setLive_flag(storeBean.getData().getLive_flag());
                    dataBean.setLive_img_file(storeBean.getData().getHead_img_file());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", dataBean);
                    showActivity(this, PlayActivityActivity.class, bundle);
                } else {
                    showActivity(this, LoginActivity.class);
                }
                break;

            case R.id.activity_store_details_content_address:
                // FastClickUtils blocks rapid repeat taps so that several navigation dialogs are
                // not stacked, and the null checks wait for the detail response.
                if (!FastClickUtils.isFastClick() && storeBean != null && storeBean.getData() != null) {
                    showDialog();
                    HashMap<String, Object> hashMap=new HashMap<>();
                    hashMap.put("shop_id",storeBean.getData().getShop_id());
                    hashMap.put("shop_name",storeBean.getData().getShop_name());
                    StatisticsUtil.onEvent("shop_navigation",hashMap);
                }
                break;
            case R.id.activity_store_details_content_type:
                if (storeBean != null && storeBean.getData() != null) {
                    Bundle bundle = new Bundle();
                    // Passes the licence image URL to ShopZizhiActivity under the key "url".
                    bundle.putString("url", storeBean.getData().getLicense_img_file());
                    StoreDetailsActivity.this.showActivity(StoreDetailsActivity.this, ShopZizhiActivity.class, bundle);
                }
                break;
            case R.id.back_layout:
                exit();
                break;
            case R.id.call_mobile:
                if (storeBean != null && storeBean.getData() != null) {
                    // Opens CallDialog with the shop's contact number as returned by the server.
                    new CallDialog(this, storeBean.getData().getContact_number()).show();
                }
                break;
            case R.id.tv_reprot:
                if (ddApplication.isLogin()) {
                    // A break inside the if leaves the whole switch, so a logged-in user on a page
                    // that has not loaded yet gets no response.
                    if (storeBean == null || storeBean.getData() == null) {
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataBean", storeBean.getData());
                    showActivity(this, ShopReportActivity.class, bundle);
                } else {
                    showActivity(this, LoginActivity.class);
                }
                break;
            case R.id.title_right_payment:
                toScanPay();
                break;
            case R.id.title_search:
                // Uses the intent's shop_id rather than storeBean, so search works before the
                // detail request has finished.
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shop_id);
                StoreDetailsActivity.this.showActivity(this, ShopInSearchActivity.class, bundle);
                break;
            case R.id.chat_shop:
                // Returns before the login check, so while the store is unloaded even a logged-out
                // user is not sent to login.
                if (storeBean == null) {
                    return;
                }
                if (ddApplication.isLogin()) {
                    // The chat target is the shop id with a "shop" prefix, for example shop id 42
                    // gives "shop42".
                    LocalImUtil.toShopChat(this, "shop" + storeBean.getData().getShop_id(), storeBean.getData().getHead_img_file(), storeBean.getData().getShop_name());
                } else {
                    StoreDetailsActivity.this.showActivity(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends shop_id and, when a location is known, the device position: location_x carries
     * longitude and location_y carries latitude.
     */
    public void startGetStore(String shop_id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("shop_id", shop_id);
        // A longitude of exactly 0 counts as no location, so both coordinates are left out and the
        // request carries shop_id alone.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0){
            hashMap.put("location_x", String.valueOf(DDApplication.getInstance().getLocation().getLongitude()));
            hashMap.put("location_y", String.valueOf(DDApplication.getInstance().getLocation().getLatitude()));
        }
        HttpRequestUtils.getInstance().request(hashMap, this, InterFaceConst.SHOP_DETAIL_STORE, new FastCallback<StoreBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Only the loading dialog is closed on error; storeBean stays as it was and the
                // page keeps its placeholders.
                disLoadingDialog();
            }

            @Override
            public void onResponse(StoreBean response, int i) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is toasted for any non-null response, failed codes
                    // included, before the success check.
                    DDToast.makeText(StoreDetailsActivity.this, response.getMsg());
                    // Only code "0" with data counts as success. Any other code leaves storeBean
                    // unchanged, so the click handlers keep treating the store as not loaded.
                    if (response.getData() != null && response.getCode().equals("0")) {
                        storeBean = response;
                        initStore(response);
                        HashMap<String, Object> storeHashMap=new HashMap<>();
                        storeHashMap.put("shop_id",storeBean.getData().getShop_id());
                        storeHashMap.put("shop_name",storeBean.getData().getShop_name());
                        StatisticsUtil.onEvent("shop_click",storeHashMap);
                    }
                }
            }
        });
    }

    @Override
    public void initEnd(int what) {

    }

    @Override
    public void onTitleBarItemClick(int id) {

    }

    @Override
    public void onErrorclick() {
        postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 200);

    }

    /**
     * Both states use size 16, so only the fake bold flag tells the selected tab from the others
     * besides the colour change.
     */
    public class SelectBigPagerTitleView extends ColorTransitionPagerTitleView {
        public SelectBigPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextSize(16);
            getPaint().setFakeBoldText(true);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextSize(16);
            getPaint().setFakeBoldText(false);
        }
    }

    private void showPhonePreDialog() {
        AlertPermissionDialog rationaleDialog = new AlertPermissionDialog(this, "是否允许访问电话权限，以便联系商家");
        rationaleDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {

            }

            @Override
            public void onCancel() {

            }
        });
        rationaleDialog.show();
    }

    /**
     * Logged-in users with a loaded store go to ScanPayActivity with the shop id, name and head
     * image. Logged-out users are sent to login even when the store is not loaded.
     */
    public void toScanPay() {
        if (ddApplication.isLogin()) {
            if (storeBean == null || storeBean.getData() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", storeBean.getData().getShop_id());
            bundle.putString("shop_name", storeBean.getData().getShop_name());
            bundle.putString("shop_header", storeBean.getData().getHead_img_file());
            bundle.putString("jump_scan_type", "2");
            StoreDetailsActivity.this.showActivity(this, ScanPayActivity.class, bundle);
        } else {
            StoreDetailsActivity.this.showActivity(this, LoginActivity.class);
        }
    }

    /**
     * Builds a bottom sheet from the photo_choose_dialog layout. Its camera and album buttons are
     * used here as the two navigation choices handled in onClick.
     */
    private void showDialog() {

        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        // A new Dialog is created on every call and stored in the dialog field, replacing any
        // earlier one.
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the window to the bottom edge, where the
        // sheet shows at its wrapped height.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // The buttons are looked up on the inflated view after show; this works because inflate is
        // kept as a local reference.
        dialog.show();

        // The field names do not follow the layout ids: dialog_camera_btn leads to startNaviGao
        // and dialog_album_btn leads to startNaviBaidu.
        dialogGaodeBtn = (Button) inflate.findViewById(R.id.dialog_camera_btn);
        dialogBaiduBtn = (Button) inflate.findViewById(R.id.dialog_album_btn);
        dialogCancelBtn = (Button) inflate.findViewById(R.id.dialog_cancel_btn);
        //对控件绑定监听
        dialogGaodeBtn.setOnClickListener(StoreDetailsActivity.this);
        dialogBaiduBtn.setOnClickListener(StoreDetailsActivity.this);
        dialogCancelBtn.setOnClickListener(StoreDetailsActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_album_btn:
                // The request in startGetStore sends longitude as location_x and latitude as
                // location_y; here the store's location_y is passed before location_x.
                MapUtils.startNaviBaidu(this, storeBean.getData().getLocation_y(), storeBean.getData().getLocation_x());
                dialog.dismiss();
                break;
            case R.id.dialog_camera_btn:
                // Uses the same argument order, y then x, as the other navigation choice, then
                // closes the sheet.
                MapUtils.startNaviGao(this, storeBean.getData().getLocation_y(), storeBean.getData().getLocation_x());
                dialog.dismiss();
                break;
            case R.id.dialog_cancel_btn:
                // Cancel only closes the sheet; no navigation is started.
                dialog.dismiss();
                break;
            default:
                break;
        }

    }
}
