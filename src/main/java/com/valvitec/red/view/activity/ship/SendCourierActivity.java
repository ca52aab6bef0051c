/*
 * Lets a signed-in user apply to become a courier. It fills the area field from the device
 * location, sends an SMS code to the entered phone number, and submits the phone, the code and,
 * when available, the coordinates. Location starts at once when fine location is already held;
 * otherwise it starts through SendCourierActivityPermissionsDispatcher, which calls back
 * getLocationPer. A successful code request starts a CountTimer whose messages reach handlerTimer,
 * which counts the button down and re-enables it at the end. A successful application opens
 * ShipExamineActivity and closes this screen; a user whose auth flag is "0" is sent to
 * CertificationActivity before any submission.
 */
package com.valvitec.red.view.activity.ship;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.ProtocolSendMsg;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.loc.LocationListener;
import com.valvitec.red.utils.loc.LocationUtils;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.CountTimer;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class SendCourierActivity extends BaseActivity {

    @BindView(R.id.title_text) TextView tv_title;
    @BindView(R.id.title_right) TextView title_right;

    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_ver_code) EditText et_ver_code;
    @BindView(R.id.tv_get_vercode) TextView tv_get_vercode;

    /**
     * Set only from the location callback, to the located city.
     */
    @BindView(R.id.et_area)
    TextView et_area;

    /**
     * Countdown for the code button. It is null until the first successful code request and is
     * replaced by a new instance on each later success.
     */
    private CountTimer ctimer;

    private LocationUtils locationUtils;
    /**
     * Last reported location. It stays null until a fix arrives, and while it is null sendShip
     * leaves out the coordinates.
     */
    private Location mLocation;

    /**
     * Remaining countdown in milliseconds, 60000 at start. Being static, it is shared by all
     * instances, and handlerTimer overwrites it on each tick, so startGetCode resets it before
     * building a timer.
     */
    public static long validTime = 1 * 60 * 1000;    //短信验证码时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the layout from resizing or panning for the keyboard, and keeps the keyboard
        // hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_send_courier_view);
        // Binding must happen before initUi, which writes to the bound title views.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        tv_title.setText("申请成为配送员");
        title_right.setText("关于配送");
        locationUtils = new LocationUtils(this);

        // Only fine location is checked here. The dispatcher checks fine and coarse together, and
        // it still calls getLocationPer straight away if both are already held.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            SendCourierActivityPermissionsDispatcher.getLocationPerWithPermissionCheck(this);
        } else {
            starLocation();
        }
    }

    private void starLocation() {
        // Each completed fix replaces mLocation and rewrites the area field with its city.
        locationUtils.startLoc(new LocationListener() {
            @Override
            public void onLocateCompleted(Location location) {
                mLocation = location;
                et_area.setText(mLocation.getCity());
            }
        });
    }
    @OnClick({R.id.back_layout, R.id.title_right, R.id.tv_get_vercode, R.id.tv_send})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right:  //关于配送
                // Opens the delivery introduction page in WebActivity, passing a title and a URL
                // built on InterFaceConst.BASEURL.
                Bundle bundle = new Bundle();
                bundle.putString("title","配送服务介绍");
                bundle.putString("home_url", InterFaceConst.BASEURL+"dist/delivery-introduce.html");
                showActivity(this, WebActivity.class,bundle);
                break;
            case R.id.tv_get_vercode:
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    DDToast.makeText(this,getResources().getString(R.string.login_phone_num));
                }else {
                    showLoading();
                    // Blocks repeat taps while the request runs. onError, an empty reply and a
                    // non-"0" code make the button clickable again.
                    tv_get_vercode.setClickable(false);
                    startGetCode(et_phone.getText().toString().trim());
                }
                break;
            case R.id.tv_send:      //提交申请
                // Needs a user object in the application. A null flag, or any value other than
                // "0", lets the submission go on.
                String status = DDApplication.getInstance().getUser_2().getAuth_flag();
                if (!TextUtils.isEmpty(status) && status.equals("0")) { //未实名认证
                    showActivity(this, CertificationActivity.class);
                    return;
                }
                // The phone is checked before the code, so with both empty only the phone prompt
                // shows. Values are trimmed, so input made only of whitespace counts as empty.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    DDToast.makeText(this,getResources().getString(R.string.login_phone_num));
                }else if (TextUtils.isEmpty(et_ver_code.getText().toString().trim())){
                    DDToast.makeText(this,getResources().getString(R.string.code_unnull));
                }else {
                    sendShip(et_phone.getText().toString().trim(),et_ver_code.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 获取验证码
     * @param phone
     */
    public void startGetCode(String phone){
        // Sends the phone number with sms_type 1. The reply's message is toasted whatever its
        // code.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", phone);
        params.put("sms_type", 1);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolSendMsg>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                tv_get_vercode.setClickable(true);
            }

            @Override
            public void onResponse(ProtocolSendMsg msg, int i) {
                disLoadingDialog();
                if (null != msg) {
                    DDToast.makeText(SendCourierActivity.this, msg.getMsg());
                    // On code "0" the button turns grey and a 60000 ms timer ticking every 1000 ms
                    // starts. The button stays unclickable, because handlerTimer re-enables it
                    // only on the -1 message.
                    if (msg.getCode().equals("0")) {
                        tv_get_vercode.setTextColor(getResources().getColor(R.color._999999));
                        validTime = 1 * 60 * 1000;
                        ctimer = new CountTimer(validTime, 1000, handlerTimer);
                        ctimer.start();
                    } else {
                        tv_get_vercode.setClickable(true);
                        tv_get_vercode.setText(getResources().getString(R.string.send_verification_code));
                    }
                } else {
                    tv_get_vercode.setClickable(true);
                }
            }
        });
    }

    /**
     * Receives the countdown messages. What 1 carries the remaining milliseconds in obj: 45999
     * gives 45999 / 1000 = 45 in the retry text, and that value is stored in validTime. What -1
     * restores the colour, text and clickability. Other values are ignored, and exceptions from
     * the view updates are printed and swallowed.
     */
    Handler handlerTimer = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    long m = (long) msg.obj;
                    String countThird = null;
                    try {
                        countThird = String.format(getString(R.string.once_again_to_get), m / 1000);
                        tv_get_vercode.setText(countThird);
                        validTime = m;
                        tv_get_vercode.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        tv_get_vercode.setTextColor(getResources().getColor(R.color.login_view));
                        tv_get_vercode.setClickable(true);
                        tv_get_vercode.setText(getResources().getString(R.string.send_verification_code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * 申请成为配送员
     * @param phone
     * @param captcha
     */
    public void sendShip(String phone, String captcha) {
        // Posts user id, phone and code. Longitude goes as location_x and latitude as location_y,
        // each turned into a string.
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        params.put("mobile", phone);
        params.put("captcha", captcha);
        if (null != mLocation) {
            params.put("location_x", mLocation.getLongitude() + "");
            params.put("location_y", mLocation.getLatitude() + "");
        }
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SEND_SHIP_APPLY, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                DDToast.makeText(SendCourierActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(StringResultBean bean, int i) {
                disLoadingDialog();
                // A null reply leaves the form as it is and shows no message.
                if(bean == null)
                    return;
                // On code "0" the review-status screen replaces this one. Any other code toasts
                // the server message and keeps the form.
                if(bean.getCode().equals("0")){
                    showActivity(SendCourierActivity.this, ShipExamineActivity.class);
                    finish();
                    return;
                }
                ToastUtils.showShort(bean.getMsg());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown only if a code request ever succeeded; ctimer is null otherwise.
        if (null != ctimer) {
            ctimer.onCancel();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        SendCourierActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the location permissions are already held or have just been
     * granted.
     */
    void getLocationPer() {
        starLocation();
    }

    /**
     * Called by the dispatcher when the request is declined but can be asked again. Nothing else
     * happens, so the area field stays empty.
     */
    void permissionDenied() {
    }

    /**
     * Called by the dispatcher when the user has chosen not to be asked again. Location likewise
     * stays off.
     */
    void neverAskAgain() {
    }

}
