/*
 * Lets the user set a remark, a phone number and a description for a friend and sends them to the
 * FRIEND_REMARKS endpoint. onCreate reads the friend from the launching intent's "friendBean"
 * extra. The right-hand title button triggers setUserDesc, which checks all three inputs and then
 * posts them with the current user's id and the friend's user_id. A reply with code "0" closes the
 * screen.
 */
package com.valvitec.red.view.activity.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.bean.msg.IMFriendDetailBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FriendSetMarkDescActivity extends BaseActivity {

    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_desc)
    EditText et_desc;
    private FriendBean friendBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_set_remark_desc_view);
        ButterKnife.bind(this);
        // Read once here and used later by setUserDesc for to_user_id, so the intent must carry
        // this serializable extra.
        friendBean = (FriendBean) getIntent().getSerializableExtra("friendBean");
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
    }

    /**
     * Clicks arrive through the generated binding's debounced listeners.
     */
    @OnClick({R.id.fl_left_back, R.id.ll_add_image, R.id.fl_right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left_back:
                exit();
                break;
            case R.id.ll_add_image:
                break;
            case R.id.fl_right_layout:
                setUserDesc();
                break;
        }
    }

    /**
     * The fields are checked in the order remark, phone, description. The first empty one shows
     * its toast and stops, so nothing is sent until all three are filled. TextUtils.isEmpty only
     * rejects zero-length text, so whitespace passes.
     */
    public void setUserDesc() {
        if (TextUtils.isEmpty(et_reason.getText().toString())) {
            ToastUtils.showShort("请输入备注");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(et_desc.getText().toString())) {
            ToastUtils.showShort("请输入描述");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap();
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        map.put("to_user_id", friendBean.user_id);
        map.put("remarks", et_reason.getText().toString());
        map.put("phone", et_phone.getText().toString());
        map.put("describe", et_desc.getText().toString());
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.FRIEND_REMARKS, new FastCallback<IMFriendDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // A network failure shows the raw exception message and keeps the screen open.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(IMFriendDetailBean response, int id) {
                disLoadingDialog();
                if (response == null) {
                    return;
                }
                // The server's message is shown for every non-null reply, whether it succeeded or
                // not.
                ToastUtils.showShort(response.getMsg());
                // The screen closes only when the code is "0". Otherwise it stays open with the
                // input kept.
                if (!response.getCode().equals("0")) {
                    return;
                }
                finish();
            }
        });
    }

}
