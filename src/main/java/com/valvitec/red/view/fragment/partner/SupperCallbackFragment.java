/*
 * Shows the dividend figures from the HONUS_DATA endpoint for one area and lets the user change
 * the area, scan a payment code, or open the wallet and notice screens. initUi, run from
 * loadDataOnce, restores the last chosen city from SPUtils as JSON and then requests the dividend
 * data and the city list. getHoursData also runs on every onVisible and after each city choice.
 * The city list fills the picker, and a selection saves the city and refetches. Each successful
 * dividend response cancels the running CountDownTimer and, when total_rebate is nonzero, starts a
 * new one that redraws the reward amount every 50 ms.
 */
package com.valvitec.red.view.fragment.partner;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.supper.HoursDataBean;
import com.valvitec.red.bean.supper.SupperCItyBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.ReturnPayEvent;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.JsonUtil;
import com.valvitec.red.view.activity.CaptureActivity;
import com.valvitec.red.view.activity.paymanger.StagessCardActivity;
import com.valvitec.red.view.activity.supper.SupperCallbackTipActivity;
import com.valvitec.red.view.activity.supper.SupperWalletActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;

public class SupperCallbackFragment extends BaseFragment {
    @BindView(R.id.back_layout)
    RelativeLayout back_layout;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_reward_money)
    TextView tv_reward_money;
    @BindView(R.id.tv_reward_number)
    TextView tv_reward_number;
    @BindView(R.id.tv_back_num)
    TextView tv_back_num;
    @BindView(R.id.tv_status_tip)
    TextView tv_status_tip;
    @BindView(R.id.tv_pro_money)
    TextView tv_pro_money;
    @BindView(R.id.tv_reward_number2)
    TextView tv_reward_number2;
    @BindView(R.id.tv_consume_money)
    TextView tv_consume_money;
    @BindView(R.id.tv_supper_text_one)
    TextView tv_supper_text_one;
    @BindView(R.id.tv_supper_text_two)
    TextView tv_supper_text_two;
    @BindView(R.id.tv_supper_text_three)
    TextView tv_supper_text_three;
    @BindView(R.id.tv_supper_text_four)
    TextView tv_supper_text_four;
    @BindView(R.id.tv_supper_text_five)
    TextView tv_supper_text_five;
    @BindView(R.id.tv_supper_text_one_status)
    TextView tv_supper_text_one_status;

    @BindView(R.id.tv_platform_ave)
    TextView tv_platform_ave;
    @BindView(R.id.tv_per_num)
    TextView tv_per_num;
    @BindView(R.id.tv_per_fenhong_num)
    TextView tv_per_fenhong_num;


    /**
     * Null until the city list has arrived, so tapping the city does nothing before then.
     */
    private OptionsPickerView pvOptions;
    /**
     * Holds the notice text from the last successful dividend response and is handed to
     * SupperCallbackTipActivity; it stays null until such a response arrives.
     */
    private String mNotices;
    /**
     * Replaced wholesale by each city list response; the picker gets this list on every tap and
     * indexes it on selection.
     */
    private List<SupperCItyBean.Data> options1Items = new ArrayList<>();
    /**
     * The area whose data is shown: restored from SPUtils, else the first city of the list, else
     * null, in which case getHoursData sends area_id "0".
     */
    private SupperCItyBean.Data cityInfo;
    /**
     * Keeps at most one running timer: it is cancelled before each new dividend result and in
     * onDestroyView.
     */
    private CountDownTimer countDownTimer;
    /**
     * SPUtils key under which the picked city is stored as JSON.
     */
    public static final String SP_KEY_CITY_INFO = "SP_KEY_CITY_INFO";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supper_callback, container, false);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; EventBus throws on register unless the class
        // keeps a public @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void loadDataOnce() {
        super.loadDataOnce();
        // initUi runs only through loadDataOnce here, not from onCreateView.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        back_layout.setVisibility(View.GONE);
        titleText.setText("AI分红");
        titleRight.setText("重要提示");
        // An empty or missing saved value leaves cityInfo null, so getCityList later picks the
        // first city.
        String city_info = SPUtils.getInstance().getString(SP_KEY_CITY_INFO);
        if (!TextUtils.isEmpty(city_info)) {
            cityInfo = JsonUtil.fromJson(city_info, SupperCItyBean.Data.class);
            tv_city.setText(cityInfo.name);
        }
        // getHoursData runs before the city list is known, so on a first run without a saved city
        // it sends area_id "0"; the default city chosen from the list is fetched only after a city
        // pick or on the next onVisible.
        getHoursData();
        getCityList();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showActivity(getActivity(), StagessCardActivity.class);
            }
        };
        SpannableString spannableString = new SpannableString(getString(R.string.pay_bankcard_tip));
        spannableString.setSpan(clickableSpan, 17, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        getHoursData();
    }

    @OnClick({R.id.back_layout, R.id.tv_scan, R.id.tv_supper_callback, R.id.title_right, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_city:
                if (pvOptions != null) {
                    // The list is set again on each tap because a later city list response may
                    // have replaced options1Items.
                    pvOptions.setPicker(options1Items);
                    pvOptions.show();
                }
                break;
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putString("notice", mNotices);
                // Uses request code 1; mNotices is null until a dividend response has succeeded.
                showFragmentForActivityResult(this, SupperCallbackTipActivity.class,1,bundle);
                break;
            case R.id.tv_scan:
                // Without camera permission, an explanation dialog comes first and its OK button
                // starts the PermissionsDispatcher request; when permission is already granted,
                // the dispatcher calls getCameraPer directly.
                if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    showScanDialog();
                } else {
                    SupperCallbackFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(this);
                }
                break;
            case R.id.tv_supper_callback:
                showActivity(getActivity(), SupperWalletActivity.class);
                break;
        }
    }

    private void showScanDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(getActivity(), "是否允许访问相机权限，以便扫描识别微指商家收款码进行付款");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {

            @Override
            public void onOk() {
                SupperCallbackFragmentPermissionsDispatcher.getCameraPerWithPermissionCheck(SupperCallbackFragment.this);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public void getHoursData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        // The map mixes types: cityInfo.id as held in the bean, or the string "0" when no area is
        // known.
        map.put("area_id", cityInfo != null ? cityInfo.id : "0");
        HttpRequestUtils.getInstance().

                request(map, getActivity(), InterFaceConst.HONUS_DATA,
                        new FastCallback<HoursDataBean>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                disLoadingDialog();
                            }

                            @Override
                            public void onResponse(HoursDataBean response, int id) {
                                disLoadingDialog();
                                // getView() is checked because the response can arrive after the
                                // view is gone; a code other than "0" or a null body leaves all
                                // figures as they were.
                                if (getView() != null && response != null && response.code.equals("0")) {
                                    mNotices = response.data.notice;
                                    // tv_supper_text_one_status is shown only for status 2, and
                                    // tv_status_tip only when honus_status is not empty.
                                    tv_supper_text_one_status.setVisibility(response.data.status == 2 ? View.VISIBLE : View.GONE);
                                    tv_status_tip.setVisibility(response.data.honus_status.isEmpty() ? View.GONE : View.VISIBLE);
                                    tv_status_tip.setText(response.data.honus_status);
                                    tv_supper_text_one.setText(response.data.target_rate);
                                    tv_supper_text_two.setText(response.data.now_point);
                                    tv_supper_text_three.setText(response.data.target_point);
                                    tv_supper_text_four.setText(response.data.start_time);
                                    tv_supper_text_five.setText(response.data.honus_num + "期");
                                    tv_pro_money.setText(response.data.user_point);
                                    tv_reward_number.setText(response.data.total_point);
                                    tv_back_num.setText(response.data.total_num);
                                    tv_consume_money.setText(response.data.total_fee);
                                    tv_reward_number2.setText(response.data.recom_point);
                                    tv_platform_ave.setText(response.data.platform_ave);
                                    tv_per_num.setText(response.data.platform_num);
                                    tv_per_fenhong_num.setText(response.data.platform_count);
                                    // Cancelling first keeps a single timer writing to
                                    // tv_reward_money when responses from onVisible and a city
                                    // change overlap.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    // A rebate equal to zero shows a fixed "0.00" with no timer;
                                    // any other value, negatives included, starts the animation
                                    // from that value.
                                    if (Double.valueOf(response.data.total_rebate) != 0.00) {
                                        startSupperTextMoney(response.data);
                                    } else {
                                        tv_reward_money.setText("0.00");
                                    }

                                }
                            }
                        });
    }
    /**
     * Shows total_rebate growing by 0.01 per day, computed from the clock time elapsed since local
     * midnight rather than by counting ticks, so skipped ticks do not change the value. Example: a
     * base of 10.00 at 06:00 gives time 21,600,000 ms, so 10.00 + 0.01 × 21,600,000 / 86,400,000 =
     * 10.0025, which is then passed to format10.
     */
    public void startSupperTextMoney(HoursDataBean.DataBean data) {
      try {
        // Midnight is captured once when the timer starts, and elapsed time is measured from it
        // for the whole run.
        long  before_time = getTodayZeroTimestampMillis();
        double baseRebate = Double.parseDouble(data.total_rebate);
        // Runs for 24 hours with a tick every 50 ms; onFinish refetches the data, which starts a
        // new timer if the rebate is still nonzero.
        countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 50) {
          @Override
          public void onTick(long millisUntilFinished) {
            long currentTimeMillis = System.currentTimeMillis();
            long time = currentTimeMillis - before_time;
            // 每毫秒增加 0.01/一天的毫秒数
            Double finishTime = baseRebate + (0.01 / (1000 * 60 * 60 * 24) * time);
            tv_reward_money.setText(FormatUtils.format10(finishTime + ""));
          }

          @Override
          public void onFinish() {
            if (countDownTimer != null) {
              countDownTimer.cancel();
            }
            getHoursData();
          }
        }.start();
      }catch (Exception e){
        // Any exception while building or starting the timer is only logged, and tv_reward_money
        // keeps its previous text.
        e.printStackTrace();
      }

    }
    /**
     * 获取当日0点时间戳（毫秒）
     *
     * @return 时间戳（毫秒）
     */
    public static long getTodayZeroTimestampMillis() {
      // 获取当日0点的Calendar对象
      Calendar todayZeroCalendar = Calendar.getInstance();
      // Calendar.getInstance uses the default time zone, so this is the device's local midnight of
      // the current date.
      todayZeroCalendar.set(Calendar.HOUR_OF_DAY, 0);
      todayZeroCalendar.set(Calendar.MINUTE, 0);
      todayZeroCalendar.set(Calendar.SECOND, 0);
      todayZeroCalendar.set(Calendar.MILLISECOND, 0);

      // 返回当日0点的毫秒值
      return todayZeroCalendar.getTimeInMillis();
    }
    /**
     * Loads the area list on each initUi, stores it as the picker's data and builds the picker;
     * tapping tv_city opens the picker only after this.
     */
    private void getCityList() {
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        HttpRequestUtils.getInstance().request(objectObjectHashMap, getActivity(), InterFaceConst.SUPPER_CITY,
                new FastCallback<SupperCItyBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                    }

                    @Override
                    public void onResponse(SupperCItyBean response, int id) {
                        disLoadingDialog();
                        if (response != null && response.getData() != null) {
                            options1Items = response.getData();
                            // The first city becomes the default only when none was restored, and
                            // it is not saved to SPUtils until the user picks a city.
                            if (!options1Items.isEmpty() && cityInfo == null) {
                                cityInfo = options1Items.get(0);
                                tv_city.setText(options1Items.get(0).name);
                            }
                            // Every successful response builds a new picker that replaces any
                            // earlier pvOptions.
                            initOptionPickerview();
                        }
                    }
                });
    }


    private void initOptionPickerview() {
        // The selection comes back as an index into options1Items; the picked city is stored as
        // JSON so the next initUi restores it, and the figures are then refetched for that area.
        // The wheel opens on the first entry (setSelectOptions(0, 0)) rather than on the current
        // cityInfo, and tapping outside cancels the picker.
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1Items, the list the picker was given on its last tap.
                cityInfo = options1Items.get(options1);
                String name = options1Items.get(options1).name;
                tv_city.setText(name);
                SPUtils.getInstance().put(SP_KEY_CITY_INFO, JsonUtil.toJson(cityInfo));
                getHoursData();

            }
        })
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView, since EventBus throws if the same instance is
        // registered twice; cancelling the timer stops ticks from writing to the old view.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionsDispatcher call getCameraPer on a grant,
        // permissionDenied on a denial, or neverAskAgain when the system will no longer ask.
        SupperCallbackFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Not private because the dispatcher class calls it; it opens the scanner only once camera
     * permission is held.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void getCameraPer() {
        showActivity(getActivity(), CaptureActivity.class);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void neverAskAgain() {
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.CAMERA;
        // Shown when the system no longer displays the camera prompt, passing the single camera
        // permission to PermissionDialog.
        PermissionDialog dialog = new PermissionDialog(getActivity(), null, permissions);
        dialog.show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void permissionDenied() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnPayEvent event) {
    }
}
