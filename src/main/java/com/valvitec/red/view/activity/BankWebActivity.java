/*
 * Shows a web page in a WebView and lets that page talk to the app. The page's URL comes from the
 * intent extras with an orderId query parameter added. Script on the page reaches this activity as
 * "android" to fetch the logged-in user's token, open login, or close the window and move to
 * another screen. The WebViewClient records each page start in currentUrl. The token bridge and
 * the camera and geolocation handlers check that URL's host against the home URL. A file request
 * from the page is held until the picture selector returns a result or is cancelled, and a login
 * event reloads the page.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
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
 * Lets the PermissionsDispatcher library generate BankWebActivityPermissionsDispatcher, which
 * wraps getCameraPer in a CAMERA permission check and routes the outcome to the annotated handlers
 * below.
 */
@RuntimePermissions
public class BankWebActivity extends BaseActivity {

    /**
     * Starts as the base URL from the extras and becomes the full URL once getUrl runs; isHomeHost
     * compares hosts against it, so host checks return false until it is set.
     */
    private String home_url = "";
    private String home_title = "";
    private String orderId = "";
    private Bundle bundle;
    /**
     * Callback for the single-Uri file chooser; it stays set until upload or cancel_upload
     * delivers a value and clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback for the Uri-array file chooser, held and cleared the same way as uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uris built from the last picture selection, which upload hands to whichever callback is
     * pending.
     */
    private Uri[] uri;
    /**
     * This is volatile because onPageStarted writes it on the UI thread, while JavascriptInterface
     * methods such as getThirdToken read it on the WebView's own background thread.
     */
    private volatile String currentUrl;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.iv_finish)
    TextView ivFinish;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    /**
     * Holds the page's pending media request so getCameraPer can grant or deny it after the
     * runtime CAMERA check.
     */
    private PermissionRequest permissionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_web);
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy and is what lets onEvent receive
        // login events.
        EventBus.getDefault().register(this);

        // The extras may be null or lack "title"; home_title then stays empty and executeTitle
        // falls back to the page title.
        try {
            Bundle extras = getIntent().getExtras();
            /*参数*/
            bundle = extras;
            if (bundle != null) {
                if (bundle.containsKey("title")) {
                    home_title = bundle.getString("title", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must run after bundle is assigned, because initWebView calls getUrl, which reads
        // bundle.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        initWebView();
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setGeolocationEnabled(true);

        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Only methods marked @JavascriptInterface are callable from the page's script, through
        // the name "android".
        mWebView.addJavascriptInterface(this, "android");
        /*加载URL*/
        currentUrl = getUrl();
        mWebView.loadUrl(currentUrl);
    }

    @JavascriptInterface
    public String getThirdToken() {
        if (ddApplication.isLogin() && isHomeHost(currentUrl)) {
            return GsonUtils.toJson(new TokenInfo(ddApplication.getUser_2().getToken(), ddApplication.getUser_2().getUser_id()));
        }
        return GsonUtils.toJson("");
    }

    @JavascriptInterface
    public void goThirdLogin() {
        showActivity(this, LoginActivity.class);
    }

    @JavascriptInterface
    public void closeThirdWindow(String str) {
        if (TextUtils.isEmpty(str)) {
            exit();
        } else if (str.equals("wz_apply")) {
            exit();
        } else if (str.equals("wz_draw")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            showActivity(this, TiKuanLoadingActivity.class, bundle);
        } else if (str.equals("wz_open")) {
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
                // Reads the last character to tell whether the URL already ends in "?".
                String str = home_url.substring(home_url.length() - 1, home_url.length());
                if (str.equals("?")) {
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

    /**
     * The title comes from the extras title first, then the page title, then the app name. The
     * close control is shown only while the WebView has history to go back to.
     */
    public void executeTitle(String str) {
        if (!TextUtils.isEmpty(home_title)) {
            toolbarTitle.setText(home_title);
        } else if (!TextUtils.isEmpty(str)) {
            toolbarTitle.setText(str);
        } else {
            toolbarTitle.setText(getResources().getString(R.string.app_name));
        }

        if (!mWebView.canGoBack()) {
            ivFinish.setVisibility(View.GONE);
        } else {
            ivFinish.setVisibility(View.VISIBLE);
        }
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {

            // The bar is visible while loading and hidden once progress reaches 100.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        // This has no @Override and takes a single-Uri callback. It first resolves any earlier
        // pending callback with null, then stores the new one and opens the selector.
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            cancel_upload();
            Log.i("testaaa", "openFileChooser");
            uploadMessage = valueCallback;
            permissionResuest();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Log.i("testaaa", "onShowFileChooser");
            uploadMessageAboveL = valueCallback;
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
        public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
            Log.i("testaaa", "onJsAlert");
            return super.onJsAlert(webview, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Requests from an origin outside the home host are denied at once. Others are stored,
            // and the camera permission check runs only if resources are listed.
            if (!isHomeHost(request.getOrigin().toString())) {
                request.deny();
                return;
            }
            permissionRequest = request;
            if (permissionRequest.getResources().length > 0) {
               BankWebActivityPermissionsDispatcher.getCameraPerWithPermissionCheck(BankWebActivity.this);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Grants location only to the home host; passing false for retain means the decision
            // is not remembered, so later requests prompt again.
            callback.invoke(origin, isHomeHost(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Returning false lets the WebView load every navigation itself, inside this activity.
            Log.i("test", "shouldOverrideUrlLoading url1=" + webResourceRequest.getUrl().toString());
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
            // Updated on every page start, so navigating to another host makes getThirdToken
            // return the empty value.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("test", "onPageFinished url=" + url);

            super.onPageFinished(view, url);

            // The title is applied after load, when view.getTitle() holds the page title.
            executeTitle(view.getTitle());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.i("test", "onReceivedSslError");
            // default handling cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Sends the whole array to the array callback and only the first Uri, or null, to the
     * single-Uri one. Each callback is cleared so it is answered only once.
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

    /**
     * Answering null tells the WebView that no file was chosen, which lets the page open a chooser
     * again.
     */
    public void cancel_upload() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuggessEvent loginSuggessEvent) {
        // Reloading lets the page call getThirdToken again now that a login has happened.
        mWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and finishes the activity only when there is none;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mWebView.canGoBack()) {
                finish();
            } else {
                mWebView.goBack();
            }
            return true;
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
        // Destroys the WebView here, after super.onDestroy(), and skips this when the view is
        // null.
        if (mWebView != null) {
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    void getCameraPer() {
        if (permissionRequest != null) {
            if (permissionRequest.getResources().length > 0) {
                for (String resource : permissionRequest.getResources()) {
                    if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                        permissionRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                        return;
                    }
                }
                permissionRequest.deny();
            }
        }
    }

    @SuppressLint("NewApi")
    @OnPermissionDenied({Manifest.permission.CAMERA})
    void permissionDenied() {
    }


    @SuppressLint("NewApi")
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void neverAskAgain() {
        String[] permissions = {
                Manifest.permission.CAMERA
        };

        new PermissionDialog(BankWebActivity.this, null, permissions).show();
    }

    private void permissionResuest() {
        // Configures a single-pick selector with camera and compression on and cropping off.
        // Results go to upload and a cancel goes to cancel_upload, so the pending page callback is
        // always answered.
        PictureSelectorUtils.getInstance(BankWebActivity.this)
                .setIsCircleCrop(false)
                .setIsCompress(true)
                .setIsSingle(true)
                .setIsCrop(false)
                .setIsCamera(true)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectLists) {
                        selectList = selectLists;

                        // The array is sized to the selection count, so an empty selection
                        // delivers an empty array to the array callback and null to the single-Uri
                        // one.
                        uri = new Uri[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            // The file path is the compressed copy, which setIsCompress(true)
                            // above asks the selector to produce.
                            File compressPath = new File(selectList.get(0).getCompressPath());
                            uri[i] = Uri.fromFile(compressPath);
                            Log.i("testaaa", "   url = " + compressPath.getPath());
                        }
                        upload();
                    }

                    @Override
                    public void onCancel() {
                        cancel_upload();
                    }
                })
                .init();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls getCameraPer,
        // permissionDenied or neverAskAgain.
        BankWebActivityPermissionsDispatcher.onRequestPermissionsResult(BankWebActivity.this, requestCode, grantResults);
    }
}
