/*
 * Base for the app's fragments. It restores and saves app data through PhoneInfo, runs lazy
 * loading from visibility changes, and offers launch and loading-dialog helpers.
 * setUserVisibleHint and onViewCreated together call loadDataOnce the first time the fragment is
 * visible with a view, then onVisible or onInVisible on later changes. onResume also calls
 * onVisible once data has loaded. All fragments share one static loading dialog, separate from
 * BaseActivity's, and onDestroy drops it only when its owning activity is finishing or changing
 * configuration.
 */
package com.valvitec.red.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.valvitec.red.dialog.LoadingDialog;
import com.valvitec.red.utils.PhoneInfo;

public class BaseFragment extends SimpleImmersionFragment {
    /**
     * Extra key under which showFragmentForActivityResult stores the target class.
     */
    private static final String FRAGMENT = "fragment";
    /**
     * Set only by loadDataOnce and never reset, so a recreated view does not load again.
     */
    protected boolean mHasLoadedData = false;//是否已经调用过懒加载
    private boolean mIsVisible = false;
    /**
     * Guards setUserVisibleHint, which would otherwise run load and visibility callbacks before
     * the views exist.
     */
    private boolean mIsViewCreated;//保存View是否已经被创建
    private static LoadingDialog mDialog;

    /**
     * Fragment恢复的时候恢复保存的数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores before super.onCreate. Any failure, including a null activity, is caught and
        // printed so creation continues.
        try {
            DDApplication ddApplication = (DDApplication) getActivity().getApplication();
            if (ddApplication != null && savedInstanceState != null) {
                // Restores only when the saved bundle holds a non-empty "token", unlike
                // BaseActivity, which restores for any non-null bundle.
                if (!TextUtils.isEmpty(savedInstanceState.getString("token"))) {//如果不为空,恢复数据
                    PhoneInfo.reStoreData(ddApplication, savedInstanceState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;

        // Replays the current hint now that the view exists; a page hinted visible before its view
        // was created loads here.
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * View 是否已经被创建
     */
    public boolean isViewCreated() {
        return mIsViewCreated;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Fragment 保存状态的时候保存重要数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Exceptions, including a null activity, are caught so that saving state cannot crash the
        // fragment.
        try {
            super.onSaveInstanceState(outState);
            DDApplication ddApplication = (DDApplication) getActivity().getApplication();// 得到当前程序的全局变量
            if (ddApplication != null) {
                PhoneInfo.onSaveData(outState, ddApplication);// 保存重要的数据
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 可见性变化：第一次可见时加载数据，之后回调 onVisible() / onInVisible()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mIsViewCreated) return;//如果控件没创建,不执行下面的步骤
        // For example, the first visible hint calls loadDataOnce, the next visible hint calls
        // onVisible, and a hidden hint calls onInVisible.
        if (isVisibleToUser && !mHasLoadedData) {//可见，并且没有加载过
            loadDataOnce();
        } else if (isVisibleToUser) {//可见，并且已经加载过
            onVisible();
        } else {//隐藏
            onInVisible();
        }
    }

    /**
     * 只有第一次可见的时候回掉到这里
     */
    public void loadDataOnce() {
        // Overrides must call super, or mHasLoadedData stays false and every visible hint calls
        // loadDataOnce again.
        mHasLoadedData = true;
        mIsVisible = true;
    }

    /**
     * 从第二次可见时回调
     */
    protected void onVisible() {
        mIsVisible = true;//显示的时候
    }

    protected void onInVisible() {
        mIsVisible = false;//隐藏的时候
    }

    @Override
    public void onResume() {//在切换到前台时候调用！
        super.onResume();
        // Runs whatever the current hint is, so any loaded fragment gets onVisible when its
        // activity resumes.
        if (mHasLoadedData) {
            onVisible();//当可见时，且数据加载过了
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initImmersionBar() {
    }

    public void exit() {
        getActivity().finish();
    }

    public static void showActivity(Context context, Class<?> c) {
        showActivity(context, c, null);
    }

    /**
     * 跳转Activity
     */
    public static void showActivity(Context context, Class<?> c, Bundle bundle) {
        try {
            // Exceptions from building or starting the intent, such as ActivityNotFoundException,
            // are printed and swallowed.
            Intent intent = new Intent(context, c);
            // 在新任务中启动，且不显示在最近任务列表中
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (bundle != null)
                intent.putExtras(bundle);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转Activity
     */
    public static void showActivity(Fragment fragment, Context context, Class<?> targetActivity, int requestCode, Bundle bundle) {
        // A null context or target class returns without launching anything.
        if (context == null || targetActivity == null) return;
        try {
            Intent intent = new Intent(context, targetActivity);
            // No new task here: a result is only delivered within the caller's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            if (bundle != null)
                intent.putExtras(bundle);
            // The result is delivered to this fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        showLoadingDialog(getActivity(), "", "0");
    }

    public void showLoading(String msg) {
        showLoadingDialog(getActivity(), msg, "0");
    }

    public void showSuggess() {
        // Dismisses the dialog from an earlier showLoading call, if there is one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(getActivity(), "", "1");
    }

    public void showSuggess(String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(getActivity(), msg, "1");
    }

    public void showFailed() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(getActivity(), "", "2");
    }

    public void showFailed(String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();//取消在执行
        }
        showLoadingDialog(getActivity(), msg, "2");
    }

    /**
     * 获取LoadingDialog对象
     */
    public LoadingDialog showLoadingDialog(Context context, String msg, String type) {
        // A dialog still up is closed first; once its reference is replaced it could never be.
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
        // Unlike BaseActivity, this dismisses without an isShowing check, which is harmless
        // because dismissing a hidden Dialog does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void initUi() {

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
        // context must be a FragmentActivity; the result goes to the activity, not to a fragment.
        Intent intent = new Intent(context, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((FragmentActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 从Fragment跳转Activity并返回结果，目标类同时作为 "fragment" 参数传递
     */
    public static void showFragmentForActivityResult(Fragment fragment, Class<?> c, int requestCode, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A Class is Serializable, so the target class itself travels as the "fragment" extra for
        // the started activity to read.
        intent.putExtra(FRAGMENT, c);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        // Needs a Looper on the calling thread, as new Handler() binds to it.
        new Handler().postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroyView() {
        // Cleared so later setUserVisibleHint calls are ignored until onViewCreated runs again.
        mIsViewCreated = false;//view被销毁的时候重置标记
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the dialog only when its activity goes away, so a sibling fragment's dialog
        // stays up while that activity lives.
        Activity activity = getActivity();
        if (mDialog != null && activity != null && mDialog.getOwnerActivity() == activity
                && (activity.isFinishing() || activity.isChangingConfigurations())) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
