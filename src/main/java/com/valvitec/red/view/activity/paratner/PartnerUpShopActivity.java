/*
 * Shows a form for reporting a merchant shop: a shop-front photo, shop and contact names, an
 * 11-character phone number, a three-level region and a street address. On start, the area list is
 * fetched and flattened by addOptionssecond into three index-aligned lists that feed the options
 * picker. The picker's selection sets the region texts and areaId. Picking an image uploads it at
 * once, and the URL returned in imgUrl both marks the photo as done and is sent with the report.
 * On submit the fields are checked in order, then upShops posts them and finishes with a result
 * intent carrying isSuccess and msg.
 */
package com.valvitec.red.view.activity.paratner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import com.valvitec.red.dialog.AlertPermissionDialog;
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

public class PartnerUpShopActivity extends BaseActivity {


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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_partner_up_shop_view);
        // Binding must follow setContentView so the views exist, and initUI runs after it because
        // its listeners use the bound fields.
        ButterKnife.bind(this);

        initUI();

    }

    private UpShopListener listener;

    public interface UpShopListener {
        void upSuccess(String msg);

        void upFail(String msg);
    }

    @BindView(R.id.tv_area)
    TextView tv_area;
    /**
     * Built once in initOptionPickerview; the three lists below are attached to it again before
     * each show.
     */
    private OptionsPickerView pvOptions;
    /**
     * The three lists are index-aligned: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the districts of that province's
     * city j.
     */
    private List<AreaBean.ProvinceData> options1Items = new ArrayList<>();
    private List<List<AreaBean.CityData>> options2Items = new ArrayList<>();
    private List<List<List<AreaBean.AreaData>>> options3Items = new ArrayList<>();


    /**
     * These four are set together, only by the picker's select callback; submit treats a non-empty
     * option1text as proof that a region, and with it areaId, was chosen.
     */
    private String option1text; //当前点击的省
    private String option2text; //市
    private String option3text; //区县
    private String areaId;   //地址的Id


    public void initUI() {
        initOptionPickerview();//初始化城市选择器
        // The area request is asynchronous, so the picker lists stay empty until it answers. If it
        // fails, a message is shown and a tap on tv_area requests the areas again.
        getAreaInfoData();//请求获取区域城市数据
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful upload imgUrl is non-empty and taps are ignored; the user
                // must remove the photo with iv_close before picking another.
                if (!TextUtils.isEmpty(imgUrl)) return;
                // Only the read-storage permission is checked; without it the explanation dialog
                // comes first.
                if (PermissionUtils.hasSelfPermissions(PartnerUpShopActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePicture();
                } else {
                    showFilePreDialog();
                }

            }

        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing imgUrl re-enables picking and makes submit reject the form until a new
                // photo is uploaded.
                imgUrl = "";
                iv_image.setImageResource(R.mipmap.ic_select_img);
                iv_close.setVisibility(View.GONE);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options1Items.isEmpty()) {
                    getAreaInfoData();
                    return;
                }
                // The lists are passed in on every tap, so area data that arrives after initUI is
                // used.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and only the first failure is shown; because the photo
                // is checked first, an empty form reports the missing photo.
                if (TextUtils.isEmpty(imgUrl)) {
                    DDToast.makeText(PartnerUpShopActivity.this, "请拍摄门头照片");
                } else  if (TextUtils.isEmpty(et_shopname.getText().toString().trim())) {
                    DDToast.makeText(PartnerUpShopActivity.this, "请输入商户名称");
                } else if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    DDToast.makeText(PartnerUpShopActivity.this, "请输入联系人");
                } else if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || et_phone.getText().toString().trim().length() != 11) {
                    DDToast.makeText(PartnerUpShopActivity.this, "请输入正确格式手机号");
                } else if (TextUtils.isEmpty(option1text)) {
                    DDToast.makeText(PartnerUpShopActivity.this, "请选择地区");
                } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
                    DDToast.makeText(PartnerUpShopActivity.this, "请输入详细地址");
                } else {
                    upShops();
                }


            }
        });



    }


    /**
     * Explains the need for file access; confirming goes straight to takePicture, and cancelling
     * leaves the form as it was.
     */
    private void showFilePreDialog() {
        AlertPermissionDialog dialog = new AlertPermissionDialog(PartnerUpShopActivity.this, "是否允许访问相机、相册权限，以便您拍摄或选择本地图片、视频上传");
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

    //上报商户信息
    public void upShops() {
        // Sends the trimmed field values, the uploaded photo URL as head_img_file and the
        // district's areaId; user_id comes from the application's current user.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        params.put("shop_name", et_shopname.getText().toString().trim());
        params.put("user_name", et_username.getText().toString().trim());
        params.put("mobile", et_phone.getText().toString().trim());
        params.put("head_img_file", imgUrl);
        params.put("address", et_address.getText().toString().trim());
        params.put("area_id", areaId);
        HttpRequestUtils.getInstance().request(params, PartnerUpShopActivity.this, InterFaceConst.PARTNER_SHOP_ADD, new FastCallback<StringResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error still ends with RESULT_OK, so the caller must read the isSuccess
                // extra (false here, with the exception message) to tell failure from success.
                Intent intent = new Intent();
                intent.putExtra("isSuccess", false);
                intent.putExtra("msg", e.getMessage());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onResponse(StringResultBean response, int id) {
                // A null response returns without setting a result or finishing, so the form stays
                // open.
                if (response == null) return;
                Intent intent = new Intent();
                // Code "0" means success; for any other code, the server's message is passed back
                // with isSuccess false.
                if (!response.getCode().equals("0")) {
                    intent.putExtra("isSuccess", false);
                    intent.putExtra("msg", response.getMsg());
                } else {
                    intent.putExtra("msg", "商户上报成功");
                    intent.putExtra("isSuccess", true);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    private void takePicture() {
        // Configured for one compressed, uncropped image, with setIsCamera(false); onResult starts
        // the upload immediately.
        PictureSelectorUtils.getInstance(this).setIsSingle(true).setmaxSelectNum(1).setIsCompress(true).setIsCrop(false).setIsCamera(false).setResultCallback(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                String path;
                // Only the first item is read, matching the single-selection setup; the path
                // prefers the compressed copy, then a cropped one, then the original.
                LocalMedia localMedia = result.get(0);
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }

                // A content URI is turned into a file path because the upload needs a File.
                if (FilePathUtils.isContent(path)) {
                    path = FilePathUtils.getRealFilePath(PartnerUpShopActivity.this, Uri.parse(path));
                }
                startPostFile(new File(path));
            }

            @Override
            public void onCancel() {

            }
        }).init();
    }

    /**
     * Server URL of the uploaded photo; null or empty means there is no photo. Only a successful
     * upload sets it, and iv_close clears it.
     */
    private String imgUrl;

    public void startPostFile(File file) {
        // Both callbacks dismiss the loading dialog, so it closes whatever the outcome of the
        // upload.
        showLoading("上传中...");
        HashMap<String, Object> params = new HashMap<>();
        // The file is sent under the form field "img" with no other parameters.
        HttpRequestUtils.getInstance().requestFile(params, PartnerUpShopActivity.this, "img", InterFaceConst.UPLOAD_FILE, file, new FastCallback<UploadFileBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), PartnerUpShopActivity.this);
            }

            @Override
            public void onResponse(UploadFileBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server message is shown whatever the code; only code "0" stores the URL,
                    // loads the image and reveals iv_close.
                    DDToast.makeText(PartnerUpShopActivity.this, response.getMsg());
                    if (!response.getCode().equals("0")) return;
                    imgUrl = response.getData();
                    GlideApp.with(PartnerUpShopActivity.this).load(imgUrl)
                            .error(R.mipmap.bg_default)
                            .placeholder(R.mipmap.bg_default)
                            .into(iv_image);
                    iv_close.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void initOptionPickerview() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= options1Items.size()) return;
                option1text = options1Items.get(options1).area_name;
                option2text = options2Items.get(options1).get(options2).area_name;
                // Every city has at least one district entry because addOptionssecond adds a
                // placeholder, so this lookup finds a row; for a placeholder, the name and id are
                // whatever a new AreaData holds.
                option3text = options3Items.get(options1).get(options2).get(options3).area_name;


                // For selected positions (1, 0, 2), the label joins with single spaces the names
                // of province 1, its first city and that city's third district, and areaId becomes
                // that district's area_id.
                tv_area.setText(option1text + " " + option2text + " " + option3text);
                areaId = options3Items.get(options1).get(options2).get(options3).area_id;
            }
        })
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isRestoreItem(true)
                .setOutSideCancelable(true)
                .build();
    }

