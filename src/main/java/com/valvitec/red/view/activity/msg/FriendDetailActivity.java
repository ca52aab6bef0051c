/*
 * Shows another user's profile and, depending on the friend status the server returns, offers to
 * message, delete, add or accept that user. The target id comes from the "userId" intent extra.
 * getUserInfo fetches the profile, caches it in friendBean and decides which controls are visible.
 * After a successful response, applyFriend and sendFriend reload the profile, while delFriend sets
 * RESULT_OK and closes. Back, message and add clicks arrive through the ButterKnife onViewClicked
 * binding; the other clicks use listeners set in initUi.
 */
package com.valvitec.red.view.activity.msg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.PublishNoDataBean;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.bean.msg.IMFriendDetailBean;
import com.valvitec.red.dialog.FriendDelBottomDialog;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.tim.LocalImUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FriendDetailActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.ll_remark_and_desc)
    LinearLayout ll_remark_and_desc;
    @BindView(R.id.fl_right_layout)
    FrameLayout fl_right_layout;
    @BindView(R.id.ll_send_message)
    LinearLayout ll_send_message;
    @BindView(R.id.tv_button_one)
    TextView tv_button_one;
    @BindView(R.id.tv_button_two)
    TextView tv_button_two;
    private String userId;//当前需要查看详情的用户id
    /**
     * Holds the last profile returned by getUserInfo and stays null until a response with data
     * arrives. The remark screen receives it as a serializable extra, and the message action reads
     * its avatar and nick name from it.
     */
    private FriendBean friendBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend_detail_view);
        // The views must be bound and userId read before initUi, because initUi attaches listeners
        // to bound views and starts the profile request for userId.
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // The bindings give these views no click: accepting an application (status 1), the delete
        // sheet and the remark screen for the shown user are opened here.
        tv_button_two.setOnClickListener(v -> applyFriend(1));
        fl_right_layout.setOnClickListener(v -> showBottomDelDialog());
        ll_remark_and_desc.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("friendBean", friendBean);
            showActivity(this, FriendSetMarkDescActivity.class, bundle);
        });
        // This is the first profile request. The same method runs again after each successful add
        // or accept.
        getUserInfo();
    }


    @OnClick({R.id.iv_left_back, R.id.ll_send_message, R.id.tv_button_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back://返回
                exit();
                break;
            case R.id.ll_send_message://私信
                // The chat id is "user" followed by the id, so id 42 becomes "user42". The avatar
                // and nick name come from friendBean.
                LocalImUtil.toShopChat(FriendDetailActivity.this, "user" + userId, friendBean.img_file, friendBean.nick_name);
                break;
            case R.id.tv_button_one://添加好友
                sendFriend();
                break;
        }
    }

    private void showBottomDelDialog() {
        // Deleting takes two steps: the sheet's delete choice opens a confirmation dialog, and
        // only confirming that dialog calls delFriend.
        new FriendDelBottomDialog(this, new FriendDelBottomDialog.OnDelFriendListener() {
            @Override
            public void onDelFriend() {
                showDelDialog();
            }
        }).show();
    }

    private void showDelDialog() {
        new HintTitleDialog(this).setHintTitle("删除联系人")
                .setHintText("删除该联系人，同时删除聊天记录")
                .setsurecolor(getResources().getColor(R.color._ff5151))
                .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                    @Override
                    public void onClick(HintTitleDialog dialog) {
                        delFriend();
                    }
                }).show();
    }

    public void getUserInfo() {
        // Asks IM_USER_DETAIL about the relation between the signed-in user (user_id) and the
        // viewed user (to_user_id). The loader closes on either outcome.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        map.put("to_user_id", userId);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.IM_USER_DETAIL, new FastCallback<IMFriendDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(IMFriendDetailBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getData() != null) {
                    friendBean = response.getData();
                    GlideApp.with(FriendDetailActivity.this)
                            .load(response.getData().img_file)
                            .error(R.mipmap.bg_default)
                            .placeholder(R.mipmap.bg_default)
                            .into(iv_avatar);
                    // A null or empty remark falls back to the nick name. For example, remark ""
                    // with nick "Ann" shows Ann.
                    tv_name.setText(TextUtils.isEmpty(response.getData().remarks) ? response.getData().nick_name : response.getData().remarks);
                    tv_nick_name.setText("昵称：" + response.getData().nick_name);
                    tv_nick_name.setVisibility(View.GONE);//名称处已显示备注或昵称，昵称不再单独显示
                    tv_account.setText("账号：" + response.getData().mobile);
                    // Any sex value other than 1 gets the female icon.
                    iv_sex.setImageResource(response.getData().sex == 1 ? R.mipmap.icon_gender_male : R.mipmap.icon_gender_female);
                    // All four action controls are hidden first, so a reload after an action
                    // leaves no earlier control showing. The branches below then re-show one set.
                    fl_right_layout.setVisibility(View.GONE);
                    ll_send_message.setVisibility(View.GONE);
                    tv_button_one.setVisibility(View.GONE);
                    tv_button_two.setVisibility(View.GONE);
                    // On one's own profile the method returns here, so all four controls stay
                    // hidden.
                    if (ddApplication.getUser_2().getUser_id().equals(userId))//当前是自己的时候，直接隐藏下方私信即可
                        return;
                    // Status 1 shows the message row and the delete entry, status 2 shows
                    // tv_button_two, and any other value shows the add button.
                    if (response.getData().status == 1) {//当前展示的用户是好友，显示私信
                        ll_send_message.setVisibility(View.VISIBLE);
                        fl_right_layout.setVisibility(View.VISIBLE);
                    } else if (response.getData().status == 2) {
                        tv_button_two.setVisibility(View.VISIBLE);
                    } else {//当前展示的用户还未添加
                        tv_button_one.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void applyFriend(int status) {
        // Sends status and apply_user_id to FRIEND_OPERATION; within this class the only status
        // passed is 1, from tv_button_two. Success needs code 0 and non-null data, after which the
        // profile reloads and the controls are recomputed.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        map.put("apply_user_id", userId);
        map.put("status", status);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.FRIEND_OPERATION, new FastCallback<PublishBean<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onResponse(PublishBean<String> response, int id) {
                disLoadingDialog();
                if (response != null && response.getData() != null && response.getCode() == 0) {
                    ToastUtils.showShort(response.getMsg());
                    getUserInfo();
                }
            }
        });
    }

    public void sendFriend() {
        // Posts a friend request to APPLY_FRIEND. Unlike applyFriend, success needs only code 0,
        // since PublishNoDataBean is checked without data.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        map.put("to_user_id", userId);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.APPLY_FRIEND, new FastCallback<PublishNoDataBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onResponse(PublishNoDataBean response, int id) {
                disLoadingDialog();
                if (response != null && response.getCode() == 0) {
                    DDToast.makeText(FriendDetailActivity.this, "好友申请已发送");
                    // Reloads so the visible controls follow whatever status the server now
                    // reports.
                    getUserInfo();
                }
            }
        });
    }

    public void delFriend() {
        // Unlike the other requests, an error here also shows the exception message as a toast.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        map.put("to_user_id", userId);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.DEL_FRIEND, new FastCallback<PublishBean<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ToastUtils.showShort(e.getMessage());
            }

            @SuppressLint("CheckResult")
            @Override
            public void onResponse(PublishBean<String> response, int id) {
                disLoadingDialog();
                if (response != null && response.getData() != null && response.getCode() == 0) {
                    ToastUtils.showShort(response.getMsg());
                    // RESULT_OK tells a caller that started this screen for a result that the
                    // deletion succeeded. The screen then closes.
                    setResult(RESULT_OK);
                    FriendDetailActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
