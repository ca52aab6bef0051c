/*
 * Runs the shop owner's side of a live session: it previews the camera, logs into a room named by
 * the shop ID, and, once the start button is pressed, publishes a stream whose ID prefix, captions
 * and publish flag depend on the "liveType" extra ("1" versus any other value). Callbacks
 * registered in initListener handle the rest of the session. Join requests raise a prompt that
 * accepts them, and added or removed streams update the join helper's shared user list. Room
 * messages are added to the chat list, and each online-count change updates the caption and is
 * reported to the backend. START_LIVE and STOP_LIVE requests bracket the session. onDestroy stops
 * preview and publishing, clears join state and logs out of the room.
 */
package com.valvitec.red.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.google.gson.reflect.TypeToken;
import com.valvitec.red.R;
import com.valvitec.red.adapter.LiveListAdapter;
import com.valvitec.red.bean.JoinLiveUserInfo;
import com.valvitec.red.bean.LiveNumBean;
import com.valvitec.red.bean.LiveSendMessBean;
import com.valvitec.red.bean.LiveTypeBean;
import com.valvitec.red.bean.PushOrderBean;
import com.valvitec.red.dialog.HintLiveDialog;
import com.valvitec.red.dialog.MutePushDialog;
import com.valvitec.red.dialog.PopupEditText;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.ImageUtil;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.MediaPlayerUtiles;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.view.base.LiveConfig;
import com.valvitec.red.widget.CircleImageView;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;
import com.valvitec.red.widget.zegolive.ZGJoinLiveHelper;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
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

public class LivePublishActivity extends BaseActivity {