//请求获取城市数据
    private void getAreaInfoData() {
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, PartnerUpShopActivity.this, InterFaceConst.AREA_INFO_LIST, new FastCallback<AreaBean>() {

            @Override
            public void onResponse(AreaBean response, int id) {
                // Data is added only while options1Items is empty, so a retry tap that also
                // succeeds does not add every area a second time.
                if (response != null && options1Items.isEmpty()) {
                    addOptionssecond(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PartnerUpShopActivity.this);
            }
        });
    }

//解析城市数据
    private void addOptionssecond(List<AreaBean.ProvinceData> data) {
        // Provinces whose second_area is null or empty are left out of all three lists, which
        // keeps the indexes aligned. For example, one province with three cities followed by one
        // with none gives each list one entry, and the third list's entry holds three district
        // lists.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).second_area != null && data.get(i).second_area.size() > 0) {
                options1Items.add(data.get(i));
            }
            if (data.get(i).second_area == null) {
                continue;
            }

            List<AreaBean.CityData> options2Items1 = new ArrayList<>();
            List<List<AreaBean.AreaData>> options2Items11 = new ArrayList<>();
            for (int j = 0; j < data.get(i).second_area.size(); j++) {
                options2Items1.add(data.get(i).second_area.get(j));
                List<AreaBean.AreaData> options2Items111 = new ArrayList<>();
                // A city with no districts gets one empty AreaData, so a selectable city never has
                // an empty district column.
                if (data.get(i).second_area.get(j).third_area == null || data.get(i).second_area.get(j).third_area.size() == 0) {
                    options2Items111.add(new AreaBean.AreaData());
                } else {
                    options2Items111.addAll(data.get(i).second_area.get(j).third_area);
                }
                options2Items11.add(options2Items111);
            }

            // For a province that reaches this point with cities, both lists are non-empty, so
            // these two adds pair with the options1Items add above.
            if (options2Items1.size() > 0) {
                options2Items.add(options2Items1);
            }

            if (options2Items11.size() > 0) {
                options3Items.add(options2Items11);
            }

        }
    }

}
