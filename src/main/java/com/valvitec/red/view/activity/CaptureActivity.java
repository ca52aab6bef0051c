/*
 * Runs a QR code scanning screen. The camera view reports each decoded string through the Delegate
 * callbacks, which vibrate the phone and pass the text to executeScan. A user code opens the
 * friend detail screen with the decoded user id. A shop code starts a shop detail request whose
 * reply leads to login or the scan pay screen. Anything else opens the failure screen and halts
 * recognition. The camera starts in onStart and stops in onStop, recognition restarts in
 * onNewIntent, and the checkbox drives the flashlight.
 */
package com.valvitec.red.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valvitec.red.R;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.AESUtil;
import com.valvitec.red.utils.DDLog;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.activity.msg.FriendDetailActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@Route(path = "/wz/home/capture")
public class CaptureActivity extends BaseActivity implements QRCodeView.Delegate{
    /**
     * The scanning view that every lifecycle method below forwards to; ButterKnife.bind in
     * onCreate sets it before onStart runs.
     */
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.light_switch)
    CheckBox lightSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_layout);
        ButterKnife.bind(this);
        initUi();
    }


    @Override
    public void initUi() {
        super.initUi();
        // Registers this activity so scan results and brightness changes arrive at the Delegate
        // methods below.
        mZXingView.setDelegate(this);
        // The flashlight follows the checkbox's checked state here; the click binding on the same
        // view has no case for it in onViewClicked.
        lightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mZXingView.openFlashlight(); // 打开闪光灯
                } else {
                    mZXingView.closeFlashlight(); // 关闭闪光灯
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens each time the screen becomes visible and is released in onStop, so
        // coming back from another screen restarts scanning.
        mZXingView.startCamera();

         mZXingView.startSpotAndShowRect(); //显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // executeScan may have halted recognition; this resumes it when the activity gets a new
        // intent without a fresh onStart.
        mZXingView.startSpot();
         //开始识别
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }
    /**
     * 二维码结果回调
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results are ignored: no vibration, and recognition is left as it is.
        if (!TextUtils.isEmpty(result)) {
            vibrate();
            executeScan(result);
        }
    }
    /**
     * The content is split on "@" and the second piece is decrypted. The result is split on "@"
     * again and its second piece is used as the user id or shop id. For example, if the decrypted
     * text is "a@42", the id is "42". A missing piece or a failed decrypt throws, and the catch
     * treats it as a failed scan.
     */
    public void executeScan(String ContentString) {
        try {
            DDLog.i("info==", ContentString);
            // The marker may appear anywhere in the text. The user check runs first, so text
            // holding both markers takes this branch.
            if (ContentString.contains("WZUSER_IM@")) {
                String[] weidicode = ContentString.split("@");
                String decodeaesstring = AESUtil.decrypt(weidicode[1], "AES_KEY_PLACEHOLDER");
                String[] personalCodes = decodeaesstring.split("@");
                Bundle bundle = new Bundle();
                bundle.putString("userId", personalCodes[1]);
                showActivity(this, FriendDetailActivity.class, bundle);
            } else if (ContentString.contains("WZSHOP@")) {// 商家二维码
                String[] weidicode = ContentString.split("@");
                String decodeaesstring = AESUtil.decrypt(weidicode[1], "AES_KEY_PLACEHOLDER");
                String[] personalCodes = decodeaesstring.split("@");
                // The loading dialog shown here is dismissed by both callbacks in
                // startGetScanInfo.
                showLoading();
                startGetScanInfo(personalCodes[1]);
            } else {
                DDToast.makeText(CaptureActivity.this, "请识别正确商家二维码");
                showActivity(CaptureActivity.this, ScanResultsFailedActivity.class);
                // Recognition stays halted until onStart or onNewIntent starts it again.
                mZXingView.stopSpot();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DDToast.makeText(CaptureActivity.this, "请识别正确商家二维码");
            showActivity(CaptureActivity.this, ScanResultsFailedActivity.class);
            mZXingView.stopSpot();
        }
    }

    /**
     * 震动一下手机
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on each non-empty scan result.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
    /**
     * 环境亮度改变
     * @param isDark
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends the darkness hint at most once while dark and cuts it off when light returns.
        // For a tip "Scan", a dark report gives "Scan" plus the hint, and the next bright report
        // restores "Scan". Any text after the hint is dropped too.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * Posts the shop id to the shop detail endpoint; the caller has already shown the loading
     * dialog.
     */
    public void startGetScanInfo(String shop_id) {
        Map<String, Object> request_param = new HashMap<>();
        request_param.put("shop_id", shop_id);
        HttpRequestUtils.getInstance().request(request_param, this, InterFaceConst.SHOP_DETAIL_STORE, new FastCallback<StoreBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
            }

            @Override
            public void onResponse(StoreBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is shown for every non-null reply, failures included.
                    DDToast.makeText(CaptureActivity.this, response.getMsg());
                    // Navigation needs non-null data and code "0"; otherwise only the toast above
                    // appears.
                    if (response.getData() != null && response.getCode().equals("0")) {
                        // A user who is not logged in is sent to login, and the shop details from
                        // this reply are not passed on.
                        if (!ddApplication.isLogin()) {
                            showActivity(CaptureActivity.this, LoginActivity.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", response.getData().getShop_id());
                        bundle.putString("shop_name", response.getData().getShop_name());
                        bundle.putString("shop_header", response.getData().getHead_img_file());
                        // Passes "1" under jump_scan_type for the pay screen to read.
                        bundle.putString("jump_scan_type", "1");
                        showActivity(CaptureActivity.this, ScanPayActivity.class, bundle);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.light_switch})
    public void onViewClicked(View view) {
        // Only the back view is handled. A light_switch click matches no case, and the flashlight
        // is left to the checked-change listener.
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;

        }
    }
}
