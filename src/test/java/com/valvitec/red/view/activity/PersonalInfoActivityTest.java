/*
 * Tests the profile page for the user that signIn sets up. It checks how the stored fields are
 * shown and which rows can be edited, and which screen each row opens. It also follows the avatar
 * flow from the picker through UPLOAD_FILE and USER_INFO_MODIFY into both the in-memory user and
 * the database. Each test signs in by itself, one of them with a customizer, and results from
 * child screens are fed back with receiveResult.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.signIn;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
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

/** The profile, as the mine tab opens it for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void showsTheSignedInUserWithAMaskedPhone() {
        signIn();
        Activity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("Ann", text(activity, R.id.personal_name));
        // The mobile 13812345678 keeps its first three and last four digits, and the middle four
        // are starred.
        assertEquals("138****5678", text(activity, R.id.personal_account));
        assertEquals("男", text(activity, R.id.personal_sex));
        assertEquals("1990-05-07", text(activity, R.id.personal_birthday));
        // With a birthday on file, the sex row is disabled and the birthday arrow is hidden.
        assertFalse(activity.findViewById(R.id.personal_sex_rl).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.person_birthday_arrow).getVisibility());
    }

    @Test
    public void withoutABirthdaySexAndBirthdayAskForVerification() {
        // The customizer empties the birthday. Both rows then show the verification label and stay
        // enabled.
        signIn(u -> u.setBirthday(""));
        Activity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("实名认证", text(activity, R.id.personal_sex));
        assertEquals("实名认证", text(activity, R.id.personal_birthday));
        assertTrue(activity.findViewById(R.id.personal_birthday_rl).isEnabled());
        // The sex row opens its screen for a result, so the test reads
        // getNextStartedActivityForResult, not getNextStartedActivity.
        click(activity.findViewById(R.id.personal_sex_rl));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPickedAvatarIsUploadedThenSaved() throws Exception {
        signIn();
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"msg\":\"uploaded\",\"data\":\"http://img.example/a.jpg\"}");
        api.answer(InterFaceConst.USER_INFO_MODIFY, "{\"code\":\"0\",\"msg\":\"saved\",\"data\":{\"user_id\":\"42\",\"token\":\"tok\","
                + "\"mobile\":\"13812345678\",\"nick_name\":\"Ann\",\"sex\":\"1\",\"birthday\":\"1990-05-07\",\"img_file\":\"http://img.example/a.jpg\"}}");
        // The storage read permission is granted before opening, so the avatar tap is expected to
        // start an activity from the com.luck.picture.lib package.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

        click(activity.findViewById(R.id.personal_img_rl));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // the gallery hands back one picture
        File picture = TestUtil.pickPicture("avatar");

        // The URL returned by UPLOAD_FILE must reach the in-memory user through USER_INFO_MODIFY.
        // The first upload request must name the picked file.
        waitFor(() -> "http://img.example/a.jpg".equals(DDApplication.getInstance().getUser_2().getImg_file()));
        assertTrue(api.sent(InterFaceConst.UPLOAD_FILE).get(0).contains("filename=\"" + picture.getName() + "\""));
        assertTrue(api.lastSent(InterFaceConst.USER_INFO_MODIFY).contains("img_file=http://img.example/a.jpg"));
        // The stored UserInfo row is awaited on its own, apart from the in-memory user.
        waitFor(() -> "http://img.example/a.jpg".equals(((UserInfo) DaoUtils.getInstance().quaryAll(UserInfo.class).get(0)).getImg_file()));
    }

    @Test
    public void rowsOpenTheirScreensAndASavedNameIsShown() {
        signIn();
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The phone row opens UpDatePhoneActivity for a result, with the full number as the phone
        // extra.
        click(activity.findViewById(R.id.personal_account_rl));
        Intent phone = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UpDatePhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13812345678", phone.getStringExtra("phone"));
        click(activity.findViewById(R.id.rl_qrcode));
        assertEquals(MyQrCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.personal_name_rl));
        Intent name = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyNameActivity.class.getName(), name.getComponent().getClassName());
        // The name is set on DDApplication's user before the empty result is delivered, and the
        // page is expected to read it back from there.
        DDApplication.getInstance().getUser_2().setNick_name("Bea");
        shadowOf(activity).receiveResult(name, Activity.RESULT_OK, new Intent());
        assertEquals("Bea", text(activity, R.id.personal_name));
    }
}
