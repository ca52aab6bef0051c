package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static com.valvitec.red.view.activity.AccountSupport.click;
import static com.valvitec.red.view.activity.AccountSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.account.MyQrCodeActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

/** The profile, as the mine tab opens it for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUserWithAMaskedPhone() {
        signIn("1990-05-07");
        Activity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("Ann", text(activity, R.id.personal_name));
        assertEquals("138****5678", text(activity, R.id.personal_account));
        assertEquals("男", text(activity, R.id.personal_sex));
        assertEquals("1990-05-07", text(activity, R.id.personal_birthday));
        assertFalse(activity.findViewById(R.id.personal_sex_rl).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.person_birthday_arrow).getVisibility());
    }

    @Test
    public void withoutABirthdaySexAndBirthdayAskForVerification() {
        signIn("");
        Activity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("实名认证", text(activity, R.id.personal_sex));
        assertEquals("实名认证", text(activity, R.id.personal_birthday));
        assertTrue(activity.findViewById(R.id.personal_birthday_rl).isEnabled());
        click(activity.findViewById(R.id.personal_sex_rl));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPickedAvatarIsUploadedThenSaved() throws Exception {
        signIn("1990-05-07");
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"msg\":\"uploaded\",\"data\":\"http://img.example/a.jpg\"}");
        api.answer(InterFaceConst.USER_INFO_MODIFY, "{\"code\":\"0\",\"msg\":\"saved\",\"data\":{\"user_id\":\"42\",\"token\":\"tok\","
                + "\"mobile\":\"13812345678\",\"nick_name\":\"Ann\",\"sex\":\"1\",\"birthday\":\"1990-05-07\",\"img_file\":\"http://img.example/a.jpg\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // PictureSelector refuses a second opening within 600 ms of its clock, kept across tests
        Field last = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1_000_000L);
        Activity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

        click(activity.findViewById(R.id.personal_img_rl));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // the gallery hands back one picture
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);

        waitFor(() -> "http://img.example/a.jpg".equals(DDApplication.getInstance().getUser_2().getImg_file()));
        assertTrue(api.sent(InterFaceConst.UPLOAD_FILE).get(0).contains("filename=\"" + picture.getName() + "\""));
        assertTrue(api.lastSent(InterFaceConst.USER_INFO_MODIFY).contains("img_file=http://img.example/a.jpg"));
        waitFor(() -> "http://img.example/a.jpg".equals(((UserInfo) DaoUtils.getInstance().quaryAll(UserInfo.class).get(0)).getImg_file()));
    }

    @Test
    public void rowsOpenTheirScreensAndASavedNameIsShown() {
        signIn("1990-05-07");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(activity.findViewById(R.id.personal_account_rl));
        Intent phone = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UpDatePhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13812345678", phone.getStringExtra("phone"));
        click(activity.findViewById(R.id.rl_qrcode));
        assertEquals(MyQrCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.personal_name_rl));
        Intent name = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyNameActivity.class.getName(), name.getComponent().getClassName());
        DDApplication.getInstance().getUser_2().setNick_name("Bea");
        shadowOf(activity).receiveResult(name, Activity.RESULT_OK, new Intent());
        assertEquals("Bea", text(activity, R.id.personal_name));
    }
}
