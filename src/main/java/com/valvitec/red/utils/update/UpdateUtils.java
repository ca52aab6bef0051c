/*
 * Sets up and starts an app-update flow through UpdateAppUtils. Callers pass an Activity to
 * getInstance, chain setters for the apk URL, content, force flag and version name, and then call
 * init. init builds an UpdateConfig and a custom-layout UiConfig and hands both to update() with
 * four listeners. Settings live on the one shared instance, so values from an earlier chain
 * persist until overwritten. The listeners store a cancel flag, handle a failed MD5 check and put
 * the version name into the dialog title.
 */
package com.valvitec.red.utils.update;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.valvitec.red.R;
import com.valvitec.red.files.FilesUtils;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.DDApplication;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class UpdateUtils {
    /**
     * Created once, eagerly; every getInstance call returns this same object.
     */
    private static UpdateUtils INSTANCE = new UpdateUtils();
    /**
     * Static, so each getInstance call replaces it for all later uses, including the MD5 callback
     * that runs after the download.
     */
    public static Activity mActivity;   //上下文
    private String apkUrl;  //apk路径
    private String updateTitle; //更新标题
    private String updateContent;   //更新内容
    /**
     * Passed to UpdateConfig.setForce in init; stays false unless setIsFocus is called.
     */
    private boolean isFocus=false;  //是否强制更新
    private String versionName; //新的版本名称
    /**
     * Assigned only when the library builds the custom dialog view.
     */
    private TextView version_text;  //更新标题


    /**
     * 创建与get对象
     */
    public static UpdateUtils getInstance(Activity mActivity){
        UpdateUtils.mActivity=mActivity;
        return UpdateUtils.INSTANCE;
    }

    /**
     * Apk路径
     */
    public UpdateUtils setApkUrl(String apkUrl){
        this.apkUrl=apkUrl;
        return this;
    }

    /**
     * 版本更新标题
     */
    public UpdateUtils setUpdateTitle(String updateTitle){
        this.updateTitle=updateTitle;
        return this;
    }

    /**
     * 版本更新内容
     */
    public UpdateUtils setUpdateContent(String updateContent){
        this.updateContent=updateContent;
        return this;
    }

    /**
     * 版本更新是否强制
     */
    public UpdateUtils setIsFocus(boolean isFocus){
        this.isFocus=isFocus;
        return this;
    }

    /**
     * 新版本的版本号
     */
    public UpdateUtils setVersionNames(String versionNames){
        this.versionName=versionNames;
        return this;
    }


    /**
     * 初始化&更新
     */
    public UpdateUtils  init(){
        // A fresh config is built on every init call.
        UpdateConfig config = new UpdateConfig();
        config.isDebug();
        config.setForce(isFocus);
        config.setDownloadBy(257);                      //下载方式
        // Turning MD5 checking on is what makes the library call the Md5CheckResultListener below.
        config.setNeedCheckMd5(true);                   //是否需要检查md5
        config.setAlwaysShowDownLoadDialog(true);       //使用库中自带的下载进度条界面

        //通知栏配置
        config.setShowNotification(false);              //下载过程中是否在通知栏显示
        config.setShowDownloadingToast(false);          //下载的时候是否进行toast提示
        config.setNotifyImgRes(R.mipmap.ic_launcher);   //下载时Notification的图标

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");                   //设置自定义弹窗
        // With the "CUSTOM" type the library inflates this layout, and onInitUpdateUi then looks
        // up its title view.
        uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);

        UpdateAppUtils.getInstance().apkUrl(apkUrl)
                .updateContent(updateContent)
                .updateConfig(config)
                .uiConfig(uiConfig)
                .setCancelBtnClickListener(new OnBtnClickListener() {   // 设置取消按钮的点击事件
                    @Override
                    public boolean onClick() {
                        // Stores true under "isCancel" in application-scoped preferences.
                        PreferenceUtils.setPrefBoolean(DDApplication.getInstance(),"isCancel",true);
                        PreferenceUtils.getPrefBoolean(DDApplication.getInstance(),"isCancel",false);
                        // Returning false leaves the cancel click to the library's default
                        // handling.
                        return false; //是否自行处理点击事件
                    }
                }).setMd5CheckResultListener(new Md5CheckResultListener() {                                 //md5检验结果
                    @Override
                    public void onResult(boolean isSuccess) {
                        // Only a failed check acts; a successful check does nothing here.
                        if(!isSuccess){
                            try {
                                // Deletes the contents of the apk download directory, shows a
                                // toast and finishes the top activity; an exception stops the
                                // remaining steps and is only printed.
                                FileUtils.deleteFilesInDir(FilesUtils.getSDPath(mActivity) + FilesUtils.RESOURCES_APK);//删除下载的apk文件
                                DDToast.makeText(mActivity,"apk检验不一致");
                                ActivityUtils.getTopActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setOnInitUiListener(new OnInitUiListener() {
                    @Override
                    public void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig) {
                        //获取自定义布局中的控件并设置相关属性
                        try {
                            version_text=(TextView)view.findViewById(R.id.tv_update_title);
                            // For versionName "2.1" the title reads "更新啦！(2.1)"; a null
                            // versionName gives "(null)".
                            version_text.setText("更新啦！("+versionName+")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setUpdateDownloadListener(new UpdateDownloadListener() {
                    // All four download callbacks are empty, and progress is shown by the
                    // library's own dialog enabled above.
                    @Override
                    public void onDownload(int progress) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onFinish() {
                    }
                    @Override
                    public void onStart() {
                    }
                }).update();
        // Returns the shared instance after update() has been started.
        return this;
    }
}
