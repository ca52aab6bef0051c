/*
 * Shows the signed-in user's profile, lets the user change the avatar, and opens other screens for
 * name, phone, certification, addresses and QR code. initUi fills every view from the user object
 * held by ddApplication. It runs again whenever a child screen returns RESULT_OK or a profile edit
 * succeeds. Changing the avatar runs in a fixed order: an optional permission prompt, the
 * single-image picker, resolving a content Uri to a file path, the upload in startPostFile, then
 * startEditInfo posting the returned file reference as img_file. One loading dialog spans both the
 * upload and the edit, so every exit along that chain must close it.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.MineUserInfo;
import com.valvitec.red.bean.UploadFileBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.utils.StringTools;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.activity.account.MyQrCodeActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.util.TextUtils;

import permissions.dispatcher.PermissionUtils;

/**
 * Views are injected by ButterKnife.bind in onCreate, so these fields stay null until
 * setContentView has run and bind has been called.
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.personal_img)
    ImageView personalImg;
    @BindView(R.id.personal_img_rl)
    RelativeLayout personalImgRl;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_name_rl)
    RelativeLayout personalNameRl;
    @BindView(R.id.personal_account)
    TextView personalAccount;
    @BindView(R.id.personal_account_rl)
    RelativeLayout personalAccountRl;
    @BindView(R.id.personal_sex)
    TextView personalSex;
    @BindView(R.id.personal_sex_rl)
    RelativeLayout personalSexRl;
    @BindView(R.id.personal_birthday)
    TextView personalBirthday;
    @BindView(R.id.personal_birthday_rl)
    RelativeLayout personalBirthdayRl;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.person_sex_arrow)
    ImageView personSexArrow;
    @BindView(R.id.person_birthday_arrow)
    ImageView personBirthdayArrow;
    /**
     * Copy of the user shown on screen, reassigned on each initUi; the phone-change click reads
     * its mobile number from here.
     */
    private UserInfo userInfo;
    /**
     * Replaced by each picker result; only the first element is ever read, because the picker is
     * limited to one image.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // bind must follow setContentView, because the generated binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        try {
            titleTV.setText(getResources().getText(R.string.personal_info_title_tvs));
            // Read again on every initUi, so a user object replaced while a child screen was open
            // is what gets drawn.
            userInfo = ddApplication.getUser_2();
            // The default head image shows while loading and also when img_file is missing or
            // fails to load.
            GlideApp.with(this)
                    .load(userInfo.getImg_file())
                    .error(R.mipmap.img_default_head)
                    .placeholder(R.mipmap.img_default_head)
                    .into(personalImg);
            personalName.setText(userInfo.getNick_name());
            // The number is passed through StringTools.replacePhone for display; the raw number
            // stays in userInfo and is what the phone-change screen receives.
            personalAccount.setText(StringTools.replacePhone(userInfo.getMobile()));
            // An empty or null birthday means certification is not done: both rows show the
            // certification prompt with an arrow and stay clickable. Once a birthday exists, both
            // rows become read-only and lose their arrows.
            if (TextUtils.isEmpty(userInfo.getBirthday())) {
                personalSex.setText("实名认证");
                personSexArrow.setVisibility(View.VISIBLE);
                personalBirthday.setText("实名认证");
                personBirthdayArrow.setVisibility(View.VISIBLE);
                personalSexRl.setEnabled(true);
                personalBirthdayRl.setEnabled(true);
            } else {
                // Only the value "1" maps to the first label; any other non-null value, including
                // an empty string, shows the second.
                if (userInfo.getSex().equals("1")) {
                    personalSex.setText("男");
                } else {
                    personalSex.setText("女");
                }
                personSexArrow.setVisibility(View.GONE);
                personalBirthday.setText(userInfo.getBirthday());
                personBirthdayArrow.setVisibility(View.GONE);
                personalSexRl.setEnabled(false);
                personalBirthdayRl.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示相机权限弹框
     */
    private void showLocPreDialog() {
        // Explains why camera and album access is needed before opening the picker; it is shown
        // only when storage read permission is not yet granted.
        final AlertPermissionDialog alertPermissionDialog = new AlertPermissionDialog(PersonalInfoActivity.this,
                "是否允许访问相机、相册权限，以便您拍摄或选择本地图片、视频上传");
        alertPermissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                // Confirming goes straight to the picker; cancelling leaves the screen unchanged.
                showImgSelect();
            }

            @Override
            public void onCancel() {

            }
        });
        alertPermissionDialog.show();
    }

    /**
     * Opens the picture picker for exactly one image, with circle crop, cropping and compression
     * enabled and no camera entry, and hands the chosen file to the upload chain.
     */
    private void showImgSelect() {
        //单选
        PictureSelectorUtils.getInstance(PersonalInfoActivity.this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCircleCrop(true)
                .setIsCompress(true)
                .setIsCrop(true)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // This loading dialog is closed when the path cannot be read, when the
                        // upload fails, or by the profile-modify response.
                        showLoading("上传中...");
                        selectList = result;
                        // The first entry is read without a size check; with single selection it
                        // is the only entry.
                        LocalMedia localMedia = selectList.get(0);
                        // 优先压缩图，其次裁剪图，最后原图
                        String path = "";
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        if (isContent(path)) {
                            path = getRealFilePath(PersonalInfoActivity.this, Uri.parse(path));
                        }
                        // Null only comes from getRealFilePath; returning here ends the chain, so
                        // the loading dialog is closed first.
                        if (path == null) {
                            disLoadingDialog();
                            return;
                        }
                        File imgFile = new File(path);
                        // The type "img" is passed through unchanged as the upload's file type.
                        startPostFile("img", imgFile);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .init();
    }

    @OnClick({R.id.back_layout, R.id.personal_img_rl, R.id.personal_name_rl, R.id.personal_account_rl,
            R.id.personal_sex_rl, R.id.personal_birthday_rl, R.id.personal_address_rl, R.id.rl_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.personal_img_rl:
                // When storage read access is already granted, the explanation dialog is skipped.
                if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showImgSelect();
                } else {
                    showLocPreDialog();
                }
                break;
            case R.id.personal_name_rl:
                // Started for a result so that onActivityResult can redraw the screen when the
                // child returns RESULT_OK.
                showActivityForResult(this, ModifyNameActivity.class, ModifyNameActivity.MODIFY_NAME_CODE);
                break;
            case R.id.personal_account_rl:
                Bundle bundle = new Bundle();
                // The current number is passed under the key phone; userInfo must already have
                // been set by initUi before this click.
                bundle.putString("phone", userInfo.getMobile());
                showActivityForResult(this, UpDatePhoneActivity.class, bundle, UpDatePhoneActivity.UP_PHONE_CODE);
                break;
            case R.id.personal_sex_rl:
            // Both rows share one destination and one statistics event; initUi makes them
            // clickable only while no birthday is on record.
            case R.id.personal_birthday_rl:
                showActivityForResult(this, CertificationActivity.class, CertificationActivity.CERTIFICATION_CODE);
                StatisticsUtil.onEvent("sex_click", null);
                break;
            case R.id.personal_address_rl:
                showActivity(this, AddressListActivity.class);
                StatisticsUtil.onEvent("receiving_address_click", null);
                break;
            case R.id.rl_qrcode:
                // When not logged in, this click does nothing.
                if (DDApplication.getInstance().isLogin()) {
                    showActivity(PersonalInfoActivity.this, MyQrCodeActivity.class);
                }
                break;
        }
    }

    private Boolean isContent(String path) {
        Boolean b = false;
        if (path.startsWith("content://")) {
            b = true;
        }
        return b;
    }


    private String getRealFilePath(final Context context, final Uri uri) {

        final String scheme = uri.getScheme();
        String data = null;
        if (TextUtils.isEmpty(scheme)) {

            data = uri.getPath();

        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {

            data = uri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                    // getColumnIndex returns -1 when the provider does not expose the DATA column.
                    if (index > -1) {

                        data = cursor.getString(index);

                    }
                }

                // Closed on every path once a cursor was obtained, whether or not a row was read.
                cursor.close();

            }

        }

        return data;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child changes nothing, so only RESULT_OK triggers a redraw.
        if (resultCode == RESULT_OK) {
            if (requestCode == ModifyNameActivity.MODIFY_NAME_CODE || requestCode == UpDatePhoneActivity.UP_PHONE_CODE
                    || requestCode == CertificationActivity.CERTIFICATION_CODE) {
                initUi();
            }
        }
    }

    /**
     * Uploads imgFile with an empty parameter map. On code "0", the loading dialog stays open and
     * startEditInfo continues with the returned data. On a network error, a null response or any
     * other code, the dialog is closed here and the chain ends.
     */
    public void startPostFile(String type, File imgFile) {
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(map, this, type, InterFaceConst.UPLOAD_FILE, imgFile, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PersonalInfoActivity.this);
            }

            @Override
            public void onResponse(UploadFileBean response, int id) {
                if (response != null) {
                    // The server message is toasted for both success and failure codes.
                    DDToast.makeText(PersonalInfoActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        startEditInfo("", "", "", response.getData());
                    } else {
                        disLoadingDialog();
                    }
                } else {
                    disLoadingDialog();
                }
            }
        });
    }

    /**
     * Posts the four profile fields exactly as given; the avatar flow passes empty name, sex and
     * birthday and sets only img_file. The loading dialog closes as soon as any response or error
     * arrives.
     */
    public void startEditInfo(String nickname, String sex, String birthday, String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("nick_name", nickname);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("img_file", data);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.USER_INFO_MODIFY, new FastCallback<MineUserInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PersonalInfoActivity.this);
            }

            @Override
            public void onResponse(MineUserInfo response, int id) {
                disLoadingDialog();
                if (response != null) {
                    DDToast.makeText(PersonalInfoActivity.this, response.getMsg());
                    if (response.getCode().equals("0")) {
                        try {
                            // Stores the returned user in the application before initUi redraws
                            // from ddApplication.getUser_2(); any failure here is swallowed,
                            // leaving the old views on screen.
                            DDApplication.getInstance().setUserInfo("1", response.getData());
                            initUi();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }
}
