/*
 * Shows the review status of the user's courier application. On creation it queries the status by
 * user id, and on code "0" it fills the content block and makes it visible. Status 2 counts as
 * rejected: the server remark is shown with a button that reopens SendCourierActivity and closes
 * this screen. Any other status shows the pending message and hides that button.
 */
package com.valvitec.red.view.activity.ship;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.ExamineStatusBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShipExamineActivity extends BaseActivity {

    @BindView(R.id.title_text) TextView tv_title;
    @BindView(R.id.iv_exam_status) ImageView iv_exam_status;
    @BindView(R.id.tv_exam_title) TextView tv_exam_title;
    @BindView(R.id.tv_exam_msg) TextView tv_exam_msg;
    @BindView(R.id.tv_send) TextView tv_send;
    /**
     * Made visible only after a status reply with code "0".
     */
    @BindView(R.id.ll_content) LinearLayout ll_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_examine);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        tv_title.setText("身份审核");
        getExxamineStatus();
    }

    @OnClick({R.id.back_layout, R.id.tv_send})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_send:
                // Reapplying replaces this screen, and a successful application in
                // SendCourierActivity replaces that screen with this one again.
                showActivity(this, SendCourierActivity.class);
                finish();
                break;
        }
    }

    /**
     * 查询审核状态
     */
    public void getExxamineStatus() {
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        // Needs a signed-in user in the application object.
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SHIP_DELIVER_STATUS, new FastCallback<ExamineStatusBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                DDToast.makeText(ShipExamineActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(ExamineStatusBean bean, int i) {
                disLoadingDialog();
                if (null != bean) {
                    // The server message is toasted on every non-null reply, including a
                    // successful one.
                    DDToast.makeText(ShipExamineActivity.this, bean.getMsg());
                    // Any other code, or a null reply, leaves ll_content as it was.
                    if (bean.getCode().equals("0")) {
                        initResponse(bean.getData());
                        ll_content.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    private void initResponse(ExamineStatusBean.DataBean bean){
        // Example: status 2 shows the server remark under the failure title, while a status such
        // as 1 falls to the pending branch.
        if (bean.status == 2){
            tv_exam_title.setText("抱歉，您的审核未通过！");
            tv_exam_msg.setText(bean.remark);
            tv_send.setVisibility(View.VISIBLE);
            iv_exam_status.setImageResource(R.mipmap.ic_ship_exmine_fail);
        } else {
            tv_exam_title.setText("您已成功提交申请！");
            tv_exam_msg.setText("后台审核中，请耐心等待~");
            tv_send.setVisibility(View.GONE);
            iv_exam_status.setImageResource(R.mipmap.ic_ship_exmine_ing);
        }
    }
}
