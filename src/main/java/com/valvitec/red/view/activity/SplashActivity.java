/*
 * Runs at launch. It closes itself if it was started from the launcher into a task that already
 * has other activities. Otherwise it loads the stored user, requests the home page type, and
 * requests the splash ad. Routing waits in readPersonInfo until the ad request returns or fails,
 * so advBean is settled first. A privacy dialog appears until the user agrees. After agreement,
 * agreeProtocol starts the third-party SDKs and opens the ad screen, the first-run navigation
 * screen, or the home screen. The home-type request only caches its result and never delays
 * routing.
 */
package com.valvitec.red.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valvitec.red.R;
import com.valvitec.red.bean.HomePageType;
import com.valvitec.red.bean.ScreenAdvBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.dialog.PrivacyDialog;
import com.valvitec.red.files.FilesUtils;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SplashActivity extends Activity {
    /**
     * Set only when the ad response passes every check. Non-null sends agreeProtocol to the ad
     * screen.
     */
    private ScreenAdvBean.DataBean advBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When not the task root and launched with ACTION_MAIN plus CATEGORY_LAUNCHER, the app
            // is already running. Finishing here brings the existing task back instead of
            // restarting the splash flow.
            if (!isTaskRoot()) {
                Intent mainIntent = getIntent();
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;// finish掉该Activity
                }
            }
        } catch (Exception e) {
        }
        ImmersionBarUtils.initTranslBar(this);
        FilesUtils.mkdirs(getApplicationContext());
        initGreenDao();
        getAdvUrl();
    }


    private void initGreenDao() {
        try {
            List<UserInfo> userList = UserDaoUtils.getInstance().queryAllUser();
            // Only the first stored user is used. An empty table gets a fresh UserInfo instead.
            if (userList.size() > 0) {
                DDApplication.getInstance().setUser(userList.get(0));
            } else {
                DDApplication.getInstance().setUser(new UserInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after setUser, so isLogin in startGetHomeType sees the stored user.
        startGetHomeType();
    }

    /**
     * "status":1 //是否显示广告，0:不显示 1:显示
     * "ad":""  // 广告url
     */
    public void getAdvUrl() {
        HashMap<String, Object> map = new HashMap<>();
        // The ad request sends no parameters.
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SCREEN_AD, new FastCallback<ScreenAdvBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed ad request still moves on, just without an ad.
                readPersonInfo();
            }

            @Override
            public void onResponse(ScreenAdvBean response, int id) {
                // Shows the ad only when the response is non-null, its code is "0", data is
                // present, and status is 1. Every other case goes on without one.
                if (response!=null&&response.getCode().equals("0")&&response.getData()!=null&&response.getData().getStatus()==1){
                    advBean = response.getData();
                    readPersonInfo();
                }else {
                    readPersonInfo();
                }
            }

           
        });
    }


    public void startGetHomeType() {
        Map<String, Object> map = new HashMap<>();
        if (DDApplication.getInstance().isLogin()) {
            // user_id is added only for a logged-in user.
            map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.HOME_PAGE_TYPE, new FastCallback<HomePageType>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only reports the error. Nothing else in this class waits on this
                // request.
                ErrorHelper.getMessage(id, e.getMessage(), SplashActivity.this);
            }

            @Override
            public void onResponse(HomePageType response, int id) {
                if (response != null && response.getCode().equals("0")) {
                    // The data is cached as JSON under the key home_page_type.
                    PreferenceUtils.setPrefString(SplashActivity.this, "home_page_type", new Gson().toJson(response.getData()));
                }
            }

        });
    }

    private void readPersonInfo() {
        // Defaults to false, so the dialog appears until agreement has been saved once.
        boolean isAgreeProtocol = PreferenceUtils.getPrefBoolean(this, "isAgreeProtocol", false);
        if (!isAgreeProtocol) {
            new PrivacyDialog(this, new PrivacyDialog.OnPrivacyListener() {
                @Override
                public void onOpenProtocol() {
                    Intent it = new Intent(SplashActivity.this, WebActivity.class);
                    Bundle bu = new Bundle();
                    bu.putString("title", "隐私政策");
                    bu.putString("home_url", InterFaceConst.BASEURL + "dist/privacy_protocol.html");
                    it.putExtras(bu);
                    startActivity(it);
                }

                @Override
                public void onAgree() {
                    // Agreement is saved before moving on, so later launches skip the dialog.
                    PreferenceUtils.setPrefBoolean(SplashActivity.this, "isAgreeProtocol", true);
                    agreeProtocol();
                }

                @Override
                public void onCancel() {
                    // Declining ends the whole process.
                    System.exit(0);
                }
            }).show();
        } else {
            agreeProtocol();
        }
    }

    private void agreeProtocol() {
        // Third-party SDKs are started only once the user has agreed.
        DDApplication.getInstance().initThridSDK();
        if(advBean!=null){
            Intent intent = new Intent(this,ScreenAdvActivity.class);
            intent.putExtra("adv_img",advBean.getAd());
            startActivity(intent);
            finish();
        }else {
            // A "version" preference still at its default "0" is treated as first entry and opens
            // the navigation screen.
            if (PreferenceUtils.getPrefString(this, "version", "0").equals("0")) {// 首次进入
                Intent intent = new Intent(SplashActivity.this, NavigateActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, HomeFragmentActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every route ends here, so each exit uses the splash in and out animations.
        overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }
}
