/*
 * Collects a one-time profile (avatar, nickname, sex and birthday) and posts it to the user-info
 * endpoint. Tapping the avatar checks storage read permission and opens a single-image picker. The
 * chosen file is uploaded at once, and the returned URL is kept in headUrl. The date picker built
 * in initUi fills date2String, and the radio group keeps sex. submit reads these fields and
 * requires only a birthday; startEditInfo then posts them. On response code "0" the returned user
 * data is stored in the application, a LoginSuggessEvent is posted, and the activity finishes with
 * RESULT_OK.
 */
package com.valvitec.red.view.activity.account;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.MineUserInfo;
import com.valvitec.red.bean.UploadFileBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DateUtils;
import com.valvitec.red.utils.FilePathUtils;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionUtils;

/**
 * 个人信息完善
 */
public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.rb_sex)
    RadioGroup rb_sex;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Gender code sent to the server: 1 when rb_man is checked, 2 for any other checked button,
     * and 1 until the first change event fires.
     */
    private int sex = 1;
    /**
     * headUrl holds the URL from the last successful avatar upload and is null until then.
     * date2String holds the picked birthday as yyyy-MM-dd; while it is empty, submit stops early.
     */
    private String headUrl, date2String;
    /**
     * Built once in initDateDialog and shown again on every tap of the date field.
     */
    private TimePickerView pvDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info_view);
        // Binding must come before initUi, which reads the bound views.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("个人信息完善");
        // The tip text comes from the string resource, with the highlight colour and the phrase in
        // the third argument handed to StringTextUtils.
        SpannableString spannableString = StringTextUtils.matcherSpannable( ContextCompat.getColor(this, R.color._ff5151), getResources().getString(R.string.perfet_info),"一经提交，不可修改！");
        tv_tips.setText(spannableString);
        // The picker is created here so it exists before the date field can be tapped;
        // onViewClicked calls show on it without a null check.
        initDateDialog();
        rb_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is read from the group rather than from the callback argument, so
                // any button other than rb_man gives 2.
                if (radioGroup.getCheckedRadioButtonId() ==  R.id.rb_man) {
                    sex =1;
                } else {
                    sex =2;
                }
            }
        });
    }

    /**
     * Opens the album picker for one compressed image without the camera, turns the result into a
     * file path and uploads it straight away.
     */
    private void takePicture(){
        PictureSelectorUtils.getInstance(this).setIsSingle(true).setmaxSelectNum(1).setIsCompress(true).setIsCamera(false).setResultCallback(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                final LocalMedia imgMedia = result.get(0);
                // Prefers the compressed file, then the cropped file, then the original path.
                String url = imgMedia.isCompressed() ? imgMedia.getCompressPath() : imgMedia.isCut() ? imgMedia.getCutPath() : imgMedia.getPath();
                // A content URI is resolved to a real file path because the upload takes a File; a
                // plain path passes through unchanged.
                String path = FilePathUtils.isContent(url) ? FilePathUtils.getRealFilePath(PerfectInfoActivity.this, Uri.parse(url)) : url;
                startPostFile(new File(path));
            }
            @Override
            public void onCancel() {

            }
        }).init();
    }

    /**
     * Uploads the file as multipart field "img" with an empty parameter map; the loading dialog
     * shown here is closed in both callbacks.
     */
    public void startPostFile(File postUrl){
        showLoading("上传中...");
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(hashMap, this, "img", InterFaceConst.UPLOAD_FILE, postUrl, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PerfectInfoActivity.this);
            }
            @Override
            public void onResponse(UploadFileBean st, int id) {
                disLoadingDialog();
                if (null != st) {
                    // The server message is shown whatever the code; only code "0" goes on to keep
                    // the URL.
                    DDToast.makeText(PerfectInfoActivity.this, st.getMsg());
                    if (!st.getCode().equals("0")) {
                        return;
                    }
                    // Each successful upload overwrites the previous one, so only the last image
                    // is sent on submit.
                    headUrl = st.getData();
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.bg_default);
                    // circleCropTransform is applied on top of the placeholder options, so the
                    // avatar is drawn as a circle.
                    RequestOptions requestOptions1 = requestOptions.circleCropTransform();
                    GlideApp.with(PerfectInfoActivity.this).load(st.getData()).apply(requestOptions1).into(iv_user_head);
                }
            }
        });
    }

    /**
     * One handler for four views; the generated binding class routes their clicks here.
     */
    @OnClick({R.id.back_layout, R.id.iv_user_head, R.id.tv_select_date, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.iv_user_head:
                // With storage read permission the picker opens directly. Otherwise an explanation
                // dialog appears first, and its OK button opens the picker.
                if (PermissionUtils.hasSelfPermissions(PerfectInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    takePicture();
                }else {
                    showLocPreDialog();
                }
                break;
            case R.id.tv_select_date://选择日期
                pvDateTime.show();
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }


    private void showLocPreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(this, "是否允许访问相册权限，以便您选择本地图片进行上传，用于平台个人信息公开展示");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture();
            }
            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void submit() {
        // The nickname is trimmed; an empty one is allowed here, and startEditInfo leaves it out
        // of the request.
        String userName = et_nickname.getText().toString().trim();

        // Birthday is the only required field; headUrl may still be null at this point.
        if (TextUtils.isEmpty(date2String)) {
            DDToast.makeText(this, "请选择生日日期");
            return;
        }
        // sex becomes a string by concatenation, giving "1" or "2".
        startEditInfo(userName, sex+"", date2String, headUrl);
    }


    //修改用户信息
    public void startEditInfo(String nick_name, String sex, String birthday, String img_file) {
        // nick_name and img_file go into the map only when non-empty, while sex and birthday are
        // always sent.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(nick_name))
            map.put("nick_name", nick_name);
        if (!TextUtils.isEmpty(img_file))
            map.put("img_file", img_file);
        map.put("sex", sex);
        map.put("birthday", birthday);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.USER_INFO_MODIFY, new FastCallback<MineUserInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PerfectInfoActivity.this);
            }

            @Override
            public void onResponse(MineUserInfo st, int id) {
                disLoadingDialog();
                if (null != st) {
                    DDToast.makeText(PerfectInfoActivity.this, st.getMsg());
                    if (st.getCode().equals("0")) {
                        try {
                            // The user data is saved before the event is posted and before the
                            // activity closes. If any of these steps throws, the exception is
                            // caught and ignored, the remaining steps are skipped, and the screen
                            // stays open.
                            DDApplication.getInstance().setUserInfo("1", st.getData());
                            EventBus.getDefault().post(new LoginSuggessEvent());
                            // RESULT_OK tells the calling screen that the profile was saved.
                            setResult(RESULT_OK);
                            finish();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    private void initDateDialog() {
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable day is today's day and month, 80 years back; for a current year
        // N the range starts in year N-80. The month from DateUtils is reduced by one to fit
        // Calendar, whose months start at 0.
        startDate.set(DateUtils.getYear(null) - 80, DateUtils.getMonth(null) -1, DateUtils.getDay(null));
        Calendar endDate = Calendar.getInstance();
        // The latest selectable day is today, which setDate below also uses as the initially shown
        // value.
        endDate.set(DateUtils.getYear(null), DateUtils.getMonth(null) -1, DateUtils.getDay(null));
       pvDateTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the choice as yyyy-MM-dd; the same text appears in the field and is later
                // sent as birthday.
                date2String = TimeUtils.date2String(date, "yyyy-MM-dd");
                tv_select_date.setText(date2String);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f).isAlphaGradient(true).setDate(endDate)
                .setRangDate(startDate, endDate).setCancelColor(ContextCompat.getColor(this, R.color.pickerview_topbar_title)).setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent)).build();

        // The dialog and its window are each checked for null before being restyled.
        Dialog mDialog = pvDateTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width and pins it to the bottom of the
            // dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvDateTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the dialog by a factor of 0.3.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
}
