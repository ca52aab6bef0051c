/*
 * An Activity, laid out like a form dialog, through which a partner reports a new shop: storefront
 * photo, shop name, contact, phone, region and street address. onCreate binds the views with
 * ButterKnife, and initUI builds the region picker, requests the province-city-district tree and
 * wires the clicks. Tapping the image runs a permission check, picture selection and upload, and
 * the returned URL lands in imgUrl; submit validates the fields in turn and posts the form. The
 * post's result goes only to the UpShopListener, so without one the outcome is silent and the
 * screen stays open.
 */
package com.valvitec.red.dialog;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.AreaBean;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.bean.UploadFileBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FilePathUtils;
import com.valvitec.red.utils.pictureSelector.PictureSelectorUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import permissions.dispatcher.PermissionUtils;

public class PartnerUpShopDialog extends BaseActivity {
    @BindView(R.id.et_shopname)
    EditText et_shopname;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_area)
    TextView tv_area;
    /**
     * Host for the picture selector, the loading indicator and Glide; it is this screen itself
     * when the no-argument constructor is used.
     */
    private BaseActivity activity;
    /**
     * URL returned by the upload, not a local path; null or empty means no photo, which both the
     * image tap and submit check.
     */
    private String imgUrl;
    // 地区  选择  Dialog
    private OptionsPickerView pvOptions;

    /**
     * Three aligned lists: index i in each means the same province, and index j inside
     * options2Items.get(i) and options3Items.get(i) means the same city, which the picker's
     * selection handler relies on.
     */
    private List<AreaBean.ProvinceData> options1Items = new ArrayList<>();
    private List<List<AreaBean.CityData>> options2Items = new ArrayList<>();
    private List<List<List<AreaBean.AreaData>>> options3Items = new ArrayList<>();
    /**
     * Set only by a picker selection; a non-empty option1text is what submit takes as a chosen
     * region.
     */
    private String option1text, option2text, option3text;
    /**
     * Sent as area_id; it comes from the third level, so for a city padded with a blank district
     * it is whatever that blank AreaData holds.
     */
    private String areaId;

    /**
     * Null with the no-argument constructor, in which case the results of upShops are reported
     * nowhere.
     */
    private UpShopListener listener;

    /**
     * Started from an intent, the screen is its own host and has no listener.
     */
    public PartnerUpShopDialog() {
        this.activity = this;
    }

    public PartnerUpShopDialog(BaseActivity activity, UpShopListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_partner_up_shop_view);
        // Must follow setContentView so the binding can find the views in the decor view.
        ButterKnife.bind(this);
        initUI();
    }

    public void initUI() {
        // Built empty; the lists are attached via setPicker on each show, so an area response that
        // arrives late still takes effect.
        initOptionPickerview();
        getAreaInfoData();
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a photo is uploaded a tap is ignored; iv_close has to clear it first.
                if (TextUtils.isEmpty(imgUrl)) {
                    // With both storage permissions held the picker opens at once; otherwise an
                    // explanation dialog comes first and its confirm opens the picker.
                    if (PermissionUtils.hasSelfPermissions(PartnerUpShopDialog.this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        takePicture();
                    } else {
                        showFilePreDialog();
                    }

                } else {
                    return;
                }

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to empty makes submit fail again and lets the next image tap open the
                // picker.
                imgUrl = "";
                iv_image.setImageResource(R.mipmap.ic_select_img);
                iv_close.setVisibility(View.GONE);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartnerUpShopDialog.this.finish();
            }
        });

        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tree has not arrived or the request failed, the tap retries the request
                // instead of showing an empty picker; the user taps again once it loads.
                if (options1Items.isEmpty()) {
                    getAreaInfoData();
                    return;
                }
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure with a toast, in this order: photo, shop name,
                // contact, phone, region, address.
                if (imgUrl == null || TextUtils.isEmpty(imgUrl.trim())) {
                    DDToast.makeText(PartnerUpShopDialog.this, "请拍摄门头照片");
                    return;
                }

                if (TextUtils.isEmpty(et_shopname.getText().toString().trim())) {
                    DDToast.makeText(PartnerUpShopDialog.this, "请输入商户名称");
                    return;
                }

                if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    DDToast.makeText(PartnerUpShopDialog.this, "请输入联系人");
                    return;
                }

                String phone = et_phone.getText().toString().trim();
                // Only the length is checked after trimming: "1380013800" (10 chars) is rejected,
                // while any 11 characters pass, digits or not.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    DDToast.makeText(PartnerUpShopDialog.this, "请输入正确格式手机号");
                    return;
                }

                if (TextUtils.isEmpty(option1text)) {
                    DDToast.makeText(PartnerUpShopDialog.this, "请选择地区");
                    return;
                }

                if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
                    DDToast.makeText(PartnerUpShopDialog.this, "请输入详细地址");
                    return;
                }

                upShops();
            }
        });
    }

    private void showFilePreDialog() {
        // Cancel does nothing, so no picker opens and imgUrl stays as it was.
        AlertPermissionDialog permissionDialog = new AlertPermissionDialog(PartnerUpShopDialog.this, "是否允许访问相机、相册权限，以便您拍摄或选择本地图片、视频上传");
        permissionDialog.setPerListener(new AlertPermissionDialog.IOnPerListener() {
            @Override
            public void onOk() {
                takePicture();
            }

            @Override
            public void onCancel() {

            }
        });
        permissionDialog.show();
    }

    /**
     * Sends the trimmed field values plus the logged-in user's id, with head_img_file carrying the
     * uploaded image URL. Code "0" counts as success and reports a fixed message; any other code
     * passes on the server's msg, and a transport error passes the exception text. A null response
     * is dropped without calling the listener.
     */
    public void upShops() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        paramsMap.put("shop_name", et_shopname.getText().toString().trim());
        paramsMap.put("user_name", et_username.getText().toString().trim());
        paramsMap.put("mobile", et_phone.getText().toString().trim());
        paramsMap.put("head_img_file", imgUrl);
        paramsMap.put("address", et_address.getText().toString().trim());
        paramsMap.put("area_id", areaId);
        HttpRequestUtils.getInstance().request(paramsMap, PartnerUpShopDialog.this, InterFaceConst.PARTNER_SHOP_ADD, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.upFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(StringResultBean response, int id) {
                if (response == null) {
                    return;
                }
                if (!response.getCode().equals("0")) {
                    if (listener != null) {
                        listener.upFail(response.getMsg());
                    }
                } else {
                    if (listener != null) {
                        listener.upSuccess("商户上报成功");
                    }

                }
            }
        });
    }

    /**
     * 选择门头照片
     */
    private void takePicture() {
        // Single selection, at most one item, compressed, without the camera entry; cancelling
        // leaves the current photo unchanged.
        PictureSelectorUtils.getInstance(activity).setIsSingle(true).setmaxSelectNum(1).setIsCompress(true).setIsCamera(false)
                .setResultCallback(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Single mode means only the first item matters; the path prefers the
                        // compressed file, then the cropped one, then the original.
                        LocalMedia media = result.get(0);
                        String path;
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            path = media.isCut() ? media.getCutPath() : media.getPath();
                        }

                        // A content URI string is resolved to a real file path before the File is
                        // made.
                        if (FilePathUtils.isContent(path)) {
                            path = FilePathUtils.getRealFilePath(activity, Uri.parse(path));

                        }
                        File file = new File(path);
                        startPostFile(file);
                    }

                    @Override
                    public void onCancel() {

                    }

                }).init();
    }

    /**
     * Uploads the file under the form field "img" with no other parameters; both callbacks close
     * the loading indicator opened here, and errors go to ErrorHelper.
     */
    public void startPostFile(File file) {
        activity.showLoading("上传中...");
        HashMap<String, Object> paramsMap = new HashMap<>();
        HttpRequestUtils.getInstance().requestFile(paramsMap, activity, "img", InterFaceConst.UPLOAD_FILE, file, new FastCallback<UploadFileBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), activity);
            }

            @Override
            public void onResponse(UploadFileBean bean, int id) {
                activity.disLoadingDialog();
                if (bean != null) {
                    // The server message is shown on success and failure alike; only code "0"
                    // stores the URL and shows the photo and its clear button.
                    DDToast.makeText(activity, bean.getMsg());
                    if (!bean.getCode().equals("0")) {
                        return;
                    } else {
                        imgUrl = bean.getData();
                        GlideApp.with(activity).load(imgUrl).error(R.mipmap.bg_default).placeholder(R.mipmap.bg_default)
                                .into(iv_image);

                        iv_close.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The selection handler indexes the three aligned lists with the chosen positions: picking (2,
     * 0, 1) shows the names of options1Items[2], options2Items[2][0] and options3Items[2][0][1]
     * separated by spaces, and takes area_id from that third item. The picker starts at the first
     * province and city.
     */
    private void initOptionPickerview() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                option1text = options1Items.get(options1).area_name;
                option2text = options2Items.get(options1).get(option2).area_name;
                option3text = options3Items.get(options1).get(option2).get(options3).area_name;
                tv_area.setText(option1text + " " + option2text + " " + option3text);
                areaId = options3Items.get(options1).get(option2).get(options3).area_id;
            }
        })
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Errors are reported and null responses are ignored, which leaves the area lists empty until
     * tv_area is tapped again.
     */
    private void getAreaInfoData() {
        // No parameters: the whole tree arrives in one response.
        Map<String, Object> parms = new HashMap<>();
        HttpRequestUtils.getInstance().request(parms, this, InterFaceConst.AREA_INFO_LIST, new FastCallback<AreaBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PartnerUpShopDialog.this);
            }

            @Override
            public void onResponse(AreaBean response, int id) {
                // The isEmpty check drops a later response, such as one from a retry started by
                // tv_area while the first request was pending, so the lists are never filled
                // twice.
                if (response != null && options1Items.isEmpty()) {
                    List<AreaBean.ProvinceData> data = response.getData();
                    addOptionssecond(data);
                }
            }
        });
    }

    /**
     * Flattens the nested response into the three picker lists. A province whose second_area is
     * null or empty adds nothing to any list, so the indices stay aligned.
     */
    private void addOptionssecond(List<AreaBean.ProvinceData> options1) {
        for (int i = 0; i < options1.size(); i++) {
            // 省份
            if (options1.get(i).second_area != null && options1.get(i).second_area.size() > 0) {
                options1Items.add(options1.get(i));
            }

            if (options1.get(i).second_area == null) {
                continue;
            }
            // 该省的城市列表（第二级）
            ArrayList<AreaBean.CityData> cityList = new ArrayList<AreaBean.CityData>();
            // 该省的所有地区列表（第三极）
            ArrayList<List<AreaBean.AreaData>> proArea = new ArrayList<List<AreaBean.AreaData>>();
            for (int j = 0; j < options1.get(i).second_area.size(); j++) {
                cityList.add(options1.get(i).second_area.get(j));
                // 该城市有地区数据   添加数据
                ArrayList<AreaBean.AreaData> areaBeanList1 = new ArrayList<>();
                // A city with districts contributes all of them; one without gets a single blank
                // AreaData, so every city has at least one district row and index 0 is valid.
                if (options1.get(i).second_area.get(j).third_area != null
                        && options1.get(i).second_area.get(j).third_area.size() != 0) {
                    areaBeanList1.addAll(options1.get(i).second_area.get(j).third_area);
                } else {
                    //该城市没有地区数据，new对象返回
                    AreaBean.AreaData cityData = new AreaBean.AreaData();
                    areaBeanList1.add(cityData);
                }
                proArea.add(areaBeanList1);
            }
            // Both are non-empty exactly when the province was added above, which keeps all three
            // lists the same length.
            if (cityList.size()>0){
                options2Items.add(cityList);
            }
            if (proArea.size()>0){
                options3Items.add(proArea);
            }
        }


    }

    /**
     * upSuccess gets a fixed message; upFail gets the server msg or the exception message.
     */
    public interface UpShopListener {
        void upSuccess(String msg);

        void upFail(String msg);
    }

}
