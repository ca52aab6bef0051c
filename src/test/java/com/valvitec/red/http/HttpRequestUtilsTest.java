/*
 * Robolectric tests of HttpRequestUtils run against the ApiServer rule. send() posts a SEND_CODE
 * request tagged with this test object and records either the parsed bean in answer or the error
 * id in errorCode, and each test waits on or checks those two references. Before each test a user
 * with id 42 and token tok is stored, so requests carry both. The tests cover a parsed answer, an
 * HTTP 500 reaching onError, cancelling by tag silencing both callbacks, and a 10002 answer
 * signing the user out.
 */
package com.valvitec.red.http;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvitec.red.ApiServer;
import com.valvitec.red.bean.ProtocolResultMsg;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.listener.LoginOutEvent;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilsTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * AtomicReference lets a value written in a callback be seen by the test thread that waits for
     * it.
     */
    private final AtomicReference<ProtocolResultMsg> answer = new AtomicReference<>();
    private final AtomicReference<Integer> errorCode = new AtomicReference<>();
    /**
     * Set by onEvent only while the test is registered with the default EventBus.
     */
    private LoginOutEvent loginOut;

    @Before
    public void signIn() {
        // Removes stored users first so setUserInfo leaves exactly this one.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setToken("tok");
        DDApplication.getInstance().setUserInfo("0", user);
    }

    private void send() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        // this is the tag that cancel(this) later uses to drop the request.
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.SEND_CODE, new FastCallback<ProtocolResultMsg>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                errorCode.set(id);
            }

            @Override
            public void onResponse(ProtocolResultMsg response, int id) {
                answer.set(response);
            }
        });
    }

    @Test
    public void answerReachesOnResponseAsBeanAndRequestCarriesTheUser() {
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"ok\"}");
        send();
        waitFor(() -> answer.get() != null);
        assertEquals("0", answer.get().getCode());
        assertEquals("ok", answer.get().getMsg());
        String body = api.lastSent(InterFaceConst.SEND_CODE);
        assertTrue(body, body.contains("user_id=42"));
        assertTrue(body, body.contains("token=tok"));
        assertTrue(body, body.contains("mobile=13800000000"));
    }

    @Test
    public void failedRequestReachesOnError() {
        api.answer(InterFaceConst.SEND_CODE, new MockResponse().setResponseCode(500));
        send();
        waitFor(() -> errorCode.get() != null);
        // The id passed to onError is expected to be the HTTP status code, here 500.
        assertEquals(500, (int) errorCode.get());
        assertNull(answer.get());
    }

    @Test
    public void cancelledRequestReportsNothing() throws Exception {
        // The 300 ms body delay keeps the response in flight long enough to cancel it after the
        // server has received the request.
        api.answer(InterFaceConst.SEND_CODE, new MockResponse().setBody("{\"code\":\"0\"}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        send();
        // Blocks until the request reaches the server, so cancel() runs while it is pending rather
        // than before it is sent.
        api.server.takeRequest();
        HttpRequestUtils.getInstance().cancel(this);
        // Sleeps past the body delay, then flushes the main looper so any callback that was going
        // to run has done so.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
        assertNull(errorCode.get());
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        loginOut = event;
    }

    @Test
    public void expiredTokenSignsTheUserOut() {
        // Registration lasts only for this test and is undone in finally, so the subscriber does
        // not carry over into other tests.
        EventBus.getDefault().register(this);
        try {
            api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"10002\",\"msg\":\"expired\"}");
            send();
            // onResponse still receives the bean, and the sign-out happens alongside it, so the
            // test waits separately for the stored user to be removed.
            waitFor(() -> answer.get() != null);
            waitFor(() -> DaoUtils.getInstance().quaryAll(UserInfo.class).isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(DDApplication.getInstance().isLogin());
        assertNotNull(loginOut);
        // Signing out also starts LoginActivity from the application context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
