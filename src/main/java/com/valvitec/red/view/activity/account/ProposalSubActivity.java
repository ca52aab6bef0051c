/*
 * Lets the user send feedback text with an optional contact and images shown in a horizontal list.
 * Each image is picked one at a time and uploaded at once. The returned URL is appended to
 * imgList, which the adapter shares and displays; deleting an item removes it from that same list.
 * The title-bar submit button requires content, then sends user id, content, optional phone and
 * the comma-joined image URLs to the feedback endpoint. The activity finishes on code "0".
 */
package com.valvitec.red.view.activity.account;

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
import com.valvitec.red.bean.StringResultBean;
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

/**
 * 意见反馈提交
 */
public class ProposalSubActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.et_proposal_content)
    EditText et_proposal_content;

    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectImgAdapter imgAdapter;
    /**
     * Holds URLs returned by successful uploads in upload order; these are what get submitted, not
     * local paths.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_sub_view);
        ButterKnife.bind(this);
        // initUi must follow binding because it uses the bound views.
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("意见反馈");
        title_right.setText("提交");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter receives imgList itself rather than a copy, so edits to the list appear
        // after notifyDataSetChanged.
        imgAdapter = new SelectImgAdapter(this, imgList, 4);
        imgAdapter.setListener(new SelectImgAdapter.OnItemCallback() {
            @Override
            public void onAddImage() {
                //检查相册权限
                if (PermissionUtils.hasSelfPermissions(ProposalSubActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    // With storage read permission the picker opens directly; otherwise the
                    // explanation dialog comes first, and its OK opens the picker.
                    takePicture(1);
                }else {
                    showFilePreDialog();
                }
            }

            @Override
            public void delImg(int position) {
                // Removes by position from the shared list, then redraws the whole list.
                imgList.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(imgAdapter);
    }

    /**
     * 用于相册权限申请提示
     */
    private void showFilePreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(ProposalSubActivity.this, "是否允许访问相机、相册权限，以便您拍摄或选择本地图片、视频上传");
        dialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture(1);
            }
            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 选择图片路径
     * @param selectType
     */
    private void takePicture(int selectType){
        // Always picks a single compressed image from the album, without the camera, and uploads
        // it at once.
        PictureSelectorUtils.getInstance(this).setIsSingle(true).setmaxSelectNum(1).setIsCompress(true).setIsCamera(false).setResultCallback(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                final LocalMedia imgMedia = result.get(0);
                String url = imgMedia.isCompressed() ? imgMedia.getCompressPath() : imgMedia.isCut() ? imgMedia.getCutPath() : imgMedia.getPath();
                // Content URIs are resolved to a file path for the upload; other paths are used as
                // they are.
                String path = FilePathUtils.isContent(url) ? FilePathUtils.getRealFilePath(ProposalSubActivity.this, Uri.parse(url)) : url;
                startPostFile(new File(path));
            }
            @Override
            public void onCancel() {

            }
        }).init();
    }

    /**
     * 图片上传
     * @param postUrl
     */
    public void startPostFile(File postUrl){
        showLoading("上传中...");
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sent as multipart field "img" with an empty parameter map; the loading dialog is closed
        // in both callbacks.
        HttpRequestUtils.getInstance().requestFile(hashMap, this, "img", InterFaceConst.UPLOAD_FILE, postUrl, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ProposalSubActivity.this);
            }
            @Override
            public void onResponse(UploadFileBean st, int id) {
                disLoadingDialog();
                if (null != st) {
                    DDToast.makeText(ProposalSubActivity.this, st.getMsg());
                    if (!st.getCode().equals("0")) {
                        return;
                    }
                    // The returned URL is appended only on code "0"; a failed upload leaves the
                    // list unchanged apart from the toast.
                    imgList.add(st.getData());
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.title_right://提交
                submitProposal();
                break;
        }
    }

    /**
     * 提交
     */
    private void submitProposal() {
        // The check uses the raw text, so text made only of spaces counts as content.
        if (TextUtils.isEmpty(et_proposal_content.getText().toString())) {
            DDToast.makeText(ProposalSubActivity.this, "请输入您的反馈");
            return;
        }

        Map<String, Object> maps = new HashMap<>();
        // user_id is taken from the logged-in user held by the application object.
        maps.put("user_id", ddApplication.getUser_2().getUser_id());
        maps.put("content", et_proposal_content.getText().toString());
        if (!TextUtils.isEmpty(et_contact.getText().toString()))
            maps.put("phone",et_contact.getText().toString());
        // Image URLs are joined with commas; two uploads u1 and u2 give "u1,u2". With no images
        // the key is left out.
        if (imgList != null && imgList.size() > 0)
            maps.put("images",TextUtils.join(",",imgList));
        HttpRequestUtils.getInstance().request(maps, this, InterFaceConst.FEEDBACK, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ProposalSubActivity.this);
            }

            @Override
            public void onResponse(StringResultBean st, int id) {
                disLoadingDialog();
                if (null != st) {
                    DDToast.makeText(ProposalSubActivity.this, st.getMsg());
                    // The server message is shown in every case, and the screen closes only on
                    // code "0".
                    if (st.getCode().equals("0")) {
                            finish();
                    }
                }
            }
        });
    }




}
