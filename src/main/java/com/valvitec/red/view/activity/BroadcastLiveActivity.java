/*
 * Lets a shop schedule a live broadcast. The user picks a date and a start time from two wheel
 * pickers and enters a viewer limit; the screen then derives the fee and the part of it that the
 * room's balance does not cover. On creation the screen requests the live-room balance for the
 * current shop, and the reply fills the balance field and the balance value that the fee
 * calculation reads. The submit button stays disabled until the form-check callback reports all
 * five watched inputs complete. Tapping it posts the schedule and, on success, opens the
 * review-status screen and closes this one.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.Acountbean;
import com.valvitec.red.bean.LiveApplyBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.TextCheckUtils;
import com.valvitec.red.utils.ViewUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * ================================================
 * 描    述：开播页
 * ================================================
 */

public class BroadcastLiveActivity extends BaseActivity {
    @BindView(R.id.titlebar_view)
    View titlebarView;
    @BindView(R.id.broadcast_live_time)
    EditText broadcastLiveTime;
    @BindView(R.id.broadcast_live_start)
    EditText broadcastLiveStart;
    @BindView(R.id.broadcast_live_person)
    EditText broadcastLivePerson;
    @BindView(R.id.broadcast_live_balance)
    EditText broadcastLiveBalance;
    @BindView(R.id.broadcast_live_cost)
    EditText broadcastLiveCost;
    @BindView(R.id.broadcast_live_cost_minimum)
    EditText broadcastLiveCostMinimum;
    @BindView(R.id.broadcast_live_btn)
    RelativeLayout broadcastLiveBtn;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Date-only picker; its selection is written to broadcastLiveTime.
     */
    private TimePickerView pvTime;
    /**
     * Hour-and-minute picker; its selection is written to broadcastLiveStart.
     */
    private TimePickerView pvTime2;
    /**
     * Live-room balance parsed from the balance reply. It stays 0.0 until a reply with code "0"
     * arrives, so a fee computed before that shows the whole cost as the minimum top-up.
     */
    private Double balance = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_live);
        ButterKnife.bind(this);
        //======================图片适配，设置沉浸式，添加此方法
        ImmersionBarUtils.initTranslBar(this);
        ViewUtils.setViewLayoutParams(titlebarView);
        // initUi must run after ButterKnife.bind because it attaches listeners to the bound
        // fields. The pickers are built before any tap can reach onViewClicked.
        initUi();
        initTimePicker();
        initTimePicker2();
        // The balance is requested once per creation, and the fee calculation uses 0.0 until the
        // reply comes back.
        startGetLiveBalance(DDApplication.getInstance().getUser_2().getShop_id());
    }

    /**
     * 初始化界面
     */
    @Override
    public void initUi() {
        super.initUi();
        //最小金额自动计算距离
        broadcastLivePerson.addTextChangedListener(new TextWatcher() {

            int previousLength = 0;
            private int selectionStart = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //记录编辑前输入框字符串长度
                previousLength = s.length();
                //获取光标位置
                selectionStart = broadcastLivePerson.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Accepts one to three digits, which covers 0 to 999 with leading zeros allowed,
                // or exactly 1000. For example, "1001" and "2500" fail and are replaced.
                Pattern pattern = Pattern.compile("^(?:[0-9]{1,3}|1000)$");
                //判断长度
                Matcher matcher = pattern.matcher(s.toString());
                // Empty text is let through so the user can clear the field. The nested setText
                // re-enters this watcher with "1000", which matches, so it does not loop.
                if (!matcher.find() && !"".equals(s.toString())) {
                    broadcastLivePerson.setText("1000");
                    // Places the cursor after the four characters of "1000".
                    broadcastLivePerson.setSelection(4);
                    DDToast.makeText(BroadcastLiveActivity.this, "超出最大人数");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the viewer count also clears both derived fields, so the form check
                // sees them as empty.
                if ("".equals(broadcastLivePerson.getText().toString())) {
                    broadcastLiveCost.setText("");
                    broadcastLiveCostMinimum.setText("");
                    return;
                }
                // The fee is half a unit per viewer: 120 viewers give 60.0, which FormatUtils
                // formats for display.
                broadcastLiveCost.setText(FormatUtils.format(Double.valueOf(broadcastLivePerson.getText().toString()) * 0.5 + ""));
                double money = Double.valueOf(Double.valueOf(broadcastLivePerson.getText().toString()) * 0.5);
                // The minimum top-up is the part of the fee that the balance does not cover, and
                // it is never negative. A fee of 60 with a balance of 40 shows 20; with a balance
                // of 80 it shows 0.
                if (balance >= money) {
                    broadcastLiveCostMinimum.setText("0");
                } else {
                    broadcastLiveCostMinimum.setText(FormatUtils.format((money - balance) + ""));
                }
            }
        });

        // Checks the date, start time, viewer count, fee and minimum top-up fields; the balance
        // field is not among them.
        TextCheckUtils textCheckUtils = new TextCheckUtils(broadcastLiveTime,
                broadcastLiveStart, broadcastLivePerson, broadcastLiveCost
                , broadcastLiveCostMinimum);
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                // The enabled state and the background are switched together so a disabled button
                // also looks disabled.
                if (isComplete) {
                    broadcastLiveBtn.setEnabled(true);
                    broadcastLiveBtn.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                } else {
                    broadcastLiveBtn.setEnabled(false);
                    broadcastLiveBtn.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });
    }

    /**
     * 初始化选择日期
     */
    private void initTimePicker() {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                broadcastLiveTime.setText(DataConversion.dateChangeYYMMDD(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._ff5151))
                .setDecorView(contentLayout)
                .setOutSideCancelable(true)
                .isAlphaGradient(true).build();

    }

    /**
     * 初始化选择时间
     */
    private void initTimePicker2() {

        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                broadcastLiveStart.setText(DataConversion.dateChangehhmm(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(false)
                .setItemVisibleCount(7)
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._ff5151))
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(contentLayout)
                .setOutSideCancelable(true)
                .isAlphaGradient(true).build();

    }

    /**
     * 直播间余额查询
     */
    public void startGetLiveBalance(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        HttpRequestUtils.getInstance().request(map, BroadcastLiveActivity.this,
                InterFaceConst.LIVE_BALANCE, new FastCallback<Acountbean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // The loading dialog is dismissed on both the error path and the response
                        // path.
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), BroadcastLiveActivity.this);
                    }

                    @Override
                    public void onResponse(Acountbean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            // The server message is toasted for any non-null reply, whatever its
                            // code.
                            DDToast.makeText(BroadcastLiveActivity.this, response.getMsg());
                            // Only code "0" counts as success. The balance string is shown as it
                            // is and also parsed into balance for the fee calculation.
                            if (response.getCode().equals("0")) {
                                broadcastLiveBalance.setText(response.getData().getBalance());
                                balance = Double.valueOf(response.getData().getBalance());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.back_layout, R.id.title_right_text, R.id.broadcast_live_time_rl,
            R.id.broadcast_live_time, R.id.broadcast_live_start_rl,
            R.id.broadcast_live_start, R.id.broadcast_live_btn})
    public void onViewClicked(View view) {
        // The bundle is filled only for the rules page.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.broadcast_live_time:
            case R.id.broadcast_live_time_rl:
                // Each opening resets the wheels to the current moment instead of the last choice.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.broadcast_live_start:
            case R.id.broadcast_live_start_rl:
                pvTime2.setDate(Calendar.getInstance());
                pvTime2.show();
                break;
            case R.id.broadcast_live_btn:
                // The date text and the time text are joined with no separator, and start passes
                // the result to DataConversion.dateTospecial.
                String liveTime = broadcastLiveTime.getText().toString() + broadcastLiveStart.getText().toString();
                String person = broadcastLivePerson.getText().toString();
                // Sends the full fee from broadcastLiveCost, not the minimum top-up.
                String cose = broadcastLiveCost.getText().toString();
                // The loading dialog opened here is closed by whichever callback of start runs.
                showLoading();
                start(liveTime, person, cose);
                break;
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right_text:
                // Opens the rules page in WebActivity through the home_url extra.
                bundle.putString("home_url", "http://app.example/live-rule");
                showActivity(this, WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 发布直播
     */
    public void start(String liveTime, String person, String cose) {

        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", DDApplication.getInstance().getUser_2().getShop_id());
        map.put("live_time", DataConversion.dateTospecial(liveTime));
        // Every broadcast is requested with a fixed length of 7200 seconds, which is two hours.
        map.put("live_seconds", "7200");
        map.put("user_max_num", person);
        map.put("live_max_fee", cose);

        HttpRequestUtils.getInstance().request(map, BroadcastLiveActivity.this,
                InterFaceConst.LIVE_APPLY, new FastCallback<LiveApplyBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), BroadcastLiveActivity.this);
                    }

                    @Override
                    public void onResponse(LiveApplyBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            DDToast.makeText(BroadcastLiveActivity.this, response.getMsg());
                            if (response.getCode().equals("0")) {
                                // Opens the review-status screen without extras, which makes it
                                // show the under-review panel. exit then closes this form so going
                                // back does not return to it.
                                showActivity(BroadcastLiveActivity.this, BroadcastLiveTypeActivity.class);
                                exit();
                            }
                        }
                    }
                });
    }
}
