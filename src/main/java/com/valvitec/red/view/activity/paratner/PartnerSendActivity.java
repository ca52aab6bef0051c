/*
 * Runs the form where the signed-in user applies to become an industry agent, either full-time
 * (type 1) or part-time (any other type). onCreate binds the views and lets initUi show or hide
 * the full-time fields by type. It then builds the pickers and loads the three-level area tree in
 * the background. The trade-type list is fetched on the first tap of its field. Picker callbacks
 * write trade_type_id and area_id, and the SMS code request starts a CountTimer whose ticks reach
 * handlerTimer. The confirm button checks the agreement, verification status and code, and
 * submit() adds the full-time checks before posting the application.
 */
package com.valvitec.red.view.activity.paratner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.AreaBean;
import com.valvitec.red.bean.PartnerAreaBean;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.bean.TradeTypeBean;
import com.valvitec.red.bean.TradeTypeResponse;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.SoftKeyBoardUtil;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.activity.ship.ShipExamineActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PartnerSendActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.rl_class_type)
    RelativeLayout rl_class_type;
    @BindView(R.id.rl_area)
    RelativeLayout rl_area;
    @BindView(R.id.rl_parent_name)
    RelativeLayout rl_parent_name;
    @BindView(R.id.rl_reason)
    RelativeLayout rl_reason;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_getvercode)
    TextView tv_getvercode;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_class_type)
    TextView tv_class_type;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_vercode)
    EditText et_vercode;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_parent_name)
    EditText et_parent_name;
    @BindView(R.id.et_reason)
    EditText et_reason;

    /**
     * Read from the "type" extra in initUi. Any value other than 1 hides the class, area, inviter
     * and reason rows, skips their checks in submit, and leaves their keys out of the request.
     */
    private int type;     // 1：专职  其他：兼职
    private OptionsPickerView pvOptions;
    /**
     * First picker column. typeOptions2 is index-aligned with it: typeOptions2.get(i) holds the
     * children of typeOptions1.get(i), so both lists must always grow together.
     */
    private List<TradeTypeBean> typeOptions1 = new ArrayList();
    private List<List<TradeTypeBean>> typeOptions2 = new ArrayList<>();
    private List<PartnerAreaBean.DataBean> areaOption1 = new ArrayList<>();
    private OptionsPickerView<TradeTypeBean> typeOptions;
    private OptionsPickerView<PartnerAreaBean.DataBean> areaOptions;
    /**
     * Both are written only by picker callbacks and stay null until a choice is made. submit and
     * the tv_area click treat an empty value as nothing chosen.
     */
    private String trade_type_id, area_id;
    private boolean isAgreeProtocol;
    /**
     * validTime is reset to 60000 ms when a code is sent, then overwritten with the remaining
     * milliseconds on each countdown tick.
     */
    private CountTimer ctimer;
    public long validTime = 60 * 1000;         // 倒计时时间
    /**
     * The three area columns are index-aligned: options2Items.get(p) holds the cities of province
     * p, and options3Items.get(p).get(c) holds the districts of that city. addOptionssecond keeps
     * this alignment.
     */
    private List<AreaBean.ProvinceData> options1Items = new ArrayList<>();
    private List<List<AreaBean.CityData>> options2Items = new ArrayList<>();
    private List<List<List<AreaBean.AreaData>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paratner_send_view);
        ButterKnife.bind(this);
        initUi();
        initOptionPickerview();
        getAreaInfoData();

        // Hides the bottom bar while the soft keyboard is open and shows it again when the
        // keyboard closes.
        SoftKeyBoardUtil.addOnSoftKeyBoardListener(this, new SoftKeyBoardUtil.OnSoftKeyBoardListener() {
            @Override
            public void keyBoardShow() {
                ll_bottom_layout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                ll_bottom_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initUi() {
        super.initUi();
        // A missing extra defaults to 1, so the form opens as the full-time application.
        type = getIntent().getIntExtra("type", 1);
        // The field only displays the stored number. startGetCode is called with the stored user's
        // mobile, not with this field's text.
        et_phone.setText(ddApplication.getUser_2().getMobile());
        if (type == 1) {     //专职
            titleText.setText("专职行业代理人申请");
            iv_head_bg.setImageResource(R.mipmap.img_full_time_partner);
            rl_parent_name.setVisibility(View.VISIBLE);
            rl_reason.setVisibility(View.VISIBLE);

        } else {   // 兼职
            titleText.setText("兼职行业代理人申请");
            rl_class_type.setVisibility(View.GONE);
            rl_area.setVisibility(View.GONE);
            iv_head_bg.setImageResource(R.mipmap.img_part_time_partner);
            rl_parent_name.setVisibility(View.GONE);
            rl_reason.setVisibility(View.GONE);

        }

        initTypeOptions();      //  初始化行业分类和区域pickerview

        // isAgreeProtocol starts false, so the confirm button is refused until the box has been
        // checked at least once.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreeProtocol = isChecked;
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.tv_getvercode, R.id.tv_ok, R.id.tv_class_type, R.id.tv_area, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_getvercode:         // 获取验证码
                // Disabled before the request so repeated taps cannot send several codes. It
                // becomes clickable again on a network error, on a null reply, on a non-"0" code,
                // or when the countdown ends.
                tv_getvercode.setClickable(false);
                startGetCode(ddApplication.getUser_2().getMobile());
                break;
            case R.id.tv_ok:          //  确定申请
                // The checks run in this order: agreement, then verification status, then a
                // non-blank code. The type-specific field checks only run later, inside submit.
                if (!isAgreeProtocol) {//没有同意协议
                    DDToast.makeText(this, getResources().getString(R.string.read_protocol));
                    return;
                }
                String auth_flag = DDApplication.getInstance().getUser_2().getAuth_flag();// 0未认证
                // Only an exact "0" redirects to certification. A null, empty or any other flag
                // value lets the application continue.
                if (!TextUtils.isEmpty(auth_flag) && auth_flag.equals("0")) {// 没有实名认证
                    showActivity(this, CertificationActivity.class);
                    return;
                }
                if (TextUtils.isEmpty(et_vercode.getText().toString().trim())) {
                    DDToast.makeText(this, getResources().getString(R.string.code_unnull));
                    return;
                }
                submit();
                break;
            case R.id.tv_class_type:      // 选择行业分类
                // The trade types are loaded on the first tap, and getIndustryType opens the
                // picker itself once data arrives. If the reply adds no entries, the list stays
                // empty and the next tap fetches again.
                if (typeOptions1 == null || typeOptions1.size() == 0) {
                    getIndustryType();

                } else {
                    showTypeDialog();
                }
                break;
            case R.id.tv_area:    //     区域分类

                // An industry category must be chosen before the area picker opens.
                if (TextUtils.isEmpty(trade_type_id)) {
                    DDToast.makeText(this, "请选择行业分类进行匹配");
                    return;
                }
                // The area lists are filled by getAreaInfoData, which runs from onCreate. Until
                // that reply has filled them, a tap requests them again instead of opening the picker.
                if (options1Items.isEmpty()) {
                    getAreaInfoData();
                    return;
                }
                // The lists are handed to the picker on every open, so a picker opened after a
                // later reload shows the rebuilt data.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
                break;
            case R.id.tv_protocol:   // 《区域性行业代理人协议》
                Bundle bundle = new Bundle();
                bundle.putString("title", "区域性行业代理人协议");
                bundle.putString("home_url", InterFaceConst.BASEURL + "dist/partner.html");
                showActivity(this, WebActivity.class, bundle);
                break;
        }
    }

    /**
     * Builds the two option pickers once. Their selection callbacks read the option lists at
     * selection time, so those lists must already be filled, and must not change shape, while a
     * picker is shown.
     */
    private void initTypeOptions() {
        //选项选择器
        typeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: a first-level item "A" with a child "B" whose id is "12" gives the text
                // "A B" and trade_type_id "12". If the chosen child is the blank placeholder, the
                // text is "A" and the id falls back to A's own id.
                String tx = typeOptions1.get(options1).getTrade_type_name();
                String code;
                // Lists built by getIndustryType always have at least one child per entry, so this
                // branch is only reached by an entry that is null or empty, which sets both the
                // text and the id to null.
                if (typeOptions2.get(options1) == null || typeOptions2.get(options1).size() <= 0) {
                    tx = null;
                    code = null;

                } else {
                    if (TextUtils.isEmpty(typeOptions2.get(options1).get(option2).getTrade_type_id())) {
                        code = typeOptions1.get(options1).getTrade_type_id();     //二级分类为空时取一级分类
                    } else {
                        code = typeOptions2.get(options1).get(option2).getTrade_type_id();
                        tx = tx + " " + typeOptions2.get(options1).get(option2).getTrade_type_name();

                    }
                }

                // Marks the field as holding a real selection by switching to the dark text color.
                tv_class_type.setTextColor(ContextCompat.getColor(PartnerSendActivity.this, R.color._111111));
                tv_class_type.setText(tx);
                trade_type_id = code;

            }
        })
                .setCancelColor(ContextCompat.getColor(this, R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
        // 区域选择器
        areaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Takes the name and id from the flat first-level list at the selected index.
                PartnerAreaBean.DataBean dataBean = areaOption1.get(options1);
                tv_area.setText(dataBean.area_name);
                tv_area.setTextColor(ContextCompat.getColor(PartnerSendActivity.this, R.color._111111));
                area_id = dataBean.area_id;
            }
        })
                .setCancelColor(ContextCompat.getColor(this, R.color._999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

    }

    /**
     * 获取行业分类数据
     */
    public void getIndustryType() {
        // The loading dialog is dismissed in both callbacks. A null response or null data
        // dismisses it without opening the picker.
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.TRADE_TYPE_PARTNER, new FastCallback<TradeTypeResponse>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerSendActivity.this);
            }

            @Override
            public void onResponse(TradeTypeResponse response, int id) {
                disLoadingDialog();

                if (response != null && response.getData() != null) {

                    List<TradeTypeBean> list = response.getData();
                    for (TradeTypeBean tradeTypeBean : list) {
                        // Entries named "全部" are skipped, so they never appear as a selectable
                        // category.
                        if (!"全部".equals(tradeTypeBean.getTrade_type_name())) {
                            typeOptions1.add(tradeTypeBean);
                            // Every kept entry adds exactly one list to typeOptions2, which
                            // preserves the index alignment with typeOptions1.
                            if (tradeTypeBean.getSecond_type() != null && tradeTypeBean.getSecond_type().size() > 0) {
                                typeOptions2.add(tradeTypeBean.getSecond_type());

                            } else {
                                // An entry with no children gets a single placeholder with an
                                // empty id and name. The second column then has one blank row, and
                                // onOptionsSelect uses the empty id to fall back to the
                                // first-level id.
                                List<TradeTypeBean> listSencond = new ArrayList<>();
                                TradeTypeBean tradeTypeBeanTemp = new TradeTypeBean();
                                tradeTypeBeanTemp.setTrade_type_id("");
                                tradeTypeBeanTemp.setTrade_type_name("");
                                listSencond.add(tradeTypeBeanTemp);
                                typeOptions2.add(listSencond);
                            }
                        }

                    }
                    // The picker opens right after filling, so the first tap on the field both
                    // loads and shows the list.
                    showTypeDialog();
                }
            }
        });
    }

    private void showTypeDialog() {
        //二级联动效果
        typeOptions.setPicker(typeOptions1, typeOptions2);
        //弹出选择器
        typeOptions.show();
    }

    private void showAreaDialog() {
        areaOptions.setPicker(areaOption1);
        //弹出选择器
        areaOptions.show();
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void startGetCode(String mobile) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        // The sms_type value is sent exactly as written.
        params.put("sms_type", "7");//短信类型
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id,e.getMessage(), PartnerSendActivity.this);
                tv_getvercode.setClickable(true);
            }

            @Override
            public void onResponse(ProtocolSendMsg bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    DDToast.makeText(PartnerSendActivity.this, bean.getMsg());
                    // A code of "0" starts a 60-second countdown with one-second ticks delivered
                    // to handlerTimer. Any other code re-enables the button and restores its label
                    // after the server message has been shown.
                    if (bean.getCode().equals("0")) {
                        tv_getvercode.setTextColor(getResources().getColor(R.color._999999));
                        validTime = 60 * 1000;
                        // Each successful send creates a new timer stored in ctimer, which is the
                        // reference onDestroy cancels.
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        tv_getvercode.setClickable(true);
                        tv_getvercode.setText(getResources().getString(R.string.send_verification_code));
                    }
                } else {
                    tv_getvercode.setClickable(true);
                }
            }
        });
    }

    /**
     * 提交申请
     */
    public void submit() {
        // Full-time checks run in the order category, area, inviter name, reason. The first one
        // that fails shows a toast and stops before the loading dialog appears.
        if (type == 1) {       // 专职
            if (TextUtils.isEmpty(trade_type_id)) {
                DDToast.makeText(this, "请选择行业分类");
                return;
            }
            if (TextUtils.isEmpty(area_id)) {
                DDToast.makeText(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(et_parent_name.getText().toString().trim())) {
                DDToast.makeText(this, "请填写介绍人姓名");
                return;
            }
            if (TextUtils.isEmpty(et_reason.getText().toString().trim())) {
                DDToast.makeText(this, "请填写您的申请原因及优势");
                return;
            }
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        params.put("captcha", (et_vercode.getText().toString().trim()));
        // type is sent as an int. Part-time requests carry only user_id, captcha and type.
        params.put("type", type);
        if (type == 1) {       // 专职
            params.put("area_id", area_id);//区域代理ID
            params.put("trade_type_id", trade_type_id);//行业ID
            params.put("invite_name", et_parent_name.getText().toString().trim());//专职要填写,邀请人
            params.put("reason", et_reason.getText().toString().trim());//专职要填写,申请原因
        }

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.PARTNER_APPLY, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Network failures here show the raw exception message, unlike the other requests,
                // which go through ErrorHelper.
                DDToast.makeText(PartnerSendActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(StringResultBean bean, int id) {
                disLoadingDialog();
                if (bean != null) {
                    // On success the app opens the review screen and finishes this one, so Back
                    // does not return to the filled form.
                    if (bean.getCode().equals("0")) {
                        showActivity(PartnerSendActivity.this, ShipExamineActivity.class);
                        // A non-"0" code shows the server message and keeps the form open for
                        // another try. A null bean only dismisses the dialog.
                        finish();
                    } else {
                        DDToast.makeText(PartnerSendActivity.this, bean.getMsg());
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from onCreate and again from a tv_area tap while the lists are still empty. A null
     * response leaves the current lists unchanged.
     */
    private void getAreaInfoData() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.AREA_INFO_LIST, new FastCallback<AreaBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerSendActivity.this);
            }

            @Override
            public void onResponse(AreaBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    addOptionssecond(response.getData());
                }
            }
        });
    }

    /**
     * 地址选择
     */
    private void initOptionPickerview() {
        // The area id always comes from the third level, and the display text joins all three
        // names with spaces. Selecting a district placeholder takes its name and id from a blank
        // AreaData.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).area_name;
                String tx2 = options2Items.get(options1).get(option2).area_name;
                String tx3 = options3Items.get(options1).get(option2).get(options3).area_name;
                tv_area.setText(tx + " " + tx2 + " " + tx3);
                tv_area.setTextColor(ContextCompat.getColor(PartnerSendActivity.this, R.color._111111));
                area_id = options3Items.get(options1).get(option2).get(options3).area_id;

            }
        })
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }

    private void addOptionssecond(List<AreaBean.ProvinceData> optionsItems) {
        // The lists are cleared first, so a repeated reply replaces the data instead of appending
        // a second copy that would break the index alignment.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();

        for (int i = 0; i < optionsItems.size(); i++) {
            // Provinces with no cities are dropped entirely, so no empty second column can exist
            // and the three lists stay aligned.
            if (optionsItems.get(i).second_area != null && optionsItems.get(i).second_area.size() > 0) {
                options1Items.add(optionsItems.get(i));
            } else {
                continue;
            }
            AreaBean.CityData cityData;
            List<AreaBean.CityData> cityDatas = new ArrayList<>();

            List<List<AreaBean.AreaData>> list = new ArrayList<>();
            // Only provinces with at least one city reach this loop.
            for (int j = 0; j < optionsItems.get(i).second_area.size(); j++) {
                // 二级
                cityData = optionsItems.get(i).second_area.get(j);
                cityDatas.add(cityData);
                List<AreaBean.AreaData> listThridArea = new ArrayList<>();
                // A city with no districts gets one empty AreaData, so the third column always has
                // a row to select.
                if (optionsItems.get(i).second_area.get(j).third_area != null && optionsItems.get(i).second_area.get(j).third_area.size() != 0) {   // 三级不为空
                    listThridArea.addAll(optionsItems.get(i).second_area.get(j).third_area);

                } else {           // 三级为空
                    listThridArea.add(new AreaBean.AreaData());
                }

                list.add(listThridArea);

            }
            // Both lists are non-empty here, so each kept province adds exactly one entry to each
            // list. Example: P1 with cities C1 (districts d1, d2) and C2 (none), and P2 with no
            // cities, gives options1Items [P1], options2Items [[C1, C2]] and options3Items [[[d1,
            // d2], [blank]]].
            if (cityDatas.size() > 0) {
                options2Items.add(cityDatas);
            }
            if (list.size() > 0) {
                options3Items.add(list);
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops any queued tick messages, so no message updates views
        // after the activity is destroyed.
        if (ctimer != null) {
            ctimer.cancel();
        }
        handlerTimer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * what == 1 carries the remaining milliseconds as a Long in obj, and what == -1 marks the end
     * of the countdown.
     */
    Handler handlerTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        long secondTime = (long) msg.obj;
                        // Example: obj 45000 gives 45000 / 1000 = 45, which is formatted into the
                        // "get again" label. validTime keeps the raw 45000.
                        String tx = String.format(getString(R.string.once_again_to_get), secondTime / 1000);
                        tv_getvercode.setText(tx);
                        validTime = secondTime;
                        // Clickability is forced off on every tick, which keeps the button locked
                        // for the whole countdown.
                        tv_getvercode.setClickable(false);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case -1:
                    try {
                        // At the end of the countdown the button gets its normal color,
                        // clickability and label back, ready for another request.
                        tv_getvercode.setTextColor(getResources().getColor(R.color.login_view));
                        tv_getvercode.setClickable(true);
                        tv_getvercode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
