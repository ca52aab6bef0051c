/*
 * Lets the user write a report about the user whose id arrives in the intent's "id" extra, attach
 * images, and submit it. Each picked image is uploaded on its own, and the value the server
 * returns is appended to bannerList, which the horizontal SelectImgAdapter shows and from which
 * its delete callback removes entries. On submit, the content must be non-empty. bannerList is
 * joined with commas into the "images" parameter and posted to COMPLAINT together with user_id and
 * content. Code 0 closes the screen; any other code shows the server message.
 */
package com.valvitec.red.view.activity.msg;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SelectImgAdapter;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.UploadFileBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FilePathUtils;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private SelectImgAdapter bannerAdapter;
    /**
     * Holds values returned by the upload endpoint, not local file paths. The adapter is given
     * this list, and each change here is followed by notifyDataSetChanged so the row redraws.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Read once in initUi and sent unchanged as user_id; it is null if the intent carries no "id"
     * extra.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_text.setText("举报");
        userId = getIntent().getStringExtra("id");
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerAdapter = new SelectImgAdapter(this, bannerList, 5);
        bannerAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                //权限判断
                if (PermissionUtils.hasSelfPermissions(ReportActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePicture();
                } else {
                    // Without read-storage permission the explanation dialog is shown first, and
                    // only its OK button leads on to takePicture; cancel does nothing.
                    showFilePreDialog();
                }
            }

            @Override
            public void delImg(int position) {
                // Removing the entry also drops it from the "images" parameter built later in
                // report.
                bannerList.remove(position);
                bannerAdapter.notifyDataSetChanged();
            }
        });
        recycler_view.setAdapter(bannerAdapter);
    }

    private void showFilePreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(ReportActivity.this, "是否允许访问相册权限，实现图片视频上传和存储");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @OnClick({R.id.back_layout, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_submit://提交
                // Only an empty field is rejected: text made of spaces passes TextUtils.isEmpty
                // and is submitted. Images are optional.
                if (TextUtils.isEmpty(edit_text.getText().toString())) {
                    DDToast.makeText(this, "请输入举报内容");
                    return;
                }
                report(userId);
                break;
        }
    }

    //选择图片
    private void takePicture() {
        // The picker is set to a single compressed image with no crop and no camera. Each pick
        // therefore makes one upload, and several images are collected by tapping add repeatedly.
        PictureSelectorUtils.getInstance(this)
                .setIsSingle(true)
                .setmaxSelectNum(1)
                .setIsCompress(true)
                .setIsCrop(false)
                .setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With the picker limited to one selection, the first entry is the only
                        // one.
                        LocalMedia localMedia = result.get(0);
                        String localImagePath;
                        // 图片是否被压缩
                        if (localMedia.isCompressed()) {
                            localImagePath = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {   // 图片是否被裁剪
                            localImagePath = localMedia.getCutPath();
                        } else {
                            localImagePath = localMedia.getPath();
                        }
                        if (FilePathUtils.isContent(localImagePath)) {
                            localImagePath = FilePathUtils.getRealFilePath(ReportActivity.this, Uri.parse(localImagePath));
                        }
                        startPostFile(new File(localImagePath));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).init();
    }

    /**
     * 上传文件
     */
    public void startPostFile(File file) {
        // The request carries no extra parameters; the file is sent under the form field "img".
        showLoading("上传中...");
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(params, this, "img", InterFaceConst.UPLOAD_FILE, file, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                disLoadingDialog();
                ErrorHelper.getMessage(code, e.getMessage(), ReportActivity.this);
            }

            @Override
            public void onResponse(UploadFileBean bean, int id) {
                disLoadingDialog();
                // A null body only dismisses the loading dialog, and nothing is added to the list.
                if (bean == null) {
                    return;
                }

                // Here the code is a string; only "0" adds the returned value, and other codes show
                // a failure message.
                switch (bean.getCode()) {
                    case "0":
                        // Values are appended in upload-finish order, which becomes their order in
                        // the joined "images" string.
                        bannerList.add(bean.getData());
                        bannerAdapter.notifyDataSetChanged();
                        break;
                    default:
                        DDToast.makeText(ReportActivity.this, "图片上传失败");
                        break;
                }
            }
        });
    }

    public void report(String userId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("content",edit_text.getText().toString());
        if (bannerList != null && !bannerList.isEmpty()) {
            // Example: a list of ["a", "b"] becomes "a,b,", with a trailing comma. The key is left
            // out entirely when no image was uploaded.
            String images = "";
            for (String s : bannerList) {
                images += s + ",";
            }
            params.put("images", images);
        }
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.COMPLAINT, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                // A failed request only dismisses the dialog and shows no message, unlike the
                // upload path, which goes through ErrorHelper.
                disLoadingDialog();
            }

            @Override
            public void onResponse(PublishBean bean, int id) {
                disLoadingDialog();
                if (bean == null) {
                    return;
                }
                // Here the code is compared as a number, while the upload response compares a
                // string "0". Only 0 counts as success, which shows a toast and closes the screen.
                if(bean.getCode() == 0){
                    DDToast.makeText(ReportActivity.this,"举报成功");
                    exit();
                } else {
                    DDToast.makeText(ReportActivity.this, bean.getMsg());
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
