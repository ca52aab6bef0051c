/*
 * Builds the user-center screen: it inflates one content view and keeps it, and switches between a
 * logged-out layout and a logged-in layout the first time the page becomes visible and again on
 * each resume while visible. For a logged-in user it starts three separate requests: credit
 * status, a location fix followed by the nearby-grab check, and user info. Their callbacks fill
 * the views and the shared fields credit_flag, open_flag, btn_type and mineUserInfo. onViewClicked
 * reads those fields and the login state to pick the next activity. The two live-broadcast entries
 * pass through the camera and audio permission check in MineFragmentPermissionsDispatcher before
 * LivePublishActivity opens with the current liveType.
 */
package com.valvitec.red.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvitec.red.R;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.bean.LiveStatusBean;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.MineUserInfo;
import com.valvitec.red.bean.NewGrabResultBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.constant.AppConstant;
import com.valvitec.red.dialog.LoadingDialog;
import com.valvitec.red.dialog.PermissionDialog2;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.utils.loc.LocationListener;
import com.valvitec.red.utils.loc.LocationUtils;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.BillActivity;
import com.valvitec.red.view.activity.BillCallbackActivity;
import com.valvitec.red.view.activity.BroadcastLiveActivity;
import com.valvitec.red.view.activity.BroadcastLiveTypeActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.LivePublishActivity;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.activity.OrderFragmentActivity;
import com.valvitec.red.view.activity.PersonalInfoActivity;
import com.valvitec.red.view.activity.PersonalSetActivity;
import com.valvitec.red.view.activity.RecentBrowsingActivity;
import com.valvitec.red.view.activity.RedDetailRecoredActivity;
import com.valvitec.red.view.activity.account.MyQrCodeActivity;
import com.valvitec.red.view.activity.credit.CreditResultsActivity;
import com.valvitec.red.view.activity.paratner.RevenueActivity;
import com.valvitec.red.view.activity.paymanger.PayActivity;
import com.valvitec.red.view.activity.ship.SendCourierActivity;
import com.valvitec.red.view.activity.ship.ShipExamineActivity;
import com.valvitec.red.view.activity.ship.ShipTaskListActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_order)
    RelativeLayout mineOrder;
    @BindView(R.id.mine_pay)
    RelativeLayout minePay;
    @BindView(R.id.mine_bill)
    RelativeLayout mineBill;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_promptly_btn)
    TextView minePromptlyBtn;
    @BindView(R.id.mine_set)
    RelativeLayout mineSet;
    @BindView(R.id.mine_my)
    RelativeLayout mineMy;
    @BindView(R.id.mine_red)
    RelativeLayout mineRed;
    @BindView(R.id.mine_group)
    RelativeLayout mineGroup;

    @BindView(R.id.mine_title_img)
    CircleImageView mineTitleImg;
    @BindView(R.id.mine_order_img)
    ImageView mineOrderImg;
    @BindView(R.id.mine_pay_img)
    ImageView minePayImg;
    @BindView(R.id.mine_bill_img)
    ImageView mineBillImg;
    @BindView(R.id.mine_red_img)
    ImageView mineRedImg;
    @BindView(R.id.mine_set_img)
    ImageView mineSetImg;
    @BindView(R.id.mine_show_img)
    ImageView mineShowImg;
    @BindView(R.id.mine_group_tv)
    TextView mineGroupTv;
    @BindView(R.id.mine_group_rl)
    RelativeLayout mineGroupRl;

    @BindView(R.id.mine_ship)
    RelativeLayout rlMineShip;

    @BindView(R.id.mine_user_data_ll)
    LinearLayout userDataLl;
    /**
     * Shown or hidden by refreshUpdate from the shared AppConstant.mUpdateBean.
     */
    @BindView(R.id.tv_new_update)
    TextView tv_new_update;
    @BindView(R.id.video_business)
    ImageView videoBusiness;
    @BindView(R.id.video_live)
    ImageView videoLive;
    /**
     * Badge whose visibility is set only by a successful getIsNewGrab response.
     */
    @BindView(R.id.tv_has_new_grab)
    TextView tv_has_new_grab;

    /**
     * Set only when the view is first inflated; onDestroyView does not use it.
     */
    private Unbinder unbinder;
    /**
     * Replaced on every onCreateView; this is the binding that onDestroyView releases.
     */
    Unbinder unbinder1;

    /**
     * Last USER_INFO response with code "0". It stays null until one arrives, and while it is null
     * a tap on the courier entry does nothing.
     */
    private MineUserInfo mineUserInfo;
    /**
     * Stops overlapping user-info requests. It is set before startGetMineInfo and cleared in both
     * of its callbacks, so a failed request does not block later refreshes.
     */
    private boolean refreshing = false;
    private LoadingDialog mDialog;
    /**
     * 是否成功获取定位信息
     */
    private boolean isLocSuccess;
    private LocationUtils locationUtils;
    /**
     * "1" is set by the merchant video entry and "2" by the live booking entry. needpermission
     * reads it later as the "liveType" extra, which can be after the permission dialog has
     * returned.
     */
    private String liveType = "1";
    private UserInfo user;//用户信息
    private String credit_flag;
    private String open_flag;//当前有无开户信息
    /**
     * "1" means apply through the web page, "2" open an account, "3" view the limit. "4" means
     * unusable, and "0" means no action. Only "1" to "3" lead anywhere when the credit entry is
     * tapped.
     */
    private String btn_type = "0";//当前按钮应该显示的文字类型

    /**
     * Kept after the view is destroyed, so a later onCreateView returns the same inflated tree
     * instead of inflating it again.
     */
    private View contentView;
    /**
     * Makes the visibility hint trigger initLoginView only once. Later refreshes come from
     * onResume.
     */
    private boolean isFirstLoad = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_mine, null);
            unbinder = ButterKnife.bind(this,contentView);
        }
        // The cached view may still hang on its old container. Adding a view that already has a
        // parent throws IllegalStateException, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        // Binds again on every call, so the fields point at contentView even after a previous
        // unbind.
        unbinder1 = ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser) {
            // The first load runs 100 ms after the page becomes visible, and only while
            // isFirstLoad is still true. The flag is cleared after the views are set up, so later
            // hints skip this block.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFirstLoad){
                        initLoginView();
                        isFirstLoad = false;
                    }
                }
            }, 100);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initLoginView() {
        // Resets the credit state before any new status arrives. With btn_type "0", a tap on the
        // credit entry does nothing until getStatus answers.
        credit_flag = "";
        open_flag = "";
        btn_type = "0";
        //判断用户是否登录
        if (!DDApplication.getInstance().isLogin()) {

            // Logged-out layout: user data hidden, default avatar, login button shown, live
            // entries hidden, credit entry enabled with the apply text.
            userDataLl.setVisibility(View.GONE);
            GlideApp.with(getActivity()).load(R.mipmap.img_default_head).into(mineTitleImg);
            minePromptlyBtn.setVisibility(View.VISIBLE);

            videoBusiness.setVisibility(View.GONE);//直播视频商家
            videoLive.setVisibility(View.GONE);//直播预约

            mineGroupTv.setEnabled(true);
            mineGroupTv.setText("立即申请");//微直信用支付立即申请按钮状态
        } else {
            userDataLl.setVisibility(View.VISIBLE);
            minePromptlyBtn.setVisibility(View.GONE);
            // getStatus and startLoc run on every call. Only the user-info request is guarded by
            // refreshing, so a call made while it is in flight still refreshes credit and
            // location.
            getStatus();
            startLoc();
            if (refreshing) return;
            refreshing = true;
            startGetMineInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, whether or not the page is visible.
        refreshUpdate();

        // Only a visible page reloads its login state and logs the user_center page point.
        if (getUserVisibleHint()){
            initLoginView();
            StatisticsUtil.onPoint("user_center",null);
        }
    }

    private void refreshUpdate() {
        // With no update info the label is left as it is. The version text is set even when the
        // label is hidden.
        if (AppConstant.mUpdateBean != null) {
            tv_new_update.setVisibility(AppConstant.mUpdateBean.getIs_update().equals("1") ? View.VISIBLE : View.GONE);
            tv_new_update.setText("发现新版本 v" + AppConstant.mUpdateBean.getVersionName());
        }
    }

    /**
     * 定位相关
     */
    private void startLoc() {
        // Cleared before each run so the new run accepts its first fix.
        isLocSuccess = false;
        if (locationUtils == null) {
            locationUtils = new LocationUtils(getActivity());
        }
        locationUtils.startLoc(new LocationListener() {
            @Override
            public void onLocateCompleted(Location location) {
                // Later fixes from the same run are ignored, so each startLoc stores at most one
                // location and makes at most one grab query.
                if (isLocSuccess) {
                    return;
                }
                isLocSuccess = true;
                // Stored app-wide first because getIsNewGrab reads the location back from
                // DDApplication, not from this parameter.
                DDApplication.getInstance().setLocation(location);
                getIsNewGrab();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bindings made by the latest onCreateView, and also stops
        // location updates if they were started.
        unbinder1.unbind();
        if (locationUtils != null) {
            locationUtils.release();
        }
    }

    @OnClick({R.id.mine_order, R.id.mine_pay, R.id.mine_bill, R.id.mine_my, R.id.mine_set, R.id.mine_red, R.id.mine_show, R.id.mine_promptly_btn,R.id.video_live,
            R.id.mine_group, R.id.mine_group_rl, R.id.video_business, R.id.iv_qrcode, R.id.mine_revenue,R.id.mine_bill_back,R.id.mine_ship})
    public void onViewClicked(View view) {
        // Every entry except the login button sends a logged-out user to LoginActivity. The order,
        // pay and bill entries log their click event whether or not the user is logged in.
        switch (view.getId()) {
            case R.id.mine_order://我的订单
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), OrderFragmentActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                StatisticsUtil.onEvent("order_click",null);
                break;
            case R.id.mine_pay://微支付
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), PayActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                StatisticsUtil.onEvent("pay_click",null);
                break;
            case R.id.mine_bill://随行好
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), BillActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                StatisticsUtil.onEvent("bill_click",null);
                break;
            case R.id.mine_my://我的信息
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), PersonalInfoActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_set://设置
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), PersonalSetActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_red://红包明细
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), RedDetailRecoredActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_show://我的足迹
                if (!DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                } else {
                    showActivity(getActivity(), RecentBrowsingActivity.class);
                }
                break;
            case R.id.mine_promptly_btn://未登屏状态下，立即登录按钮
                showActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.video_business://直播视频商家
                // Set before the permission check, because the activity opened after permission is
                // granted reads liveType.
                liveType = "1";
                if (DDApplication.getInstance().isLogin()) {
                    requestpermission();
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_group:
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), PayActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_group_rl://微直信用支付
                //判断用户是否登录
                if (DDApplication.getInstance().isLogin()) {
                    // An empty or null auth_flag skips the certification check. The value "0"
                    // opens certification and returns before btn_type is read.
                    String auth_flag = DDApplication.getInstance().getUser_2().getAuth_flag();
                    if (!TextUtils.isEmpty(auth_flag)){
                        if (auth_flag.equals("0")) {//未认证
                            showActivity(getActivity(), CertificationActivity.class);
                            return;
                        }
                    }
                    // btn_type comes from the latest getStatus response. With "0" or "4" no branch
                    // matches and nothing opens.
                    if (btn_type.equals("1")) {//立即申请
                        Bundle bundle = new Bundle();
                        bundle.putString("home_url", InterFaceConst.CREDIT_H5);
                        showActivity(getActivity(), BankWebActivity.class, bundle);
                    } else if (btn_type.equals("2")) {//立即开户
                        showActivity(getActivity(), CreditResultsActivity.class);
                    } else if (btn_type.equals("3")) {//查看额度
                        showActivity(getActivity(), PayActivity.class);
                    }
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.mine_bill_back:
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), BillCallbackActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_qrcode:
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), MyQrCodeActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.video_live://直播预约
                // Booking first asks the server for the shop's live status, and startGetLiveStatus
                // chooses the activity.
                liveType = "2";
                if (DDApplication.getInstance().isLogin()){
                startGetLiveStatus(DDApplication.getInstance().getUser_2().getShop_id());
                }else {
                    showActivity(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.mine_revenue:
                if (!DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                } else {
                    showActivity(getActivity(), RevenueActivity.class);
                }
                break;
            case R.id.mine_ship://配送员
                if (!DDApplication.getInstance().isLogin()) {
                    showActivity(getActivity(), LoginActivity.class);
                }else {
                    if (mineUserInfo == null) {
                        break;
                    }
                    // Any deliver_status other than "0" or "1" is treated as approved and opens
                    // the task list.
                    if (mineUserInfo.getData().getDeliver_status().equals("0")){//未申请
                        showActivity(getActivity(), SendCourierActivity.class);
                    }else if (mineUserInfo.getData().getDeliver_status().equals("1")) {//审核中
                        showActivity(getActivity(), ShipExamineActivity.class);
                    }else {//已通过
                        showActivity(getActivity(), ShipTaskListActivity.class);
                    }
                }

                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void startGetMineInfo() {
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.USER_INFO, new FastCallback<MineUserInfo>() {

            @Override
            public void onError(Call request, Exception e, int id) {
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(MineUserInfo response, int id) {
                if (response != null) {
                    // The server message is toasted for every non-null response, including
                    // successful ones.
                    DDToast.makeText(getActivity(), response.getMsg());
                    // Only code "0" replaces the cached info, stores it app-wide under "1" and
                    // redraws the header.
                    if (response.getCode().equals("0")) {
                        mineUserInfo = response;
                        DDApplication.getInstance().setUserInfo("1", response.getData());
                        initView(response);
                    }
                }
                refreshing = false;
            }
        });
    }

    /**
     * 获取微直信用支付状态
     */
    private void getStatus() {
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
            @Override
            public void onResponse(CreditBean response, int id) {
                if (response != null) {
                    try {
                        // The flags are stored before the decision because executeResponse reads
                        // these fields rather than the response.
                        if (response.getCode().equals("0")) {
                            credit_flag = response.getData().getCredit_flag();
                            open_flag = response.getData().getOpen_flag();
                            // The entry is usable only when greyListInd is "NO" and amtStas is
                            // neither "2" nor "5". For example, "NO" with amtStas "5" disables it
                            // as unusable with btn_type "4".
                            if (response.getData().getGreyListInd().equals("NO") && !response.getData().getAmtStas().equals("2") && !response.getData().getAmtStas().equals("5")) {
                                executeResponse(response);
                            } else {
                                mineGroupTv.setEnabled(false);
                                mineGroupTv.setText("不可使用");//微直信用支付立即申请按钮状态
                                btn_type = "4";
                            }
                        } else {
                            DDToast.makeText(getActivity(), response.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                // On a request error, taps do nothing, but the button text is left unchanged.
                btn_type = "0";
            }
        });
    }

    /**
     * With credit_flag "0" and no next-application time, the user may apply (btn_type "1"). With a
     * time, the button is disabled and shows that date (btn_type "0"). Any other credit_flag
     * checks open_flag: "1" shows the limit ("3"), and anything else offers account opening ("2").
     * For example, credit_flag "1" and open_flag "0" give the account-opening text and btn_type
     * "2".
     */
    private void executeResponse(CreditBean response) {
        if (credit_flag.equals("0")) {//立即申请入口可用
            if (TextUtils.isEmpty(response.getData().getCredit_next_time())) {//没有下一次申请时间，说明是新用户,如微直信用支付立即申请按钮状态
                mineGroupTv.setEnabled(true);
                mineGroupTv.setText("立即申请");//微直信用支付立即申请按钮状态
                btn_type = "1";
            } else {
                mineGroupTv.setEnabled(false);
                mineGroupTv.setText("下次申请 " + DataConversion.dateChange(response.getData().getCredit_next_time()));//微直信用支付立即申请按钮状态
                btn_type = "0";
            }
        } else {
            if (open_flag.equals("1")) {
                mineGroupTv.setEnabled(true);
                mineGroupTv.setText("查看额度");//微直信用支付立即申请按钮状态
                btn_type = "3";
            } else {
                mineGroupTv.setEnabled(true);
                mineGroupTv.setText("立即开户");//微直信用支付立即申请按钮状态
                btn_type = "2";
            }

        }
    }

    /**
     * 获取商家视频直播状态
     */
    public void startGetLiveStatus(String shopid) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopid);
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.GETLIVESTATUS, new FastCallback<LiveStatusBean>() {

            @Override
            public void onError(Call request, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(LiveStatusBean response, int id) {
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        try {
                            // If is_book is not "0", the booked live screen opens. If is_book is
                            // "0" and is_live is "0", the type picker opens with the status object
                            // under "data". If is_book is "0" and is_live is anything else, the
                            // permission check runs and then LivePublishActivity opens with
                            // liveType "2".
                            if (response.getData().getIs_book().equals("0")){//还未预约
                                if (response.getData().getIs_live().equals("0")){//无直播
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data",response.getData());
                                    showActivity(getActivity(), BroadcastLiveTypeActivity.class,bundle);
                                }else {//有直播
                                    requestpermission();
                                }
                            }else {//已预约
                                showActivity(getActivity(), BroadcastLiveActivity.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DDToast.makeText(getActivity(), response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取最新的抢红包订单是否同城
     */
    public void getIsNewGrab() {
        Map map = new HashMap();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        // The coordinates are sent only when the stored longitude is nonzero. A zero longitude
        // sends user_id alone.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            map.put("location_x", "" + DDApplication.getInstance().getLocation().getLongitude());
            map.put("location_y", "" + DDApplication.getInstance().getLocation().getLatitude());
        }
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.NEW_GRAB, new FastCallback<NewGrabResultBean>() {
            @Override
            public void onResponse(NewGrabResultBean response, int id) {
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        // has equal to 1 shows the badge and any other value hides it. A non-"0"
                        // code leaves the badge as it was.
                        if (response.getData().getHas() == 1) {
                            tv_has_new_grab.setVisibility(View.VISIBLE);
                        } else {
                            tv_has_new_grab.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
            }
        });
    }

    /**
     * 初始化视图
     *
     * @param response 用户信息
     */
    private void initView(MineUserInfo response) {
        // The default head image serves both as placeholder and as fallback when the load fails.
        // DiskCacheStrategy.ALL caches both the original and the transformed image.
        GlideApp.with(getActivity()).load(response.getData().getImg_file())
                .placeholder(R.mipmap.img_default_head).error(R.mipmap.img_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(mineTitleImg);
        mineName.setText(response.getData().getNick_name());
        minePhone.setText(response.getData().getMobile());
        // A shop_id of "0" hides both live entries. Any other value shows them.
        if (response.getData().getShop_id().equals("0")) {//用户没有门店，视频与直播按钮都不显示
            videoBusiness.setVisibility(View.GONE);//直播视频商家
            videoLive.setVisibility(View.GONE);//直播预约
        } else {
            videoBusiness.setVisibility(View.VISIBLE);
            videoLive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBarUtils.initBaseBar(getActivity());
    }

    /**
     * 权限请求
     */
    public void requestpermission() {
        // The dispatcher either opens the publish screen at once, if CAMERA and RECORD_AUDIO are
        // already granted, or asks for them.
        MineFragmentPermissionsDispatcher.needpermissionWithPermissionCheck(this);
    }

    /**
     * 权限同意
     */
    void needpermission() {
        Bundle bundle = new Bundle();
        bundle.putString("liveType", liveType);
        showActivity(getActivity(), LivePublishActivity.class, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can choose needpermission, neverAsk or
        // permissionDenied.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 权限拒绝
     */
    void permissionDenied() {
        // A denial that may still be prompted runs the same check again, which shows the system
        // request once more.
        MineFragmentPermissionsDispatcher.needpermissionWithPermissionCheck(this);

    }

    /**
     * 已经拒绝过权限
     */
    void neverAsk() {
        // Reached when the system will no longer prompt, so the dialog is given the same two
        // permissions the dispatcher asks for.
        String[] permissons = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionDialog2 dialog = new PermissionDialog2(getActivity(), permissons);
        dialog.show();

    }
}
