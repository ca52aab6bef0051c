/*
 * Base for the app's activities. It injects ARouter fields, keeps the DDApplication, restores and
 * saves app data through PhoneInfo, pins the font scale to its default, and offers static launch
 * helpers. All activities share one loading dialog through a static field: each show call
 * dismisses the current dialog and creates one owned by the calling activity. onDestroy releases
 * that dialog only if this activity owns it, and also cancels HTTP work tied to this activity.
 * ddApplication is set in onCreate, so it stays null until super.onCreate has run.
 */
package com.valvitec.red.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.dialog.LoadingDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.listener.LoginOutEvent;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.PhoneInfo;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends FragmentActivity {

    public DDApplication ddApplication;
    /**
     * Static, so one dialog is shared by every BaseActivity; it is separate from BaseFragment's
     * own static dialog.
     */
    private static LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);

        // Fills ARouter-annotated fields from the launching intent before any subclass code reads
        // them.
        ARouter.getInstance().inject(this);
        ddApplication = (DDApplication) getApplication();
        // A non-null bundle means the activity is being recreated; data is restored before the
        // subclass's onCreate continues.
        if (onSaveInstanceState != null) {//恢复数据
            PhoneInfo.reStoreData(ddApplication, onSaveInstanceState);
        }
        ImmersionBarUtils.initBaseBar(this);//沉浸式状态栏工具
    }

    /**
     * 防止 Activity 修改系统字体大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // For example, a system font scale of 1.3 is replaced by default settings, so text sizes
        // ignore the user's setting; at 1 nothing changes.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            createConfigurationContext(configuration);
        }
        return resources;
    }

    /**
     * 在销毁的时候,保存用户的信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Any exception is caught and printed so that saving state cannot crash the activity.
        try {
            super.onSaveInstanceState(outState);
            ddApplication = (DDApplication) getApplication();
            if (ddApplication != null) {//存入PhoneInfo这个类
                PhoneInfo.onSaveData(outState, ddApplication);//保存重要数据
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses; the base class never calls it, so each subclass calls it itself,
     * as SupperWithdrawActivity does from onCreate.
     */
    public void initUi() {

    }

    /**
     * 关闭当前Activity
     */
    public void exit() {
        this.finish();
    }

    /**
     * 跳转Activity
     */
    public static void showActivity(Context context, Class<?> c) {
        showActivity(context, c, null);
    }

    /**
     * 跳转Activity
     */
    public static void showActivity(Context context, Class<?> c, Bundle bundle) {
        // A null bundle starts the activity without extras.
        Intent intent = new Intent(context, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转Activity并返回结果
     */
    public static void showActivityForResult(Context context, Class<?> c, int requestCode) {
        showActivityForResult(context, c, null, requestCode);
    }

    /**
     * 跳转Activity并返回结果
     */
    public static void showActivityForResult(Context context, Class<?> c, Bundle bundle, int requestCode) {
        // context must be an Activity, or the cast below throws ClassCastException.
        Intent intent = new Intent(context, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //------------------------------loading模块开始-------------------------------//
    public void showLoading() {
        // Type "0" is the plain loading style; "1" and "2" are used by showSuggess and showFailed.
        showLoadingDialog(this, "", "0");
    }

    public void showLoading(String msg) {
        showLoadingDialog(this, msg, "0");
    }

    public void showSuggess() {
        // Dismisses the dialog from an earlier showLoading call, if there is one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(this, "", "1");
    }

    public void showSuggess(String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(this, msg, "1");
    }

    public void showFailed() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(this, "", "2");
    }

    public void showFailed(String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(this, msg, "2");
    }

    /**
     * 获取LoadingDialog对象
     */
    public LoadingDialog showLoadingDialog(Context context, String msg, String type) {
        // A new dialog is made on each call, and one still up is closed first. type is "0" from
        // showLoading, "1" from showSuggess and "2" from showFailed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new LoadingDialog(context, msg, type);
        // The owner lets onDestroy tell which activity's dialog this is.
        if (context instanceof Activity) mDialog.setOwnerActivity((Activity) context);
        mDialog.show();
        return mDialog;
    }

    /**
     * 取消显示加载的Loading圈
     */
    public void disLoadingDialog() {
        // Only hides the dialog; mDialog keeps its reference, so the owner check in onDestroy
        // still works.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    //------------------------------loading模块结束-------------------------------//

    public void outLogin() {
        // Deletes the stored user, swaps in an empty UserInfo, and posts LoginOutEvent; it does
        // not close this activity.
        UserDaoUtils.getInstance().deleteuser(DDApplication.getInstance().getUser_2());
        DDApplication.getInstance().setUser(new UserInfo());//重置用户对象
        EventBus.getDefault().post(new LoginOutEvent());
    }

    public void outResult() {
        // Same as outIntent: returns RESULT_OK with an empty intent, then finishes.
        setResult(RESULT_OK, new Intent());
        exit();
    }

    /**
     * 清除任务栈 跳转到指定的首页
     */
    public void goHomeActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        // NEW_TASK with CLEAR_TOP brings the home route forward and clears activities above it;
        // the extra "type" is "1", and this activity then finishes too.
        ARouter.getInstance().build("/wz/home/home_page").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).with(bundle).navigation();
        exit();
    }

    public void outIntent() {
        setResult(RESULT_OK, new Intent());
        exit();
    }


    public void postDelayed(Runnable runnable, long delayMillis) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks HttpRequestUtils to cancel work registered under this activity, which is the same
        // object passed to request calls.
        HttpRequestUtils.getInstance().cancel(this);
        // The owner check keeps a newer activity's dialog alive. For example, if B shows a dialog
        // and A is destroyed later, the owner is B, so A leaves the dialog alone.
        if (mDialog != null && mDialog.getOwnerActivity() == this) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
