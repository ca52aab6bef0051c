/*
 * Shows the logged-in user's avatar, name, masked phone number and a QR code built from their user
 * id. initUi loads the avatar with Glide and masks the phone number through StringTools. It turns
 * the user id into a scan code, encrypts it with AESUtil, prepends a fixed prefix and renders the
 * text as a bitmap with CaptureUtils. The back button calls exit, and a RESULT_OK delivered to
 * this screen is passed on through outResult.
 */
package com.valvitec.red.view.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.utils.AESUtil;
import com.valvitec.red.utils.CaptureUtils;
import com.valvitec.red.utils.StringTools;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_user_avatar)
    RoundedImageView iv_user_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();

        titleText.setText("我的二维码");

        UserInfo userInfo = ddApplication.getUser_2();
        // The default head image is shown while the avatar loads and stays if the load fails.
        GlideApp.with(this).load(userInfo.getImg_file())
                .error(R.mipmap.img_default_head)
                .placeholder(R.mipmap.img_default_head)
                .into(iv_user_avatar);
        tv_user_name.setText(userInfo.getNick_name());
        // StringTools.replacePhone supplies the displayed form of the mobile number instead of the
        // raw value.
        tv_user_phone.setText(StringTools.replacePhone(userInfo.getMobile()));

        try {
            // The scan code derived from the user id is encrypted, and only the encrypted text
            // goes into the QR code.
            String encrypted = AESUtil.encrypt(CaptureUtils.getScanCode(userInfo.getUser_id()), "YOUR_AES_KEY_16B");
            // The QR text is the fixed prefix followed directly by the encrypted string.
            String old_text = "WZUSER_IM@" + encrypted;
            Bitmap logo = CaptureUtils.generateQRCode(old_text);
            iv_qrcode.setImageBitmap(logo);
        }catch (Exception e){
            // Any failure in encryption or QR generation is rethrown unchecked, so initUi never
            // returns normally with an empty QR image.
            throw new RuntimeException(e);
        }
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                //返回
                exit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded through outResult, and the request code is ignored.
        if (resultCode == RESULT_OK){
            outResult();
        }
    }
}