    @BindView(R.id.preview)
    TextureView preview;
    @BindView(R.id.send_data)
    EditText sendEt;
    @BindView(R.id.live_recycleview)
    RecyclerView recycleview;
    @BindView(R.id.start_btn_rl)
    RelativeLayout btnRl;
    @BindView(R.id.start_publish_btn)
    Button startPublishBtn;
    @BindView(R.id.title_img)
    CircleImageView titleImg;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.un_mute_push)
    ImageView unMutePush;
    @BindView(R.id.un_mute)
    ImageView unMute;
    @BindView(R.id.title_in_tv)
    TextView inTV;
    @BindView(R.id.two_view)
    RelativeLayout twoView;
    @BindView(R.id.send_close)
    ImageView sendClose;
    @BindView(R.id.title_in_preson)
    RelativeLayout inPreson;
    @BindView(R.id.header_view2)
    View headerView2;
    @BindView(R.id.header_view)
    View headerView;
    /**
     * Single dialog instance reused for every join request, so a new request replaces a prompt
     * that is still showing instead of stacking a second one.
     */
    HintLiveDialog hintLiveDialog;

    private String liveType;
    private LiveListAdapter mAdapter;
    /**
     * Public encoder configuration; initUi sets resolution, bitrate and frame rate on it and then
     * hands it to the SDK before preview starts.
     */
    public ZegoAvConfig zegoAvConfig = new ZegoAvConfig(3);
    /**
     * Built in initUi as "anchor" or "cdn" followed by the shop ID; used to publish and to report
     * the online count.
     */
    private String streamID;
    /**
     * Chat lines backing the adapter; the first entry is the welcome text added in initUi, and
     * executeData may replace this list object with a trimmed copy.
     */
    private List<LiveSendMessBean> listDate = new ArrayList<>();

    /**
     * After each stream update this holds the same list object as ZGJoinLiveHelper's joined users,
     * and it is passed to MicListActivity when the title_in_preson area is tapped.
     */
    private ArrayList<JoinLiveUserInfo> zegoUser = new ArrayList<>();
    /**
     * Set from liveType just before publishing and passed as the publish flag.
     */
    private int flag_model;

    /**
     * Role value passed to loginRoom together with roomId.
     */
    private int roomRole = 1;
    LinearLayoutManager linearLayoutManager;

    /**
     * Holds the mic and front-camera toggles; onResume re-applies them so the SDK matches the
     * buttons after the activity comes back.
     */
    private LiveConfig liveConfig = new LiveConfig();

    /**
     * Becomes true only after startPublishing succeeds; the back key and send_close use it to
     * choose between leaving at once and asking for confirmation.
     */
    public boolean start_work=false;
    /**
     * Read once when the activity object is constructed, so the application's user must already be
     * loaded at that point; the shop ID is the room name.
     */
    private String roomId=DDApplication.getInstance().getUser_2().getShop_id();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole broadcast so the screen does not sleep while
        // streaming.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_publish);
        ButterKnife.bind(this);
        hintLiveDialog=new HintLiveDialog(this);
        // If the "liveType" key is missing the value is "", which takes the non-"1" branch
        // everywhere in this class.
        liveType=getIntent().getExtras().getString("liveType","");
        ImmersionBarUtils.initTranslBar(this);
        ImageUtil.settitlebar(this,headerView);
        ImageUtil.settitlebar(this,headerView2);
        // Runs after ButterKnife.bind because initUi writes to the bound views.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // Any exception thrown here is only printed, and every step after the failing one is
        // skipped, including listener registration and the room login.
        try {
            // Mode "1" gets the "anchor" stream prefix and shows the un_mute_push button used to
            // send orders; every other mode gets the "cdn" prefix and hides it.
            if (liveType.equals("1")){
                startPublishBtn.setText("开始视频营业");
                streamID="anchor"+ddApplication.getUser_2().getShop_id();
                inTV.setText("当前0名连麦顾客");
                unMutePush.setVisibility(View.VISIBLE);
            }else {
                startPublishBtn.setText("开始直播售卖");
                streamID="cdn"+ddApplication.getUser_2().getShop_id();
                inTV.setText("0名顾客在直播间");
                unMutePush.setVisibility(View.GONE);
            }
            // Sets the SDK user identity from the logged-in user before the room login at the end
            // of this method.
            ZegoLiveRoom.setUser(ddApplication.getUser_2().getUser_id(),ddApplication.getUser_2().getNick_name());
            titleName.setText(ddApplication.getUser_2().getShop_name());
            GlideApp.with(this).load(ddApplication.getUser_2().getShop_header()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).dontAnimate().into(titleImg);
            linearLayoutManager = new LinearLayoutManager(this);
            recycleview.setLayoutManager(linearLayoutManager);
            // Seed entry with empty user ID and name that carries the welcome text; it counts
            // toward the 100-message cap in executeData.
            listDate.add(new LiveSendMessBean("",getResources().getString(R.string.live_message),""));
            mAdapter = new LiveListAdapter(this, listDate);
            recycleview.setAdapter(mAdapter);
            // 设置采集和编码的分辨率、码率、帧率
            zegoAvConfig.setVideoCaptureResolution(720, 1280);
            zegoAvConfig.setVideoEncodeResolution(720, 1280);
            zegoAvConfig.setVideoBitrate(1500000);
            zegoAvConfig.setVideoFPS(25);
            // The configuration is applied before startPreview, so the preview already uses these
            // values.
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().setAVConfig(zegoAvConfig);
            ZGBaseHelper.sharedInstance().startPreview(preview);
            // Callbacks are registered before jumpLoginRoom, so room events that follow a
            // completed login already have handlers.
            initListener();
            jumpLoginRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpLoginRoom() {
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setRoomConfig(false, true);
        //　登陆房间
        ZGBaseHelper.sharedInstance().loginRoom(roomId, roomRole, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfoArray) {
                // Any non-zero error code counts as failure; the returned stream array is not
                // used.
                if (errorCode == 0) {
                    loginRoomCompletion(true);
                } else {
                    loginRoomCompletion(false);
                }
            }
        });
    }

    /**
     * On failure the user gets a toast and the screen exits; on success nothing happens until the
     * start button is pressed.
     */
    private void loginRoomCompletion(boolean isSuccess) {
        if (!isSuccess) {
            DDToast.makeText(this,"进入房间失败，请重新进入");
            exit();
        }
    }

    private void initListener() {
        //设置房间回调
        ZGBaseHelper.sharedInstance().setZegoRoomCallback(new IZegoRoomCallback() {
            //房间断开连接
            @Override
            public void onDisconnect(int errorCode, String roomID) {
            }

            //房间重连
            @Override
            public void onReconnect(int errorCode, String roomID) {
            }

            //房间临时性断开
            @Override
            public void onTempBroken(int errorCode, String roomID) {
            }

            //房间Token即将过期
            @Override
            public void onTokenWillExpired(String roomID, int remainTimeInSecond) {
            }

            //踢出房间
            @Override
            public void onKickOut(int reason, String roomID, String customReason) {
                // Kick-out dialog with the cancel button hidden, so the only way out is the exit
                // button, which leaves the screen and then dismisses the dialog.
                new HintLiveDialog(LivePublishActivity.this).setHintText("店家已使用新的手机发起直播")
                        .setsurecolor(getResources().getColor(R.color._FF5151))
                        .setcancelbuttonVisible(View.GONE)
                        .setsurebutton("退出").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                    @Override
                    public void onClick(HintLiveDialog _dialog) {
                        exit();
                        _dialog.dismiss();
                    }
                }).show();
            }

            //房间附加信息
            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String roomID) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfoArray, String roomID) {
            }
            //流更新状态回调（有新流加入或者有流被删除）
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
                // Type 2001 means a stream was added and 2002 means one was removed. An added
                // stream is always played and its user joins the joined-users list. A removed
                // stream is stopped, and its user dropped, only if the user is in that list.
                for (ZegoStreamInfo info : streamList) {
                    // 2001：新增流，2002：删除流
                    if (type == 2001) {
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().startPlayingStream(info.streamID, null);
                        ZGJoinLiveHelper.sharedInstance().getHasJoinedUsers().add(new JoinLiveUserInfo(info.userID, info.streamID, info.userName));
                    } else if (type == 2002) {
                        // 停止播放该流
                        ArrayList<JoinLiveUserInfo> joinLiveUsers = ZGJoinLiveHelper.sharedInstance().getHasJoinedUsers();
                        // The loop breaks right after remove, so iteration never continues over
                        // the list it just changed; at most the first entry with a matching userID
                        // is removed.
                        for (JoinLiveUserInfo joinLiveUser : joinLiveUsers) {
                            if (joinLiveUser.userID.equals(info.userID)) {
                                // The stream is stopped by the removed stream's ID, and only when
                                // its user was found in the joined list.
                                ZGJoinLiveHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(info.streamID);
                                joinLiveUsers.remove(joinLiveUser);
                                break;
                            }
                        }
                    }
                }
                // Shares the helper's list object rather than copying it, so later changes in the
                // helper also show up in zegoUser.
                zegoUser = ZGJoinLiveHelper.sharedInstance().getHasJoinedUsers();
            } //接收自定义命令
            @Override
            public void onRecvCustomCommand(String fromUserID, String fromUserName, String customContent, String roomID) {
                // A custom command is handled only when its sender ID equals the current user's
                // ID; the command text is ignored, and the session is ended by stopping preview
                // and publishing before the dialog appears.
                if (fromUserID.equals(DDApplication.getInstance().getUser_2().getUser_id())){
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPreview();
                    ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPublishing();
                    new HintLiveDialog(LivePublishActivity.this).setHintText("您本次直播结束时间已到，可以申请\n下次直播预告~")
                            .setsurecolor(getResources().getColor(R.color._FF5151))
                            .setcancelbuttonVisible(View.GONE)
                            .setsurebutton("确定").setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                        @Override
                        public void onClick(HintLiveDialog _dialog) {
                            exit();
                            _dialog.dismiss();
                        }
                    }).show();
                }
            }/**
             * 关于网络连接状态的回调
             */
            @Override
            public void onNetworkQuality(String userID, int txQuality, int rxQuality) {

            }
        });
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onJoinLiveRequest(int i, String s, String s1, String s2) {
                // A sound plays first and keeps playing until the dialog's confirm button calls
                // stopAudio.
                MediaPlayerUtiles.playAudio(LivePublishActivity.this,"cash.mp3");
                // A prompt still open from an earlier request is dismissed before the shared
                // dialog is set up again and shown.
                if (hintLiveDialog.isShowing()){
                    hintLiveDialog.dismiss();
                }
                hintLiveDialog.setHintText("铃声一响，黄金万两\n有顾客来咨询了，赶紧接待吧！").setsurebutton("确定")
                .setcancelbuttonVisible(View.GONE)
                        .setsurecolor(getResources().getColor(R.color._FF5151)).setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                    @Override
                    public void onClick(HintLiveDialog dialog) {
                        MediaPlayerUtiles.stopAudio();
                        // Answers the request identified by the callback's first argument (its
                        // sequence value), captured by the click listener.
                        ZGBaseHelper.sharedInstance().getZegoLiveRoom().respondJoinLiveReq(i,0);
                        dialog.dismiss();
                    }
                });
                hintLiveDialog.show();
            }

            @Override
            public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {

            }

            /**
             * 推流质量更新回调
             */
            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }
        });
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int i, String s) {

            }

            @Override
            public void onRecvRoomMessage(String s, ZegoRoomMessage[] messageList) {
                // An empty message array changes nothing; otherwise each message is converted by
                // serialising it to JSON and parsing it back as LiveSendMessBean, so only fields
                // whose names match carry over.
                if (messageList.length > 0) {
                    List<LiveSendMessBean> persons = GsonUtils.fromJson(GsonUtils.toJson(messageList), new TypeToken<List<LiveSendMessBean>>() {
                    }.getType());
                    listDate.addAll(persons);
                    // Appends, trims, refreshes and scrolls through executeData, just like a
                    // locally sent message.
                    executeData();
                }
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int count) {
                if (liveType.equals("1")){
                    // The displayed number is count minus one, so a room count of 3 shows 2
                    // customers; the backend still receives the unchanged count.
                    inTV.setText("当前" + (count - 1) + "名连麦顾客");
                }else {
                    inTV.setText((count - 1) + "名顾客在直播店");
                }
                // Reports on every count change, with the shop ID sent as both shop_id and
                // user_id.
                startpublishPserson(DDApplication.getInstance().getUser_2().getShop_id(), DDApplication.getInstance().getUser_2().getShop_id(),streamID,liveType, count+"");
            }

            @Override
            public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
            }
        });
    }
    /**
     * Static helper; it hides the soft keyboard using the given view's window token and does
     * nothing when the input method manager reports it is not active.
     */
    public static void hideKeyboard(Context mContext, View e) {
        View view = e;
        InputMethodManager inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 恢复预览和摄像头
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableCamera(false);
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableCamera(true);
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableMic(liveConfig.isEnableMic());
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFrontCam(liveConfig.isEnableCamera());
    }

    @Override
    protected void onDestroy() {
        // Teardown order: hide the keyboard, stop preview and publishing, clear the join helper's
        // audience list, then log out of the room.
        hideKeyboard(this, sendEt);
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPreview();
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPublishing();
        ZGJoinLiveHelper.sharedInstance().resetJoinLiveAudienceList();
        ZGBaseHelper.sharedInstance().loginOutRoom();
        super.onDestroy();
    }
    @OnClick({R.id.back_layout, R.id.un_mute_push, R.id.un_mute, R.id.camera_down, R.id.title_right_cr, 2131364423,
            R.id.send_data,R.id.start_publish_btn,R.id.send_close,R.id.title_in_preson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves the screen without confirmation and sends STOP_LIVE even if publishing never
            // started.
            case R.id.back_layout:
                exit();
                hideKeyboard(this, sendEt);
                StopLive(DDApplication.getInstance().getUser_2().getShop_id(),liveType);
                break;
            case R.id.send_close:
                // Before publishing starts the screen closes at once; after that, a confirmation
                // dialog is shown first.
                if (!start_work){
                    exit();
                }else {
                    hideKeyboard(this, sendEt);
                    exitRoom();
                }
                break;
            case R.id.un_mute:
                // Flips the mic flag and swaps the icon to match, then applies the new state to
                // the SDK.
                if (liveConfig.isEnableMic()){
                    liveConfig.setEnableMic(false);
                    unMute.setImageResource(R.mipmap.icon_mute);
                }else {
                    liveConfig.setEnableMic(true);
                    unMute.setImageResource(R.mipmap.icon_un_mute);
                }
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableMic(liveConfig.isEnableMic());
                break;
            case R.id.camera_down:
                // This button and title_right_cr below do the same thing: each press flips between
                // front and rear camera.
                if (liveConfig.isEnableCamera()){
                    liveConfig.setEnableCamera(false);
                }else {
                    liveConfig.setEnableCamera(true);
                }
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFrontCam(liveConfig.isEnableCamera());
                break;
            case R.id.title_right_cr:
                if (liveConfig.isEnableCamera()){
                    liveConfig.setEnableCamera(false);
                }else {
                    liveConfig.setEnableCamera(true);
                }
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().setFrontCam(liveConfig.isEnableCamera());
                break;
            case R.id.send_data:
                showPopWindow();
                break;
            case R.id.title_in_preson:
                // Passes the current joined-users list so MicListActivity can show who is
                // connected.
                Bundle micBundle = new Bundle();
                micBundle.putParcelableArrayList("zegoUser", zegoUser);
                showActivity(this, MicListActivity.class, micBundle);
                break;
            case R.id.start_publish_btn:
                // The publish flag is 0 for mode "1" and 4 for every other mode.
                if (liveType.equals("1")){
                    flag_model = 0;
                }else {
                    flag_model = 4;
                }
                //开始推流
                boolean startSuc=ZGBaseHelper.sharedInstance().startPublishing(streamID,"",flag_model);
                //开启回声消除
                ZGBaseHelper.sharedInstance().getZegoLiveRoom().enableAEC(true);
                // The start button is hidden, the live controls are shown and the backend is
                // notified only on success; on failure the button stays so the user can retry.
                if (startSuc){
                    start_work=true;
                    btnRl.setVisibility(View.GONE);
                    twoView.setVisibility(View.VISIBLE);
                    //通知后台开始直播
                    startOrStopLive(DDApplication.getInstance().getUser_2().getShop_id(),liveType);
                }
                break;
            case R.id.un_mute_push:
                MutePushDialog mutePushDialog=new MutePushDialog(this);
                if (mutePushDialog.isShowing()){
                    mutePushDialog.dismiss();
                }
                mutePushDialog.setsurebutton("确定");
                mutePushDialog.setsurecolor(getResources().getColor(R.color._FF5151));
                mutePushDialog.setEnsureClick(new OnClickCallback<MutePushDialog>() {
                            @Override
                            public void onClick(MutePushDialog mutePushDialog) {
                                //发送连麦推单消息
                                if (TextUtils.isEmpty(mutePushDialog.getPrice())){
                                    DDToast.makeText(LivePublishActivity.this, "请输入金额");
                                    return;
                                }
                                if (TextUtils.isEmpty(mutePushDialog.getRemark())){
                                    DDToast.makeText(LivePublishActivity.this, "请输入备注");
                                    return;
                                }
                                PushOrderBean pushOrderBean=new PushOrderBean();
                                pushOrderBean.setPrice(mutePushDialog.getPrice());
                                pushOrderBean.setRemark(mutePushDialog.getRemark());
                                // The order is sent to the room as a JSON big-room message, and
                                // the dialog is closed right after the send call.
                                pushOrderBigMessage(GsonUtils.toJson(pushOrderBean));
                                mutePushDialog.dismiss();
                            }
                        });
                mutePushDialog.show();
                break;
        }
    }

    /**
     * Both branches differ only in their prompt text; confirming dismisses the dialog, sends
     * STOP_LIVE and finishes, which leads into onDestroy's teardown, while cancel keeps the
     * session running.
     */
    private void exitRoom() {
        if (liveType.equals("1")){
            new HintLiveDialog(this).setHintText("您当前正在视频营业中，确定关闭吗？").setsurebutton("确定").setsurecolor(getResources().getColor(R.color._FF5151))
                    .setcancelbutton("取消")
                    .setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                        @Override
                        public void onClick(HintLiveDialog _dialog) {
                            _dialog.dismiss();
                            StopLive(DDApplication.getInstance().getUser_2().getShop_id(),liveType);
                            finish();
                        }
                    }).show();
        }else {
            new HintLiveDialog(this).setHintText("您当前正在直播售卖中，确定关闭吗？").setsurebutton("确定").setsurecolor(getResources().getColor(R.color._FF5151))
                    .setcancelbutton("取消")
                    .setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                        @Override
                        public void onClick(HintLiveDialog _dialog) {
                            _dialog.dismiss();
                            StopLive(DDApplication.getInstance().getUser_2().getShop_id(),liveType);
                            finish();
                        }
                    }).show();
        }

    }
    /**
     * 弹出输入框
     */
    public void showPopWindow() {
        // Opens an input popup bound to this window; the submit callback below handles the text.
        final PopupEditText popupEditText = new PopupEditText(this,getWindow());
        popupEditText.showWindow();
        popupEditText.onSubmitClick((content) -> {
            // Empty input is ignored and the popup stays open.
            if (!TextUtils.isEmpty(content)) {
                //发送信息
                boolean send = ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendRoomMessage(1, 1, content, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String messageID, long timestamp) {

                    }
                });
                // The local copy is added right away under the current user's ID and nickname,
                // since the sender's own message is not added through onRecvRoomMessage here.
                if (send) {
                    listDate.add(new LiveSendMessBean(ddApplication.getUser_2().getUser_id(),ddApplication.getUser_2().getNick_name(),content));
                    executeData();
                }
                popupEditText.dismiss();
            }
        });
    }
    /**
     * 以大房间消息发送推单内容
     */
    public void pushOrderBigMessage(String content) {
        // Empty content and sends blocked by FastClickUtils' rapid-click check are dropped
        // silently, with no message to the user.
        if (!TextUtils.isEmpty(content)&&!FastClickUtils.isFastClick()) {
            //发送信息
            ZGBaseHelper.sharedInstance().getZegoLiveRoom().sendBigRoomMessage(1, 1, content, new IZegoBigRoomMessageCallback() {
                @Override
                public void onSendBigRoomMessage(int i, String s, String s1) {

                }
            });

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as send_close and returns true, so the system never
        // finishes the activity directly.
        if(keyCode== KeyEvent.KEYCODE_BACK) {
            if (!start_work){
                exit();
            }else {
                hideKeyboard(this, sendEt);
                exitRoom();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Keeps only the newest 100 entries: with 105 entries, subList(5, 105) is copied into a new
     * list that replaces listDate, and that new list is handed to the adapter.
     */
    public void executeData() {
        // 只保留最近 100 条消息
        if (listDate.size() > 100) {
            listDate = new ArrayList<>(listDate.subList(listDate.size() - 100, listDate.size()));
        }
        mAdapter.setMlist(listDate);
        // Scrolling waits 50 ms so the adapter has the new items before it jumps to the last
        // position.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                recycleview.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        },50);
    }

    /**
     * 通知后台开始直播
     */
    public void startOrStopLive(String shop_id, String flag) {
        //准备数据
        Map<String, Object> map = new HashMap<>();
        // flag carries liveType, so the backend learns which mode started; the shop ID identifies
        // the session.
        map.put("shop_id", shop_id);
        map.put("flag", flag);
        // Errors are passed to ErrorHelper with the request ID; a successful response only hides
        // the loading dialog.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.START_LIVE, new FastCallback<LiveTypeBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), LivePublishActivity.this);

            }

            @Override
            public void onResponse(LiveTypeBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    bean.getCode().equals("0");
                }
            }
        });
    }
    /**
     * 通知后台结束直播
     */
    public void StopLive(String shop_id, String flag) {
        //准备数据
        Map<String, Object> map = new HashMap<>();
        // Same shop_id and flag as the start request, so the stop matches the mode that was
        // started.
        map.put("shop_id", shop_id);
        map.put("flag", flag);
        // Sent from back_layout and from a confirmed exit; error handling is the same as in
        // startOrStopLive.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.STOP_LIVE, new FastCallback<LiveTypeBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), LivePublishActivity.this);

            }

            @Override
            public void onResponse(LiveTypeBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    bean.getCode().equals("0");
                }
            }
        });
    }
    /**
     * 上报直播间人数
     */
    public void startpublishPserson(String shop_id,String user_id,String stream_id,String flag,String num) {
        //准备数据
        Map<String, Object> map = new HashMap<>();
        // All values go as strings; num is the raw online count from onUpdateOnlineCount,
        // including the publishing user.
        map.put("shop_id", shop_id);
        map.put("user_id", user_id);
        map.put("stream_id", stream_id);
        map.put("flag", flag);
        map.put("num", num);
        // Both callbacks are empty, so a failed report is neither shown nor retried; the next
        // count change sends a fresh one.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.START_LIVE_PERSON, new FastCallback<LiveNumBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(LiveNumBean bean, int id) {

            }
        });
    }
}
