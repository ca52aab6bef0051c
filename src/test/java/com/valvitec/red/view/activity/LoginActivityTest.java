/*
 * Covers LoginActivity's sign-in and register pages, held in a ViewPager, against ApiServer
 * answers for the code, login and register endpoints. Every test starts signed out: stored users
 * are deleted, an empty UserInfo is set, and the test registers itself on the default EventBus to
 * record login success and cancel events. assertSignedIn checks a completed sign-in: exactly one
 * stored user, the token, the first event and a finishing activity. Input checks are verified to
 * fail before any request reaches the server.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.CancelLoginEvent;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.view.activity.account.PerfectInfoActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.fragment.Login_SubFragment;
import com.valvitec.red.view.fragment.Register_SubFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sign in and register, as a user opens LoginActivity from any screen that asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Filled by the two subscriber methods in posting order, so get(0) is the first event the
     * activity posted.
     */
    private final List<Object> events = new ArrayList<>();
    private LoginActivity activity;

    @Subscribe
    public void onEvent(LoginSuggessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(CancelLoginEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Clearing stored users makes the exact count of one in assertSignedIn reachable only
        // through this test's own login.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        DDApplication.getInstance().setUser(new UserInfo());
        // Registered before the activity is built, so no event the activity posts is missed.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Without unregistering, the default bus would keep this test instance and keep feeding
        // its list in later tests.
        EventBus.getDefault().unregister(this);
    }

    private View page(Class<? extends Fragment> type) {
        return TestUtil.fragment(activity, type).getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Reply shared by login and register. An empty birthday makes the activity open
     * PerfectInfoActivity next; a filled one skips it.
     */
    private static String user(String birthday) {
        return "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"user_id\":\"77\",\"token\":\"t77\",\"mobile\":\"13800000001\","
                + "\"nick_name\":\"Ann\",\"birthday\":\"" + birthday + "\"}}";
    }

    private void assertSignedIn() {
        // The user is saved after the asynchronous reply, so this waits until exactly one row
        // exists.
        waitFor(() -> DaoUtils.getInstance().quaryAll(UserInfo.class).size() == 1);
        assertEquals("77", ((UserInfo) DaoUtils.getInstance().quaryAll(UserInfo.class).get(0)).getUser_id());
        assertTrue(DDApplication.getInstance().isLogin());
        assertEquals("t77", DDApplication.getInstance().getUser_2().getToken());
        assertTrue(events.get(0) instanceof LoginSuggessEvent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInWithSentCodeStoresTheUserAndAsksForTheProfile() {
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        api.answer(InterFaceConst.LOGIN, user(""));
        View login = page(Login_SubFragment.class);
        type(login, R.id.login_phone_number, "13800000001");
        TextView getCode = login.findViewById(R.id.login_get_code);
        click(getCode);
        waitFor(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
        // Login codes are requested with sms_type=2.
        assertTrue(api.lastSent(InterFaceConst.SEND_CODE).contains("sms_type=2"));
        assertFalse(getCode.isClickable());
        // While counting down, the button is not clickable and shows the remaining seconds
        // followed by a fixed suffix.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+秒后重新获取"));

        type(login, R.id.login_code_number, "1234");
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        click(login.findViewById(R.id.login_btn));
        assertSignedIn();
        String sent = api.lastSent(InterFaceConst.LOGIN);
        // The phone, typed code and type=2 all travel in the login request.
        assertTrue(sent, sent.contains("mobile=13800000001") && sent.contains("captcha=1234") && sent.contains("type=2"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerFromTheRegisterTabStoresTheUser() {
        api.answer(InterFaceConst.REGIST, user("1990-05-07"));
        click(activity.findViewById(R.id.register_rl));
        // Tapping the register tab moves the pager to page 1 and swaps which underline is visible.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.login_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_view).getVisibility());

        View register = page(Register_SubFragment.class);
        type(register, R.id.register_phone_number, "13800000001");
        type(register, R.id.register_code_number, "5678");
        type(register, R.id.register_phone_number_two, "13900000000");
        ((CheckBox) register.findViewById(R.id.agreement_check)).setChecked(true);
        click(register.findViewById(R.id.register_next_btn));
        assertSignedIn();
        // The second phone field is sent as the inviter's mobile.
        assertTrue(api.lastSent(InterFaceConst.REGIST).contains("inviter_mobile=13900000000"));
        // a birthday is known: no profile page
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void swipingToAPageMovesTheHeaderUnderline() {
        ViewPager pager = activity.findViewById(R.id.login_vp);
        assertEquals(View.GONE, activity.findViewById(R.id.register_view).getVisibility());
        // Setting the page directly, without a tab tap, also moves the underline, so the header
        // follows page changes themselves.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_view).getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.register_view).getVisibility());
    }

    @Test
    public void backCancelsTheLogin() {
        click(activity.findViewById(R.id.login_back));
        assertTrue(events.get(0) instanceof CancelLoginEvent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeButtonComesBackWhenTheCountdownEndsOrTheSendIsRefused() {
        View login = page(Login_SubFragment.class);
        type(login, R.id.login_phone_number, "13800000001");
        TextView getCode = login.findViewById(R.id.login_get_code);
        // A non-zero code such as "3" counts as a refusal: its msg is toasted and the button is
        // restored at once, with no countdown.
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"3\",\"msg\":\"too often\"}");
        click(getCode);
        waitFor(() -> "too often".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.isClickable());
        assertEquals("获取验证码", getCode.getText().toString());

        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        click(getCode);
        waitFor(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
        // Still locked 30 seconds in, and free again after 61 in total, so the countdown ends
        // somewhere between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isClickable());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void missingInputOrAgreementIsRefusedWithoutARequest() {
        View login = page(Login_SubFragment.class);
        View button = login.findViewById(R.id.login_btn);
        click(button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_number, "13800000001");
        click(button);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_code_number, "1234");
        click(button);
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());

        View register = page(Register_SubFragment.class);
        type(register, R.id.register_phone_number, "13800000001");
        type(register, R.id.register_code_number, "5678");
        click(register.findViewById(R.id.register_next_btn));
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // A request count of zero shows that every refusal stopped before reaching the server.
        assertEquals(0, api.server.getRequestCount());
    }
}
