/*
 * Lets the user enter a new delivery address or change an existing one, and sends it to the
 * server. initUi reads the entry type, an optional AddressBean and a default flag from the Intent,
 * fills the fields, builds the area picker and requests the area tree. addOptionssecond flattens
 * that tree into three index-aligned lists, which the picker shows when etArea is tapped. The
 * chosen names are written into etArea. Coordinates and street come back from LocationActivity
 * through onActivityResult into addressBean. editAddress checks the fields and posts them together
 * with those stored values.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.bean.AreaBean;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.PublishBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.PickshowListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EditAddressActivity extends BaseActivity implements PickshowListener {

    public static final int EDIT_ADDRESS_CODE = 0x0001;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etDetailAddr)
    EditText etDetailAddr;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_line)
    View title_line;
    /**
     * Read from the "is_set_def" extra and sent as is_default (1 or 0) only when a new address is
     * added.
     */
    private boolean isSetDef;
    /**
     * The title uses add_address only for 0 and edit_address for any other value, while
     * editAddress chooses MODIFY_ADDRESS only for exactly 1.
     */
    private int entryType;
    /**
     * Not null after initUi, because a blank bean is created when none is passed. It carries
     * location_x, location_y and street into the save request, and supplies address_id when
     * modifying.
     */
    private AddressBean addressBean;

    /**
     * The three lists must stay index-aligned: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the districts of that city. The
     * picker and onOptionsSelect index them together.
     */
    private List<AreaBean.ProvinceData> options1Items = new ArrayList<>();
    private List<List<AreaBean.CityData>> options2Items = new ArrayList<>();
    private List<List<List<AreaBean.AreaData>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and stops it from resizing or panning the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_edit_address_view);
        ButterKnife.bind(this);
        // Android finishes the activity when the user touches outside its window bounds.
        setFinishOnTouchOutside(true);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_line.setVisibility(View.GONE);
        entryType = getIntent().getIntExtra("entry_type", 0);
        addressBean = (AddressBean) getIntent().getSerializableExtra("address_bean");
        isSetDef = getIntent().getBooleanExtra("is_set_def", false);
        titleText.setText(getResources().getString(entryType == 0 ? R.string.add_address : R.string.edit_address));
        // For an edit, the existing values fill the form. The coordinates stay in addressBean and
        // are reused unless a new location is picked.
        if (addressBean != null) {
            etName.setText(addressBean.getReceive_user());
            etPhone.setText(addressBean.getReceive_mobile());
            etArea.setText(addressBean.getCity_name());
            etDetailAddr.setText(addressBean.getAddress());
            etLocation.setText(addressBean.getStreet());
        } else {
            addressBean = new AddressBean();
        }
        // The picker is built before the request, so it exists whenever etArea or showPicker calls
        // setPicker. It stays empty until the response fills the lists.
        initOptionPickerview();
        getAreaInfoData();
    }

    private void initOptionPickerview() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three indices address the aligned lists. For example, (0, 1, 0) reads
                // province 0, its second city, and the first district of that city.
                String tx1 = options1Items.get(options1).area_name;
                String tx2 = options2Items.get(options1).get(option2).area_name;
                String tx3 = options3Items.get(options1).get(option2).get(options3).area_name;
                // The names are joined with single spaces. This text is sent as city_name, and
                // editing the field by hand bypasses the picker.
                etArea.setText(tx1 + " " + tx2 + " " + tx3);
            }
        })
                .setCancelColor(getResources().getColor(R.color._999999))
                .setSubmitColor(getResources().getColor(R.color._FF5151))
                .isDialog(false)
                .setSelectOptions(0, 0)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Fetches the whole area tree with no parameters. On error it dismisses the dialog and shows a
     * message, and the picker lists stay empty until etArea is tapped again.
     */
    private void getAreaInfoData() {
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.AREA_INFO_LIST, new FastCallback<AreaBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), EditAddressActivity.this);
            }

            @Override
            public void onResponse(AreaBean response, int id) {
                disLoadingDialog();
                // The isEmpty check stops a second response, such as one triggered by another
                // etArea tap, from appending the tree a second time.
                if (response != null && options1Items.isEmpty()) {
                    addOptionssecond(response.getData());
                }
            }
        });
    }

    /**
     * A province with no cities is skipped, so it never appears in any of the three lists and the
     * indices stay aligned. A city with no districts gets one blank AreaData. Example: province P
     * with city A (districts x, y) and city B (none) gives options1 [P], options2 [[A, B]] and
     * options3 [[[x, y], [blank]]].
     */
    private void addOptionssecond(List<AreaBean.ProvinceData> provinceData) {
        for (int i = 0; i < provinceData.size(); i++) {
            if (provinceData.get(i).second_area == null || provinceData.get(i).second_area.size() == 0) {
                continue;
            }
            options1Items.add(provinceData.get(i));
            //二级对象
            List<AreaBean.CityData> options2itemslists = new ArrayList<>();
            //三级对象
            List<List<AreaBean.AreaData>> options3itemslists = new ArrayList<>();
            for (int e = 0; e < provinceData.get(i).second_area.size(); e++) {
                options2itemslists.add(provinceData.get(i).second_area.get(e));
                //循环出每一个
                List<AreaBean.AreaData> options3items = new ArrayList<>();
                if (provinceData.get(i).second_area.get(e).third_area == null || provinceData.get(i).second_area.get(e).third_area.size() == 0) {
                    // The blank entry makes sure get(options3) in onOptionsSelect has an element
                    // at index 0 for a city without districts.
                    options3items.add(new AreaBean.AreaData());
                } else {
                    options3items.addAll(provinceData.get(i).second_area.get(e).third_area);
                }
                options3itemslists.add(options3items);
            }
            // These checks always pass here, because a province reaches this point only with at
            // least one city.
            if (options2itemslists.size() > 0) options2Items.add(options2itemslists);
            if (options3itemslists.size() > 0) options3Items.add(options3itemslists);
        }
    }

    @OnClick({R.id.back_layout, R.id.etArea, R.id.tvSave, R.id.etLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.etArea:
                KeyboardUtils.hideSoftInput(this);
                // Until the areas have loaded, a tap requests them again instead of opening the
                // picker.
                if (options1Items.isEmpty()) {
                    getAreaInfoData();
                    break;
                }
                // The lists are handed over again on each tap, so the picker always shows the
                // current contents.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
                break;
            case R.id.etLocation:
                Bundle mBundle = new Bundle();
                mBundle.putInt("entry_type", 1);
                // Request code 1 is the one onActivityResult checks before reading "loc_data".
                showActivityForResult(this, LocationActivity.class, mBundle, 1);
                break;
            case R.id.tvSave:
                editAddress();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: name, an 11-character
     * phone, location, area, then detail address. The phone check tests only the trimmed length,
     * so "12345678901" passes.
     */
    private void editAddress() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            DDToast.makeText(this, "请填写姓名");
            return;
        }
        String mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            DDToast.makeText(this, "请填写正确手机号");
            return;
        }
        if (TextUtils.isEmpty(etLocation.getText().toString().trim())) {
            DDToast.makeText(this, "请定位收货地址");
            return;
        }
        if (TextUtils.isEmpty(etArea.getText().toString().trim())) {
            DDToast.makeText(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(etDetailAddr.getText().toString().trim())) {
            DDToast.makeText(this, "请填写正确详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The values are sent untrimmed, although the checks above trimmed them.
        params.put("city_name", etArea.getText().toString());
        params.put("receive_user", etName.getText().toString());
        params.put("receive_mobile", etPhone.getText().toString());
        params.put("address", etDetailAddr.getText().toString());
        params.put("location_x", addressBean.getLocation_x());
        params.put("location_y", addressBean.getLocation_y());
        // street comes from addressBean, not from etLocation's text. Both are set together in
        // onActivityResult and initUi.
        params.put("street", addressBean.getStreet());
        String url;
        if (entryType == 1) {
            url = InterFaceConst.MODIFY_ADDRESS;
            params.put("address_id", addressBean.getAddress_id());
        } else {
            url = InterFaceConst.ADD_ADDRESS;
            params.put("is_default", isSetDef ? 1 : 0);
        }
        HttpRequestUtils.getInstance().request(params, this, url, new FastCallback<PublishBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                DDToast.makeText(EditAddressActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(PublishBean response, int id) {
                disLoadingDialog();
                // Only code 0 counts as success. On any other code the dialog is dismissed and the
                // form stays open with no message.
                if (response != null && response.getCode() == 0) {
                    DDToast.makeText(EditAddressActivity.this, entryType == 1 ? "修改成功" : "添加成功");
                    // RESULT_OK tells the caller that the address list changed.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void showPicker() {
        try {
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dissmissPicker() {
        pvOptions.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled location pick leaves the earlier coordinates and street in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            Location location = (Location) data.getSerializableExtra("loc_data");
            if (location != null) {
                // Longitude becomes location_x and latitude becomes location_y. Both are turned
                // into strings by concatenation before they are sent.
                addressBean.setLocation_x(location.getLongitude() + "");
                addressBean.setLocation_y(location.getLatitude() + "");
                addressBean.setStreet(location.getStreet());
                etLocation.setText(location.getStreet());
            }
        }
    }

}
