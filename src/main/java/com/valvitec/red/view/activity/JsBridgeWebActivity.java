/*
 * Shows a web page inside an AgentWeb container whose WebView is a BridgeWebView, so page
 * JavaScript and Java can exchange messages, and it loads a bundled asset page rather than a URL
 * from the intent. A custom WebViewClient offers every URL to a BridgeWebViewClient first, so
 * bridge traffic is consumed before normal navigation. When the page asks for a file, its callback
 * is stored and answered later, either with the image chosen in the picture selector or with null
 * on cancel. The toolbar back button and the hardware back key step through web history before
 * closing. Login events reload the page, and lifecycle calls are forwarded to AgentWeb.
 */
package com.valvitec.red.view.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.indicator.CoolIndicatorLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JsBridgeWebActivity extends BaseActivity {

    /**
     * Assigned by the generated view binding when ButterKnife.bind runs in onCreate, so these are
     * null before that call.
     */
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.iv_finish)
    TextView ivFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    /**
     * Intent extras, read in onCreate and again in getUrl.
     */
    private Bundle bundle;
    private AgentWeb mAgentWeb;
    private String home_url = "";//要加载的url
    private String home_title = "";
    private String orderId = "";
    /**
     * Pending file-chooser callbacks: upload and cancel_upload use the single-Uri one below API 21
     * and the array one from API 21. Each chooser request first cancels any earlier one, so at
     * most one is live per path.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Result handed to the page, filled in the picker's onResult before upload is called.
     */
    private Uri[] uri;
    /**
     * Created in onCreate before getWebViewClient runs, because the anonymous client's
     * BridgeWebViewClient captures this field when it is constructed.
     */
    private BridgeWebView mBridgeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_agentweb);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEvent receives login events while the
        // activity exists.
        EventBus.getDefault().register(this);
        initUi();

        try {
            // getExtras returns null when the intent has no extras; containsKey then throws, and
            // the catch leaves home_title as "".
            bundle = getIntent().getExtras();
            if (bundle.containsKey("title")) {
                home_title = bundle.getString("title", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBridgeWebView = new BridgeWebView(this);
        CoolIndicatorLayout coolIndicatorLayout = new CoolIndicatorLayout(this);
        // The WebView passed in is mBridgeWebView, so AgentWeb drives the same instance the bridge
        // handlers are registered on.
        mAgentWeb = AgentWeb
                .with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .setCustomIndicator(coolIndicatorLayout) // 设置自定义的进度条
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())//设置 WebSettings
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(getWebViewClient())
                .setWebView(mBridgeWebView)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/jsbridge/demo.html");

        AgentWebConfig.debug();
        // Turns off the overscroll glow at the page edges.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Handles page calls to "submitFromWeb": every call gets the same fixed reply, whatever
        // data it carries.
        mBridgeWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, String callbackId, CallBackFunction function) {
                function.onCallBack("===dsfs");
            }

        });

        // Invokes the page handler "functionInJs" with that text as its data; the reply is
        // received and ignored.
        mBridgeWebView.callHandler("functionInJs", "new Gson().toJson(user)", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }

        });

        mBridgeWebView.send("hello");
    }

    /**
     * Clicks on iv_more and right_control also arrive here but match no case, so they do nothing.
     */
    @OnClick({R.id.back_layout, R.id.iv_finish, R.id.iv_more, R.id.right_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // back() returns false when there is no web history left, and only then is the
                // screen closed.
                if (!mAgentWeb.back()) {
                    exit();
                }
                break;
            case R.id.iv_finish:
                exit();
                break;
        }
    }

    /**
     * AgentWeb keeps a single WebViewClient, so this one forwards to a BridgeWebViewClient to keep
     * the bridge working.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            BridgeWebViewClient mBridgeWebViewClient =
                    new BridgeWebViewClient(mBridgeWebView);

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL the bridge client handles is consumed here, and the WebView does not
                // navigate to it.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload checks the bridge only from API 21; on older versions
                // it goes straight to the default handling.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl()
                            .toString())) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This client replaces the bridge client as the WebView's client, so the bridge
                // would never see page completion without this call.
                mBridgeWebViewClient.onPageFinished(view, url);//hook
            }
        };
    }

    /**
     * 方法描述：
     * 请求url
     */
    public String getUrl() {
        // The URL is reread from the bundle on each call, so repeated calls don't stack
        // parameters. For example, "a/b" becomes "a/b?orderId=7", "a/b?" becomes "a/b?orderId=7",
        // and "a/b?x=1" becomes "a/b?x=1&orderId=7". Without order_id the value is ""
        // ("a/b?orderId="). If home_url is absent, contains throws, the exception is caught, and
        // null is returned.
        try {
            home_url = bundle.getString("home_url");//要加载的url
            if (bundle.containsKey("order_id")) {
                orderId = bundle.getString("order_id");
            }
            if (home_url.contains("?")) {
                // Checks whether the last character is "?", so no extra "&" is put after a bare
                // query mark.
                if (home_url.substring(home_url.length() - 1, home_url.length()).equals("?")) {
                    home_url = home_url + "orderId=" + orderId;
                } else {
                    home_url = home_url + "&orderId=" + orderId;
                }
            } else {
                home_url = home_url + "?orderId=" + orderId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return home_url;
    }

    /**
     * Title priority: the title from the extras, then the argument, then the app name. The finish
     * button shows only while the WebView has history to go back to.
     */
    public void executeTitle(String title) {
        if (!TextUtils.isEmpty(home_title)) {
            toolbarTitle.setText(home_title);
        } else if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        } else {
            toolbarTitle.setText(getResources().getString(R.string.app_name));
        }
        if (!mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            ivFinish.setVisibility(View.GONE);
        } else {
            ivFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法描述：
     * 为文件上传设置当选
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            // Answers any earlier pending request with null before storing the new callback, so an
            // old callback is never left waiting.
            cancel_upload();
            uploadMessage = valueCallback;
            permissionResuest();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            cancel_upload();
            uploadMessageAboveL = filePathCallback;
            if (Build.VERSION.SDK_INT >= 21) {
                permissionResuest();
            }
            // Returning true tells the WebView the app will answer filePathCallback itself.
            return true;
        }

    };

    /**
     * @description 上传文件的请求
     */
    private void permissionResuest() {
        // Opens the selector for one image, with camera, crop and compression; its result goes to
        // upload and its cancel goes to cancel_upload.
        PictureSelectorUtils.getInstance(this).setIsCircleCrop(false).
                setIsCompress(true).setIsSingle(true).setIsCrop(true).setIsCamera(true).
                setmaxSelectNum(1).setResultCallback(
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectList = result;
                        // Builds a URI array the size of the result, with each slot taken from a
                        // compressed file path, and then delivers it to the waiting callback.
                        uri = new Uri[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            uri[i] =
                                    Uri.fromFile(new File(selectList.get(0).getCompressPath()));
                        }
                        upload();
                    }

                    @Override
                    public void onCancel() {
                        // Answers the page with null so the pending chooser request is closed.
                        cancel_upload();
                    }
                }).init();
    }

    /**
     * 设置回调
     */
    public void upload() {
        // Each callback is cleared after use, so a second upload or cancel does nothing until a
        // new chooser request arrives. Below API 21 only the first URI is sent.
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(uri);
                uploadMessageAboveL = null;
            }
        } else {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri[0]);
                uploadMessage = null;
            }
        }
    }

    /**
     * 取消回调
     */
    public void cancel_upload() {
        // Only the callback that matches the running API level is answered and cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        } else {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * @description 监听响应登录的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginSuggessEvent model) {
        // Runs on the main thread because of ThreadMode.MAIN, as WebView calls require; the reload
        // lets the page reflect the new login.
        mAgentWeb.getWebCreator().getWebView().reload();
    }

    /**
     * 方法描述：
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it goes back in web history, or closes the screen when
        // there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!mAgentWeb.back()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to AgentWeb so the WebView pauses and resumes with the
        // activity.
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; child views are removed before AgentWeb destroys the
        // WebView, and the EventBus registration from onCreate is released.
        mAgentWeb.getWebCreator().getWebView().removeAllViews();
        mAgentWeb.getWebLifeCycle().onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
