/*
 * Shows the users currently joined to a live stream as a bottom-anchored panel and lets the host
 * disconnect one. The list arrives once through the zegoUser parcelable extra in onCreate. initUi
 * builds the adapter over that same list, shows content or an empty state, and starts the Zego
 * sound-level monitor. Each monitor update matches levels to users by stream ID and toggles the
 * adapter's per-stream flag; finish() stops the monitor and onDestroy removes its callback.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.adapter.MicListAdapter;
import com.valvitec.red.bean.JoinLiveUserInfo;
import com.valvitec.red.dialog.HintLiveDialog;
import com.valvitec.red.listener.OnLiveMicClickListener;
import com.valvitec.red.utils.DipUtil;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLiveLayout;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;

import java.util.ArrayList;

public class MicListActivity extends BaseActivity implements LoadingLiveLayout.RetryListener {

    @BindView(R.id.loading_layout)
    LoadingLiveLayout loadingLayout;
    @BindView(R.id.dialog_pay_fl)
    LinearLayout dialogPayFl;
    /**
     * Shared by the adapter and the sound-level callback; it is filled before initUi runs and is
     * not changed afterwards in this class.
     */
    private ArrayList<JoinLiveUserInfo> mHomeListData = new ArrayList<>();
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    MicListAdapter micListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miclist);
        ButterKnife.bind(this);
        // Bottom gravity, a full-width wrap-content layout and finish-on-touch-outside together
        // make the activity sit at the screen bottom and close when the user taps outside it.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFinishOnTouchOutside(true);
        // 627 is passed through DipUtil.getheightPx, and the result becomes the fixed height of
        // dialogPayFl.
        int result = 627;
        result = DipUtil.getheightPx(result, this);
        ViewGroup.LayoutParams params = dialogPayFl.getLayoutParams();
        params.height = result;
        dialogPayFl.setLayoutParams(params);
        Bundle bundIntent = getIntent().getExtras();
        // Without extras the list stays empty and initUi shows the empty state.
        if (bundIntent != null) {
            ArrayList<JoinLiveUserInfo> zegoUserInfo = bundIntent.getParcelableArrayList("zegoUser");
            mHomeListData.addAll(zegoUserInfo);
        }
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // The content-or-empty choice is made once, from the initial list size. For example, an
        // extra with two users shows content, and an empty list shows the empty text set below.
        if (mHomeListData.size() > 0) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showEmpty();
        }
        LinearLayoutManager mLinearManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(mLinearManager);
        loadingLayout.setEmptyText("当前暂无连麦用户");
        loadingLayout.setRetryListener(this);
        micListAdapter = new MicListAdapter(MicListActivity.this, mHomeListData);
        recycleview.setAdapter(micListAdapter);
        micListAdapter.setListener(new OnLiveMicClickListener() {
            @Override
            public void onItemClick(JoinLiveUserInfo bean, int position) {
                new HintLiveDialog(MicListActivity.this).setHintText("断开该顾客连麦吗？").setsurebutton("确定")
                        .setsurecolor(getResources().getColor(R.color._FF5151)).setcancelbutton("取消")
                        .setEnsureClick(new OnClickCallback<HintLiveDialog>() {
                            @Override
                            public void onClick(HintLiveDialog hintDialog) {
                                hintDialog.dismiss();
                                // Stops playing the chosen user's stream locally, then asks the
                                // room to end that user's joined session; finish() follows at once
                                // without waiting for onEndJoinLive.
                                ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(bean.getStreamID());
                                ZGBaseHelper.sharedInstance().getZegoLiveRoom().endJoinLive(bean.getUserID(), new IZegoEndJoinLiveCallback() {
                                    @Override
                                    public void onEndJoinLive(int i, String s) {

                                    }
                                });
                                finish();
                            }
                        }).show();
            }
        });

        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
                // For each user, any level info with the same stream ID sets the flag. A level of
                // 3 or less turns it off, a level above 3 such as 3.5 turns it on, and users with
                // no matching info keep their previous flag.
                for (JoinLiveUserInfo bean : mHomeListData) {
                    for (ZegoSoundLevelInfo info : zegoSoundLevelInfos) {
                        if (TextUtils.equals(bean.getStreamID(), info.streamID)) {
                            if (info.soundLevel <= 3) {
                                micListAdapter.setShow(bean.getStreamID(), false);
                            } else {
                                micListAdapter.setShow(bean.getStreamID(), true);
                            }
                        }
                    }
                    // The adapter is refreshed after each user's check, so one update refreshes it
                    // once per listed user.
                    micListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {

            }
        });
        // Monitoring starts only after the callback is set, so the first update already has a
        // receiver.
        ZegoSoundLevelMonitor.getInstance().start();
    }


    @Override
    public void onErrorclick() {

    }

    @Override
    protected void onDestroy() {
        // Clearing the callback stops updates from reaching the adapter of a destroyed activity.
        ZegoSoundLevelMonitor.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Stopping the monitor here halts it as soon as the panel closes, before onDestroy. The
        // exit animation is then replaced with a slide out to the bottom.
        ZegoSoundLevelMonitor.getInstance().stop();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }
}
