/*
 * Runs a viewer screen for a shop's live stream: it reads the shop bean from the intent, logs into
 * the shop's room through the shared ZGBaseHelper, plays the shop's stream into the texture view
 * and shows room chat in a list. Callbacks for playback, room and IM events are registered in
 * initListener before jumpLoginRoom starts the asynchronous login, whose result decides whether
 * playback begins. For live_flag "1", a successful login also passes the record-audio check in
 * PlayActivityActivityPermissionsDispatcher and then leads to a join-live request and publishing
 * of the viewer's own stream. Incoming and sent chat messages share listDate, which executeData
 * trims to the newest 100, and onDestroy stops both streams and leaves the room.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.valvitec.red.R;
import com.valvitec.red.adapter.LiveListAdapter;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.bean.LiveSendMessBean;
import com.valvitec.red.bean.PushOrderBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.dialog.HintLiveDialog;
import com.valvitec.red.dialog.LiveProductDialog;
import com.valvitec.red.dialog.PermissionDialog2;
import com.valvitec.red.dialog.PopupPlayEditText;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.GlideBlurTransformation;
import com.valvitec.red.utils.ImageUtil;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.ZegoUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播页
 */
public class PlayActivityActivity extends BaseActivity {
    @BindView(R.id.title_in_preson)
    RelativeLayout titleInPreson;
    @BindView(R.id.play_view)
    TextureView playView;
    @BindView(R.id.play_live_recycleview)
    RecyclerView recycleview;
    @BindView(R.id.play_send_data)
    EditText sendEt;
    @BindView(R.id.bg_player)
    ImageView bgPlayer;
    @BindView(R.id.play_send_close)
    ImageView sendClose;
    @BindView(R.id.header_view2)
    View headerView2;
    @BindView(R.id.title_in_tv)
    TextView titleInTv;
    @BindView(R.id.play_title_img)
    CircleImageView playTitleImg;
    @BindView(R.id.play_title_name)
    TextView playTitleName;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.play_un_mute)
    ImageView playUnMute;

    private LiveListAdapter mAdapter;
    /**
     * Stream id used only when the viewer publishes after a successful join-live request in
     * requestAnchor.
     */
    private String mPublishStreamID = ZegoUtil.getPublishStreamID();
    /**
     * Backing list for the chat adapter; executeData may replace it with a trimmed copy, so the
     * adapter is handed the list again on every update rather than keeping the first reference.
     */
    private List<LiveSendMessBean> listDate = new ArrayList<>();
    /**
     * Set from the shop id in initUi and passed to loginRoom, so each shop's live room is keyed by
     * its shop id.
     */
    private String roomId = "";
    /**
     * Id of the shop's stream to play, built in initUi from live_flag and the shop id; it also
     * filters onStreamUpdated and is stopped in onDestroy. It stays empty when live_flag is
     * neither "1" nor "2".
     */
    private String streamIDAudience = "";
    private int roomRole = 2;//观众角色
    /**
     * Shop record passed in as the serializable "bean" extra; almost every method reads it, so it
     * must be present before initUi runs.
     */
    private VideoListBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the stream plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; it lets onEvent redo the room login after
        // the user signs in.
        EventBus.getDefault().register(this);
        ImmersionBarUtils.initTranslBar(this);
        ImageUtil.settitlebar(this, headerView2);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dataBean = (VideoListBean.DataBean) extras.getSerializable("bean");
        }

        initUi();

    }

    @Override
    public void initUi() {
        super.initUi();
        // Any exception during setup, including one from a missing bean, is caught and printed
        // below, and the steps after it, such as the room login, are skipped.
        try {
            roomId = dataBean.getShop_id();

            // For live_flag "1" the stream id is "anchor" plus the shop id and the audience count
            // is hidden, so shop id 12 plays "anchor12"; live_flag "2" plays "cdn12" and shows the
            // audience count starting at zero.
            if(dataBean.getLive_flag().equals("1")){
                streamIDAudience = "anchor"+dataBean.getShop_id();
                titleInPreson.setVisibility(View.GONE);
                com.valvitec.red.utils.toast.Toast
                        .specialcustom(PlayActivityActivity.this, R.string.playeroneLive_hint, 400)
                        .show();

            }else if(dataBean.getLive_flag().equals("2")){
                streamIDAudience = "cdn"+dataBean.getShop_id();
                titleInPreson.setVisibility(View.VISIBLE);
                titleInTv.setText("0"+"名顾客在直播间");
                com.valvitec.red.utils.toast.Toast
                        .specialcustom(PlayActivityActivity.this, R.string.playerLive_hint, 400)
                        .show();
            }

            // The blurred cover image stays over the player until the first video frame renders.
            if(!TextUtils.isEmpty(dataBean.getLive_img_file())){
                GlideApp.with(this)
                        .load(dataBean.getLive_img_file())
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this)))
                        .dontAnimate()
                        .into(bgPlayer);

            }

            recycleview.setLayoutManager(new LinearLayoutManager(this));
            // Seeds the chat with one fixed notice from resources, so the list is never empty.
            listDate.add(new LiveSendMessBean("", getResources().getString(R.string.live_message), ""));
            mAdapter = new LiveListAdapter(this, listDate);
            recycleview.setAdapter(mAdapter);

            // Callbacks are set before login so that stream, room and IM events from the new room
            // reach this screen.
            initListener();
            jumpLoginRoom();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the SDK user, fills the shop header and starts the asynchronous room login; it runs
     * from initUi and again from onEvent after sign-in.
     */
    private void jumpLoginRoom() {
        // Without a signed-in user, no user identity is set here before login.
        if (ddApplication.getUser_2() != null) {
            //设置用户信息
            ZegoLiveRoom.setUser(ddApplication.getUser_2().getUser_id(), ddApplication.getUser_2().getNick_name());
        }
        // 拉流观众登录房间调用的是 loginRoom 方法而不是 startPublising
        playTitleName.setText(dataBean.getShop_name());
        GlideApp.with(PlayActivityActivity.this)
                .load(dataBean.getHead_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .into(playTitleImg);

        // Room config is set on the shared room object right before login; the login result
        // arrives in onLoginCompletion below.
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setRoomConfig(false, true);
        // 登录房间，并设置回调
        // 调用异步函数 loginRoom 登陆房间roomId，roomRole 可以设置角色，是主播/观众，用于回调上直播的时候区分流的推拉，callback 回调用来获取登陆房间状况
        ZGBaseHelper.sharedInstance().loginRoom(roomId, roomRole, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int result, ZegoStreamInfo[] zegoStreamInfos) {
                try {
                    // Only result 0 counts as success; any other code ends in the failure toast
                    // and nothing plays.
                    if (result == 0) {
                        // no error, login succeed
                        loginRoomCompletion(true, streamIDAudience);
                    } else {
                        // error occurs, login failed.
                        loginRoomCompletion(false, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On success it plays my_streamId into playView, then for live_flag "1" goes through the
     * permission dispatcher, which ends in needpermission and a join-live request; on failure it
     * only shows a toast.
     */
    private void loginRoomCompletion(boolean success, String my_streamId) {
        if (success) {
            // 第一个参数streamID 就是流 id，应用层自行设定唯一性，同房间下不能出现重复的流id。
            // 第二个参数 playView是遵循 TextureView 标准的视图容器，SDK 拉流会在所在视图容器指定的位置播放视频画面。
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().startPlayingStream(my_streamId, playView);
            // 开启回声消除
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableAEC(true);
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableCamera(true);
            //设置视频显示模式
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setViewMode(1, my_streamId);

            // Only the "1" mode goes on to open the mic and request join-live; the "2" mode stays
            // play-only.
            if(dataBean.getLive_flag().equals("1")){
                //申请录音权限后开麦连麦
                PlayActivityActivityPermissionsDispatcher.needpermissionWithPermissionCheck(PlayActivityActivity.this);
            }

        } else {
            //登录房间失败
            DDToast.makeText(PlayActivityActivity.this, "登陆房间失败");
        }
    }


    /**
     * Installs three SDK callbacks: playback, room and IM. Most playback callbacks are empty; only
     * first-frame rendering is handled.
     */
    private void initListener() {
        //设置拉流回调
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoLivePlayerCallback(new IZegoLivePlayerCallback2() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {

            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality playStreamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String userId, String fromUserName, String roomId) {

            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {

            }

            @Override
            public void onPlayStatsUpdate(ZegoPlayStats zegoPlayStats) {

            }

            @Override
            public void onRemoteCameraStatusUpdate(String streamID, int status, int reason) {

            }

            @Override
            public void onRemoteMicStatusUpdate(String streamID, int status, int reason) {

            }

            @Override
            public void onRenderRemoteVideoFirstFrame(String streamID) {
                // The first rendered frame hides the blurred cover so the live video shows
                // through.
                bgPlayer.setVisibility(View.GONE);
            }

            @Override
            public void onRecvRemoteVideoFirstFrame(String streamID) {

            }

            @Override
            public void onRecvRemoteAudioFirstFrame(String streamID) {

            }

            @Override
            public void onVideoDecoderError(int errorType, int errorCode, String streamID) {

            }

            @Override
            public void onRemoteSpeakerStatusUpdate(String streamID, int status, int reason) {

            }

            @Override
            public void onPlayVideoSuperResolutionUpdate(String streamID, int status, int errorCode) {

            }

        });


        ZGBaseHelper.sharedInstance().setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String s2) {

                // A kick-out shows a dialog with only the confirm button; confirming exits the
                // page.
                HintLiveDialog dialog = new HintLiveDialog(PlayActivityActivity.this);
                dialog.setHintText("您已经使用新的手机观看直播").
                        setsurecolor(getResources().getColor(R.color._FF5151))
                        .setcancelbuttonVisible(View.GONE)
                        .setsurebutton("退出").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                    @Override
                    public void onClick(HintLiveDialog dialog) {
                        exit();
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onDisconnect(int i, String s) {

            }

            @Override
            public void onReconnect(int i, String s) {

            }

            @Override
            public void onTempBroken(int i, String s) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String s2) {
                // Checks each updated stream and reacts only to the shop's own stream, matched
                // against streamIDAudience; updates for other streams are ignored.
                for (ZegoStreamInfo info : listStream) {
                    if (info.streamID.equals(streamIDAudience)) {
                        //店家的流已删除
                        if (type == 2002) {
                            // For update type 2002 on the shop's stream, the viewer's own
                            // publishing is stopped and a one-button dialog says the shop has
                            // left; confirming exits.
                            ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPublishing();

                            HintLiveDialog dialog = new HintLiveDialog(PlayActivityActivity.this)
                            .setHintText("店家已离开").
                                    setsurecolor(getResources().getColor(R.color._FF5151))
                                    .setcancelbuttonVisible(View.GONE)
                                    .setsurebutton("确定").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                                @Override
                                public void onClick(HintLiveDialog dialog) {
                                    exit();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        }
                    }
                }


            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

            }

            @Override
            public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {

            }

            @Override
            public void onNetworkQuality(String s, int i, int i1) {

            }

            @Override
            public void onTokenWillExpired(String s, int i) {

            }
        });

        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoIMCallback(new IZegoIMCallback() {

            @Override
            public void onUpdateOnlineCount(String roomId, int count) {
                //更新在线观众数
                if(!dataBean.getLive_flag().equals("1")){
                    // Shows one less than the room's online count, so a count of 5 reads
                    // "4名顾客在直播间"; it updates only when live_flag is not "1", the mode where the
                    // count row is hidden.
                    titleInTv.setText((count-1)+"名顾客在直播间");
                }
            }

            public void onRecvRoomMessage(String room, ZegoRoomMessage[] messages) {
                //收到房间消息，追加到消息列表
                if (messages.length > 0) {
                    // Converts the SDK message array to LiveSendMessBean by writing it to JSON and
                    // reading it back, so fields map by their JSON names; empty arrays are
                    // skipped.
                    List<LiveSendMessBean> listTemp = GsonUtils.fromJson(GsonUtils.toJson(messages), new TypeToken<List<LiveSendMessBean>>() {
                    }.getType());
                    listDate.addAll(listTemp);
                    executeData();
                }
            }

            @Override
            public void onRecvBigRoomMessage(String s, final ZegoBigRoomMessage[] messages) {
                // Only live_flag "1" rooms treat big-room messages as pushed orders; other rooms
                // ignore them.
                if(dataBean.getLive_flag().equals("1")){
                    //推送订单
                    new HintLiveDialog(PlayActivityActivity.this)
                            .setHintText("商家向您推送了一个订单")
                            .setsurecolor(getResources().getColor(R.color._FF5151))
                            .setcancelcolor(getResources().getColor(R.color._999999))
                            .setcancelbutton("暂不支付")
                            .setsurebutton("立即付款")
                            .setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                                @Override
                                public void onClick(HintLiveDialog dialog) {
                                    //推送扫码页面，预填参数
                                    List<LiveSendMessBean> list = GsonUtils.fromJson(GsonUtils.toJson(messages), new TypeToken<List<LiveSendMessBean>>() {}.getType());
                                    // On "pay now" the first message of the batch is taken, its
                                    // content is parsed as a PushOrderBean, and its price and
                                    // remark go with the shop details to ScanPayActivity under
                                    // jump_scan_type "3"; later messages in the batch are not
                                    // read.
                                    LiveSendMessBean livebean = list.get(0);
                                    PushOrderBean bean = GsonUtils.fromJson(livebean.getContent(), PushOrderBean.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("shop_id", dataBean.getShop_id());
                                    bundle.putString("shop_name", dataBean.getShop_name());
                                    bundle.putString("shop_header", dataBean.getHead_img_file());
                                    bundle.putString("scan_price", bean.getPrice());
                                    bundle.putString("scan_remark", bean.getRemark());
                                    bundle.putString("jump_scan_type", "3");
                                    showActivity(PlayActivityActivity.this,ScanPayActivity.class, bundle);
                                    dialog.dismiss();
                                }
                            }).show();

                }


            }

            @Override
            public void onUserUpdate(ZegoUserState[] list, int i, String s) {

            }
        });

    }

    /**
     * Hides the soft keyboard for the view's window, only when the input method manager reports it
     * active.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop publishing any join-live stream, stop playing the shop stream,
        // unregister EventBus, then log out of the room before the activity is destroyed.
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPublishing();
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(streamIDAudience);
        EventBus.getDefault().unregister(this);//解绑EventBus
        ZGBaseHelper.sharedInstance().loginOutRoom();
        super.onDestroy();
    }



    @OnClick({R.id.play_send_close, R.id.play_send_data,R.id.shop_layout,R.id.iv_live_product_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_send_close:
                // The close button clears the input, then goes through the same closePage
                // confirmation as the back key.
                hideKeyboard(this, sendEt);
                sendEt.setText("");
                closePage();
                break;
            case R.id.play_send_data:
                showPopWindow();
                break;
            case R.id.shop_layout:
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", dataBean.getShop_id());
                showActivity(PlayActivityActivity.this, StoreDetailsActivity.class,bundle);
                break;
            case R.id.iv_live_product_list:
                //商品橱窗
                showLoading();
                getShopProduct();
                break;

        }
    }

    /**
     * Loads the shop's products by shop id and opens LiveProductDialog with them; an error or a
     * non-zero code only dismisses the loading dialog.
     */
    public void getShopProduct() {
        Map<String, Object> request = new HashMap<>();
        request.put("shop_id", dataBean.getShop_id());
        HttpRequestUtils.getInstance().request(request, this, InterFaceConst.SHOP_CAR, new FastCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(HomeListBean response, int id) {
                disLoadingDialog();
                // The code is compared as text, so a numeric or string 0 both pass; a null
                // response or any other code shows nothing.
                if(response == null || !"0".equals(response.getCode() + "")) return;
                LiveProductDialog dialog = new LiveProductDialog(dataBean.getShop_id(),response.getData());
                dialog.show(getSupportFragmentManager(),"dialog");
            }

        });
    }

    /**
     * In live_flag "1" mode leaving asks for confirmation in a dialog first; other modes exit at
     * once.
     */
    private void closePage() {
        if(dataBean.getLive_flag().equals("1")){
            HintLiveDialog dialog = new HintLiveDialog(PlayActivityActivity.this);
            dialog.setHintText("您当前正与店家交流中,确认退出吗？").
                    setsurecolor(getResources().getColor(R.color._FF5151))
                    .setsurebutton("确定").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                @Override
                public void onClick(HintLiveDialog dialog) {
                    exit();
                    dialog.dismiss();
                }
            }).show();
        }else{
            exit();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned activity result re-runs the audio permission check, whatever the request or
        // result code, and when the permission is held this opens the mic and requests join-live
        // again.
        PlayActivityActivityPermissionsDispatcher.needpermissionWithPermissionCheck(PlayActivityActivity.this);
    }

    /**
     * Asks the SDK to join live; only on result 0 does it show a dialog and start publishing
     * mPublishStreamID, otherwise nothing happens.
     */
    public void requestAnchor() {
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().requestJoinLive(new IZegoResponseCallback() {
            @Override
            public void onResponse(int result, String s, String s1) {
                //result==0 表示连麦请求成功
                if (result == 0) {
                    HintLiveDialog dialog2 = new HintLiveDialog(PlayActivityActivity.this);
                    dialog2.setHintText("老板来了，您请讲~").
                    setcancelcolor(getResources().getColor(R.color._FF5151))
                            .setsurebuttonVisible(View.GONE)
                            .setcancelbutton("确定").show();
                    //开启上麦的流
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().startPublishing(mPublishStreamID, "audienceJoinLive", 0);
                }
            }
        });
    }

    /**
     * Opens the input popup; on submit, a signed-in user with non-empty text sends a room message,
     * a user who is not signed in is sent to LoginActivity, and the popup closes in every case.
     */
    public void showPopWindow() {

        PopupPlayEditText pupEditText = new PopupPlayEditText(PlayActivityActivity.this, getWindow());
        pupEditText.showWindow();
        pupEditText.onSubmitClick(content -> {
            if (ddApplication.isLogin()) {
                if(!TextUtils.isEmpty(content)){
                    // The user's own message is added to the list only when sendRoomMessage
                    // returns true; the send callback itself does nothing.
                    if (ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, content, new IZegoRoomMessageCallback() {
                        @Override
                        public void onSendRoomMessage(int i, String s, long l) {
                        }
                    })) {
                        //发送成功后自己的消息也加入列表展示
                        listDate.add(new LiveSendMessBean(ddApplication.getUser_2().getUser_id(), ddApplication.getUser_2().getNick_name(), content));
                        executeData();
                    }
                }
            } else {
                showActivity(PlayActivityActivity.this, LoginActivity.class);
            }
            pupEditText.dismiss();
        });
    }


    /**
     * Sign-in elsewhere posts LoginSuggessEvent, and re-running jumpLoginRoom on the main thread
     * sets the user and logs into the room again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent info) {
        jumpLoginRoom();
    }

    /**
     * Keeps only the newest 100 messages: with 105 entries the sublist from 5 to 105 is copied,
     * leaving 100. The adapter then gets the list, and after a 50 ms delay the view scrolls to the
     * last item.
     */
    public void executeData() {
        if (listDate.size() > 100) {
            listDate = new ArrayList<>(listDate.subList((listDate.size() - 100), listDate.size()));
        }
        mAdapter.setMlist(listDate);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleview.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }, 50);
    }

    /**
     * Called by the dispatcher once RECORD_AUDIO is held; it opens the mic and then sends the
     * join-live request.
     */
    void needpermission() {
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableMic(true);
        requestAnchor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which matches its own request code and picks
        // needpermission, permissionDenied or neverAsk.
        PlayActivityActivityPermissionsDispatcher.onRequestPermissionsResult(PlayActivityActivity.this, requestCode, grantResults);
    }

    /**
     * Reached when the user denies but the system would still show a rationale; it asks again at
     * once, so each such denial brings another prompt.
     */
    void permissionDenied() {
        //用户拒绝 重复申请
        PlayActivityActivityPermissionsDispatcher.needpermissionWithPermissionCheck(PlayActivityActivity.this);
    }

    /**
     * Reached when the permission is denied and no rationale would be shown, as after "don't ask
     * again"; a dialog for RECORD_AUDIO is shown instead of a new request.
     */
    void neverAsk() {
        //选择了不再提示
        String[] stringArray = new String[]{Manifest.permission.RECORD_AUDIO};
        PermissionDialog2 permissionDialog2 = new PermissionDialog2(this, stringArray);
        permissionDialog2.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to closePage, so live_flag "1" viewers get the exit
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
