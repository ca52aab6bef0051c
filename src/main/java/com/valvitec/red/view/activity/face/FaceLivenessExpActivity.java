/*
 * Runs a face liveness capture on top of the face platform's FaceLivenessActivity, uploads the
 * captured image, and opens CertResultActivity with an "isSuccess" extra of "1" or "0". Both
 * onCreate and onActivityResult ask FaceLivenessExpActivityPermissionsDispatcher for the camera
 * permission. The dispatcher answers by calling needPermission, permissionDenied or neverAskAgain.
 * When the base class reports a finished capture, a loading dialog opens and startPostImage posts
 * the image. The server's code then either marks the cached user as verified or goes to
 * executefailed. finish is overridden so that closing this screen slides it out toward the bottom.
 */
package com.valvitec.red.view.activity.face;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.valvitec.red.R;
import com.valvitec.red.bean.UploadFileBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.dialog.FaceLoadingDialog;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.dialog.PermissionDialog2;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.CertResultActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FaceLivenessExpActivity extends FaceLivenessActivity {
    /**
     * A new dialog is created on each showfaceloading call, and disfaceloading dismisses the most
     * recent one.
     */
    FaceLoadingDialog faceLoadingDialog;
    /**
     * Only neverAskAgain assigns this field. needPermission closes it once the camera permission
     * is held, which onActivityResult re-checks.
     */
    PermissionDialog2 permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.initBaseBar(this);
        // Asks for CAMERA at startup. If the permission is already held, needPermission runs at
        // once and only closes a permission dialog if one is open.
        FaceLivenessExpActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int progress) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, progress);
        // 采集完成后返回相关数据到该方法中
        // 处理活体检测采集的数据
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {

             // The upload starts only when the status is OK and the base class's mIsCompletion
             // flag is also set. An OK status alone is not enough.
             showfaceloading();
             startPostImage(mBmpStr);

        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {//检测超时

            // On a timeout a hint dialog appears. Only pressing its confirm button opens
            // CertResultActivity with isSuccess "0" and closes this screen. Any other status is
            // left to the superclass.
            new HintDialog(FaceLivenessExpActivity.this).setHintText("检测超时")
                    .setEnsureClick(new OnClickCallback<HintDialog>() {
                        @Override
                        public void onClick(HintDialog dialog) {
                            dialog.dismiss();
                            Bundle bundle=new Bundle();
                            bundle.putString("isSuccess","0");
                            Intent intent=new Intent(FaceLivenessExpActivity.this, CertResultActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent );
                            finish();
                        }
                    }).show();

    }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the incoming screen uses to_static and this one leaves with
        // slide_out_to_bottom.
        overridePendingTransition(R.anim.to_static, R.anim.slide_out_to_bottom);
    }

    public void showfaceloading() {
        faceLoadingDialog = new FaceLoadingDialog(this);
        faceLoadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks the camera permission whenever any started activity returns, whatever its
        // requestCode. A permission granted while away is picked up through needPermission.
        FaceLivenessExpActivityPermissionsDispatcher.needPermissionWithPermissionCheck(this);
    }

    public void disfaceloading() {
        // Precondition: showfaceloading has run, because faceLoadingDialog is only assigned there.
        faceLoadingDialog.dismiss();
    }

    public void startPostImage(String img1) {
        Map<String, Object> map = new HashMap<>();
        // The only request parameter is img1, which carries the image string held by the base
        // class; it is posted to FACE_FILE.
        map.put("img1", img1);
        HttpRequestUtils.getInstance().request(map, FaceLivenessExpActivity.this, InterFaceConst.FACE_FILE, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a request error, ErrorHelper shows the message, the loader closes and the
                // failure result screen opens.
                ErrorHelper.getMessage(id, e.getMessage(), FaceLivenessExpActivity.this);
                disfaceloading();
                executefailed();
            }

            @Override
            public void onResponse(UploadFileBean response, int id) {
                if (response != null) {
                    disfaceloading();
                    DDToast.makeText(FaceLivenessExpActivity.this, response.getMsg());
                    // Code "0" sets auth_flag "2" on the cached user, stores it back with
                    // setUserInfo("1", user) and opens the result screen with isSuccess "1". Code
                    // "-1" goes through executefailed. Any other code only shows the toast and
                    // closes.
                    if (response.getCode().equals("0")) {
                        UserInfo user = DDApplication.getInstance().getUser_2();
                        user.setAuth_flag("2");
                        DDApplication.getInstance().setUserInfo("1", user);
                        Bundle bundle=new Bundle();
                        bundle.putString("isSuccess","1");
                        Intent intent=new Intent(FaceLivenessExpActivity.this, CertResultActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent );
                    } else if (response.getCode().equals("-1")) {
                        executefailed();
                    }
                    // Closes this screen for every non-null response, whatever its code.
                    finish();

                }
            }
        });

    }

    /**
     * Shared failure exit for upload errors and code "-1". It opens CertResultActivity with
     * isSuccess "0" and closes this activity.
     */
    public void executefailed() {
        Bundle bundle=new Bundle();
        bundle.putString("isSuccess","0");
        Intent intent=new Intent(FaceLivenessExpActivity.this, CertResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent );
        finish();
    }

    /**
     * 摄像头权限
     */
    void needPermission() {
        // Runs when CAMERA is held or has just been granted. Its only job is to close the dialog
        // that neverAskAgain may have left open.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so the dispatcher can choose needPermission, neverAskAgain or
        // permissionDenied.
        FaceLivenessExpActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    void permissionDenied() {
        // Runs when the permission was denied but the rationale may still be shown. The screen
        // simply closes.
        finish();
    }

    void neverAskAgain() {
        // Runs when a denial comes with no rationale to show. The dialog is kept in
        // permissionDialog so needPermission can close it later.
        String[] permissions = {Manifest.permission.CAMERA};
        permissionDialog = new PermissionDialog2(this, permissions);
        permissionDialog.show();
    }
}
