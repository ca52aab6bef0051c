/*
 * Shows a web page in a WebView, loading an address from the launching intent with the order id
 * added as a query parameter, and links that page to the app. Page scripts call the activity
 * through a JavaScript interface named "android" to get the login token, open login, or close the
 * window and move to a follow-up screen. File chooser requests from the page are served by the
 * picture selector and answered through upload or cancel_upload. Camera capture requests from the
 * page go through the runtime camera permission check before they are granted. The host of
 * home_url gates both the token, checked against currentUrl, and capture requests, checked against
 * their origin.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.TokenInfo;
import com.valvitec.red.dialog.PermissionDialog;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.activity.credit.OpenResultsActivity;
import com.valvitec.red.view.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The camera methods below are reached through BankWebActivity2PermissionsDispatcher, so
 * onRequestPermissionsResult must forward to it.
 */
@RuntimePermissions
public class BankWebActivity2 extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.iv_finish)
    TextView ivFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar; // 加载进度

    /**
     * Intent extras read in onCreate; getUrl reads them again, so they must be set before initUi
     * runs.
     */
    private Bundle bundle;
    /**
     * Rebuilt by getUrl with the orderId query added; isHomeHost compares hosts against it.
     */
    private String home_url = "";
    /**
     * Title from the intent; when non-empty it overrides every page title in executeTitle.
     */
    private String home_title = "";
    /**
     * Pending single-Uri callback from openFileChooser, cleared once upload or cancel_upload
     * answers it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser, answered and cleared the same way.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Files from the latest selector result, handed to whichever callback is pending.
     */
    private Uri[] uri;
    /**
     * Latest page capture request that passed the host check; getCameraPer answers it once camera
     * permission is held.
     */
    private PermissionRequest permissionRequest;
    /**
     * Order id from the intent, added to the URL and passed on when the page closes with wz_draw.
     */
    private String orderId = "";
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * URL of the page last started; volatile because getThirdToken reads it on the JavaScript
     * bridge thread, not the main thread.
     */
    private volatile String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_web);
        ButterKnife.bind(this);
        // Unregistered in onDestroy; while registered, a LoginSuggessEvent reloads the page.
        EventBus.getDefault().register(this);
        // Missing extras leave home_title empty, so executeTitle falls back to the page title.
        try {
            bundle = getIntent().getExtras();
            if (null != bundle && bundle.containsKey("title")) {
                home_title = bundle.getString("title", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come after bundle is read, since initWebView calls getUrl, which reads it.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        initWebView();
    }

    private void initWebView() {
        WebSettings mWs = mWebView.getSettings();

        mWs.setUseWideViewPort(true);
        mWs.setLoadWithOverviewMode(true);

        mWs.setSupportZoom(true);
        mWs.setBuiltInZoomControls(true);
        mWs.setDisplayZoomControls(false);

        mWs.setDomStorageEnabled(true);
        mWs.setDatabaseEnabled(true);
        // Cached copies are used whenever present, even if expired; the network is used only on a
        // miss.
        mWs.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWs.setAllowFileAccess(true);
        mWs.setJavaScriptCanOpenWindowsAutomatically(true);
        mWs.setLoadsImagesAutomatically(true); /*支持自动加载图片*/
        mWs.setDefaultTextEncodingName("utf-8");/*设置编码格式*/
        mWs.setJavaScriptEnabled(true);
        // Page audio and video may start without a user tap.
        mWs.setMediaPlaybackRequiresUserGesture(false);

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Page scripts reach the @JavascriptInterface methods below as window.android.
        mWebView.addJavascriptInterface(this, "android");
        // Set before loading so getThirdToken has a URL to check even before onPageStarted fires.
        currentUrl = getUrl();
        mWebView.loadUrl(currentUrl);
    }

    /**
     * Returns the token and user id as JSON only when the user is logged in and the current page
     * is on home_url's host; otherwise it returns the JSON form of an empty string.
     */
    @JavascriptInterface
    public String getThirdToken() {
        if (ddApplication.isLogin() && isHomeHost(currentUrl)) {
            return GsonUtils.toJson(new TokenInfo(ddApplication.getUser_2().getToken(), ddApplication.getUser_2().getUser_id()));
        } else {
            return GsonUtils.toJson("");
        }
    }

    @JavascriptInterface
    public void goThirdLogin() {
        showActivity(this, LoginActivity.class);
    }

    /**
     * Empty type and wz_apply just exit; wz_draw opens TiKuanLoadingActivity with the order id and
     * wz_open opens OpenResultsActivity before exiting; any other type also exits.
     */
    @JavascriptInterface
    public void closeThirdWindow(String type) {
        if (TextUtils.isEmpty(type)) {
            exit();
        } else if (type.equals("wz_apply")) {
            exit();
        } else if (type.equals("wz_draw")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            showActivity(this, TiKuanLoadingActivity.class, bundle);
        } else if (type.equals("wz_open")) {
            showActivity(this, OpenResultsActivity.class);
        }
        exit();
    }

    public String getUrl() {
        try {
            home_url = bundle.getString("home_url");
            if (bundle.containsKey("order_id")) {
                orderId = bundle.getString("order_id");
            }
            if (home_url.contains("?")) {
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

    private boolean isHomeHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(home_url)) {
            return false;
        }
        String host = Uri.parse(home_url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar shows while loading and hides at 100.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        // Any callback still pending is answered with null first, and then this callback is stored
        // and the selector opened.
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            cancel_upload();
            Log.i("testaaa", "openFileChooser");
            uploadMessage = valueCallback;
            permissionResuest();
        }

        // Returning true means the callback must be answered later, which upload or cancel_upload
        // does.
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            Log.i("testaaa", "onShowFileChooser");
            uploadMessageAboveL = filePathCallback;
            Log.i("testaaa", "onShowFileChooser222");
            permissionResuest();
            return true;
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            Log.i("testaaa", "onPermissionRequestCanceled");
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.i("testaaa", "onJsAlert");
            return super.onJsAlert(view, url, message, result);
        }

        // Requests from another host are denied at once. Otherwise the request is kept, and if it
        // names any resource the camera permission check runs.
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (!isHomeHost(request.getOrigin().toString())) {
                request.deny();
                return;
            }
            permissionRequest = request;
            if (permissionRequest.getResources().length > 0) {
                BankWebActivity2PermissionsDispatcher.getCameraPerWithPermissionCheck(BankWebActivity2.this);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i("test", "shouldOverrideUrlLoading url1=" + request.getUrl().toString());
            // Returning false lets the WebView load every link itself.
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.i("test", "shouldInterceptRequest url=" + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("test", "shouldOverrideUrlLoading url2=" + url);
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("test", "onPageStarted url=" + url);
            // Tracks the page being loaded, so getThirdToken checks the page now shown.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("test", "onPageFinished url=" + url);
            super.onPageFinished(view, url);
            // Runs after each page finishes, so the title and close control follow navigation.
            executeTitle(view.getTitle());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.i("test", "onReceivedSslError");
            // A certificate error cancels the load instead of going ahead.
            handler.cancel(); // 证书错误时取消请求
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Title order is the intent title, then the page title, then the app name. The close control
     * shows only when there is history to go back through.
     */
    public void executeTitle(String title) {
        if (!TextUtils.isEmpty(home_title)) {
            toolbarTitle.setText(home_title);
        } else if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        } else {
            toolbarTitle.setText(getResources().getString(R.string.app_name));
        }
        if (!mWebView.canGoBack()) {
            ivFinish.setVisibility(View.GONE);
        } else {
            ivFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The array callback gets every picked Uri and the single callback gets the first or null.
     * Each is cleared after use, so it is answered only once.
     */
    public void upload() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(uri);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri != null && uri.length > 0 ? uri[0] : null);
            uploadMessage = null;
        }
    }

    public void cancel_upload() {
        if (uploadMessageAboveL != null) {
            // Null tells the page that nothing was picked.
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    //如果有活动注册了此类，事件会被传递到onEvent方法中处理。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent myEvent) {
        // Loads the page again now that the user is logged in, so getThirdToken can return the
        // token.
        mWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history and finishes the activity only from its first page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mWebView.canGoBack()) {// 表示按返回键 时的操作
                finish();
            } else {
                mWebView.goBack();
            }
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached only while camera permission is held. Grants just video capture when the page asked
     * for it, even if other resources were listed; otherwise denies the whole request.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void getCameraPer() {
        if (null != permissionRequest && permissionRequest.getResources().length > 0) {
            for (String resource : permissionRequest.getResources()) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    permissionRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                    return;
                }
            }
            permissionRequest.deny();
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void permissionDenied() {

    }

    /**
     * When the system will no longer prompt, a PermissionDialog listing the camera permission is
     * shown.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void neverAskAgain() {
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
        PermissionDialog mPermissionDialog = new PermissionDialog(this, null, mPermissionList);
        mPermissionDialog.show();
    }

    /**
     * Opens the picture selector for one compressed image, with camera allowed and no crop. A
     * result fills uri and answers the pending callback; a cancel answers it with null.
     */
    private void permissionResuest() {
        PictureSelectorUtils.getInstance(BankWebActivity2.this)
                .setIsCircleCrop(false)
                .setIsCompress(true)
                .setIsSingle(true)
                .setIsCrop(false)
                .setIsCamera(true)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectList = result;
                        uri = new Uri[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            File file = new File(selectList.get(0).getCompressPath());
                            uri[i] = Uri.fromFile(file);
                            Log.i("testaaa", "   url = " + file.getPath());
                        }
                        upload();
                    }

                    @Override
                    public void onCancel() {
                        cancel_upload();
                    }
                }).init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher call getCameraPer, neverAskAgain or permissionDenied.
        BankWebActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
