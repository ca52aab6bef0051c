/*
 * Screen for reporting a shop. The shop is passed in the intent as "dataBean" and fills the
 * header. The user picks one of three report types, can attach images and then submits text to the
 * report endpoint. Each picked image is uploaded at once through startPostFile, and only the
 * string the server returns goes into imageList. That list is shared with SelectImgAdapter, so
 * every add or delete is followed by notifyDataSetChanged. reportShop reads reportType, imageList
 * and the text field at submit time, and the screen finishes on any non-null response.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SelectImgAdapter;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.UploadFileBean;
import com.valvitec.red.dialog.AlertPermissionDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.FilePathUtils;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class ShopReportActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.iv_shop_header)
    RoundedImageView iv_shop_header;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_addr)
    TextView tv_shop_addr;
    @BindView(R.id.iv_one)
    ImageView rb_one;
    @BindView(R.id.iv_two)
    ImageView rb_two;
    @BindView(R.id.iv_three)
    ImageView rb_three;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private StoreBean.DataBean dataBean;
    private SelectImgAdapter smallImgAdapter;
    private String images;

    // 0 表示未选择举报类型
    private int reportType = 0;


    /**
     * Holds the values returned by the upload call, in upload order. The same list instance is
     * handed to the adapter, so it must be changed in place and never replaced.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_report_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_text.setText("举报商家");
        title_right.setText("提交");
        // The caller must put a StoreBean.DataBean under "dataBean"; the lines below read from it
        // directly.
        dataBean = (StoreBean.DataBean) getIntent().getSerializableExtra("dataBean");
        tv_shop_name.setText(dataBean.getShop_name());
        tv_shop_addr.setText(dataBean.getAddress());
        GlideApp.with(this).load(dataBean.getHead_img_file()).into(iv_shop_header);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        smallImgAdapter = new SelectImgAdapter(this, imageList, 5);
        smallImgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                // If read-storage permission is already granted, the picker opens at once.
                // Otherwise an explanation dialog is shown, and its OK button opens the same
                // picker.
                if (PermissionUtils.hasSelfPermissions(ShopReportActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePicture();
                } else {
                    showFilePreDialog();
                }
            }

            @Override
            public void delImg(int pos) {
                // Removes by adapter position, so adapter positions must map one-to-one onto
                // imageList indexes.
                imageList.remove(pos);
                smallImgAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(smallImgAdapter);
    }

    private void showFilePreDialog() {
        AlertPermissionDialog alertDialog = new AlertPermissionDialog(this, "是否允许访问相册权限，实现图片视频上传和存储");
        alertDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                // Opening the picker is the only action tied to OK; cancel leaves the screen
                // unchanged.
                takePicture();
            }

            @Override
            public void onCancel() {

            }
        });
        alertDialog.show();
    }

    private void takePicture() {
        // Configures single select with at most one item, compression on, cropping off and the
        // camera off. A 690 by 388 ratio is also passed.
        PictureSelectorUtils.getInstance(this).setIsSingle(true).setmaxSelectNum(1)
                .setIsCompress(true)
                .setIsCrop(false).setRatio(690, 388).setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is read, which matches the one-item cap set above.
                        LocalMedia localMedia = result.get(0);
                        String path;
                        // The path is chosen in priority order: compressed first, then cropped,
                        // then the original.
                        if (localMedia.isCompressed()) {
                            // 压缩后的路径
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            // 裁剪路径
                            path = localMedia.getCutPath();
                        } else {
                            // 原始图
                            path = localMedia.getPath();
                        }

                        // Content-scheme strings are resolved to a file-system path because the
                        // upload below builds a java.io.File from the path.
                        if (FilePathUtils.isContent(path)) {  // content 路径转换为真实文件路径
                            path = FilePathUtils.getRealFilePath(ShopReportActivity.this, Uri.parse(path));
                        }

                        File file = new File(path);
                        startPostFile(file);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).init();
    }

    @OnClick({R.id.back_layout, R.id.title_right, R.id.ll_one, R.id.ll_two, R.id.ll_three})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // Each option sets reportType to 1, 2 or 3, resets all three icons and then marks only
            // the tapped one, so one icon at most shows as selected.
            case R.id.ll_one:
                reportType = 1;
                clearRadioButton();
                rb_one.setImageResource(R.mipmap.icon_option_selected);
                break;

            case R.id.ll_two:
                reportType = 2;
                clearRadioButton();
                rb_two.setImageResource(R.mipmap.icon_option_selected);
                break;

            case R.id.ll_three:
                reportType = 3;
                clearRadioButton();
                rb_three.setImageResource(R.mipmap.icon_option_selected);
                break;

            case R.id.title_right:
                // Only the text is checked. A submit with no type chosen or no image still goes
                // ahead, and reportShop leaves out those keys.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShort("请输入举报内容");
                    return;
                }
                reportShop();
                break;
        }
    }

    private void clearRadioButton() {
        rb_one.setImageResource(R.mipmap.icon_pay_unselected);
        rb_two.setImageResource(R.mipmap.icon_pay_unselected);
        rb_three.setImageResource(R.mipmap.icon_pay_unselected);
    }


    public void reportShop() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", dataBean.getShop_id());
        params.put("user_id", ddApplication.getUser_2().getUser_id());
        // The check in onClick trims the text, but the untrimmed text is what gets sent.
        params.put("content", et_content.getText().toString());
        // Images are joined with commas, so two uploads returning "a.jpg" and "b.jpg" are sent as
        // "a.jpg,b.jpg". The key is left out when the list is empty.
        if (imageList.size() > 0) {
            params.put("images", TextUtils.join(",", imageList));
        }
        // 0 means no type was chosen, so report_type is sent only for values 1 to 3.
        if (reportType != 0) {
            params.put("report_type", reportType);
        }

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.REPORT, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), ShopReportActivity.this);
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                // A null body returns here with no toast and leaves the screen open.
                if (response == null) return;
                ToastUtils.showShort(response.getMsg());
                finish();
            }
        });
    }

    public void startPostFile(File file) {
        // The loading dialog is dismissed first in both the error and the response path, before
        // any other check.
        showLoading("上传中...");
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(params, this, "img", InterFaceConst.UPLOAD_FILE, file,
                new FastCallback<UploadFileBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), ShopReportActivity.this);
                    }

                    @Override
                    public void onResponse(UploadFileBean response, int id) {
                        disLoadingDialog();
                        if (response == null) return;
                        // Only code "0" counts as success; any other code shows a failure toast
                        // and the image is not added.
                        if (!response.getCode().equals("0")) {
                            ToastUtils.showShort("图片上传失败");
                            return;
                        }

                        // The value returned by the server, not the local path, is what later goes
                        // into the images parameter.
                        imageList.add(response.getData());
                        smallImgAdapter.notifyDataSetChanged();
                    }
                });
    }


}
