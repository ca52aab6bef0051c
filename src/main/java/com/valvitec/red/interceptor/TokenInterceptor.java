/*
 * An OkHttp interceptor that passes each request on unchanged and inspects the response. For
 * status 200 with a non-empty body, it buffers the whole body, reads a copy as text and parses it
 * with Gson into a ProtocolResultMsg. If the parsed code is "10002", it logs the user out. It
 * deletes the stored user, resets the application's user to an empty UserInfo, posts a
 * LoginOutEvent and opens LoginActivity. The original response is always returned, with its body
 * still unread for later consumers.
 */
package com.valvitec.red.interceptor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvitec.red.bean.ProtocolResultMsg;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.listener.LoginOutEvent;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.view.activity.LoginActivity;
import com.valvitec.red.view.base.DDApplication;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private Gson mGson;
    private DDApplication ac;
    private Context mcontext;
    private ProtocolResultMsg ss;

    public TokenInterceptor(Context _context) {
        mGson = new Gson();
        ss = null;
        mcontext = _context;
        ac = (DDApplication) _context.getApplicationContext();
    }


    @Override
    public Response intercept(Chain _chain) throws IOException {

        ProtocolResultMsg parsed = null;
        Request request = _chain.request();
        //检测token是否过期
        Response response = _chain.proceed(request);
        ResponseBody responseBody = response.body();
        try {

            BufferedSource source = responseBody.source();
            // Pulls the entire body into the source's buffer without consuming it.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            }

            // Reads from a clone, so the real buffer stays intact and the response body can still
            // be read downstream.
            String datastr = buffer.clone().readString(charset);
            if (!TextUtils.isEmpty(datastr) && response.code() == 200) {
                parsed = mGson.fromJson(datastr, ProtocolResultMsg.class);
            }

        } catch (Exception _e) {

        }

        ProtocolResultMsg result = parsed;
        if (result != null && isTokenExpired(result.getCode())) {
            LoginOut();
        }
        return response;
    }

    /**
     * 根据返回码，判断Token是否失效
     */
    private boolean isTokenExpired(String resp) {
        try {
            // Only the exact code string "10002" counts as expired; null or empty codes return
            // false.
            if(!TextUtils.isEmpty(resp) && resp.equals("10002")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void LoginOut() {
        try {
            // When isFastClick reports true, the whole logout is skipped. This keeps several
            // expired responses arriving close together from each relaunching the login screen.
            if(!FastClickUtils.isFastClick()){
                UserDaoUtils.getInstance().deleteuser(DDApplication.getInstance().getUser_2());
                DDApplication.getInstance().setUser(new UserInfo());
                EventBus.getDefault().post(new LoginOutEvent());
                Intent intent = new Intent(mcontext, LoginActivity.class);
                // Needed because mcontext may be a non-Activity context, and starting an activity
                // from such a context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mcontext.startActivity(intent);
            }

        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }


}
