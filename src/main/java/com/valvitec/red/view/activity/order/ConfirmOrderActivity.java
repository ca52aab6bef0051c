/*
 * Shows an order confirmation for one product at one shop and lets the user choose in-store use or
 * home delivery, a quantity and a delivery address. It then hands every order value to
 * PayTypeActivity2. onCreate reads the intent extras through getBundleData before initUi, because
 * initUi's tab setup and initData read the beans and the parsed price that getBundleData stores.
 * All views read the same fields: mCurrentTab, mPproductNum, mProductPrice, mAddressBean and
 * mDispatchMoney, and notifyPrice recomputes the totals from them. getShipFee asks the server for
 * the delivery fee again after the address is loaded or picked, and after any quantity change
 * while an address is set, clearing the previous fee first.
 */
package com.valvitec.red.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.bean.DefAddressBean;
import com.valvitec.red.bean.ShipFeeBean;
import com.valvitec.red.bean.ShopDetailBean;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.goods.SKUBean;
import com.valvitec.red.dialog.NavigationDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.view.activity.AddressListActivity;
import com.valvitec.red.view.activity.PayTypeActivity2;
import com.valvitec.red.view.activity.WebActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.valvitec.red.widget.magic.TabCreateUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_line)
    View titlLine;

    @BindView(R.id.ivProjectImg)
    RoundedImageView ivProjectImg;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProjectPrice)
    TextView tvProjectPrice;

    @BindView(R.id.btn_sku_quantity_minus)
    TextView btn_sku_quantity_minus;
    @BindView(R.id.btn_sku_quantity_plus)
    TextView btn_sku_quantity_plus;
    @BindView(R.id.et_sku_quantity_input)
    EditText et_sku_quantity_input;


    @BindView(R.id.tvProjectTotalPrice)
    TextView tvProjectTotalPrice;

    @BindView(R.id.tvUserAddr)
    TextView tvUserAddr;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;

    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvDistanceArrow)
    TextView tvDistanceArrow;

    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvProjectNum)
    TextView tvProjectNum;
    @BindView(R.id.tvSendTag)
    TextView tvSendTag;
    @BindView(R.id.rlDispatchLayout)
    LinearLayout rlDispatchLayout;


    @BindView(R.id.tvPayFee)
    TextView tvPayFee;
    @BindView(R.id.tvDispatchMoney)
    TextView tvDispatchMoney;
    @BindView(R.id.iv_shop_header)
    RoundedImageView iv_shop_header;

    @BindView(R.id.tv_project_spec)
    TextView tv_project_spec;

    /**
     * Shop from the "shop_bean" extra, used for the shop panel, its location for navigation
     * dialogs, and the shop_id sent with the fee request and the order.
     */
    private StoreBean.DataBean mShopBean;
    /**
     * Chosen specification from "sku_info"; when it is null the product-level price, image and
     * stock are used instead.
     */
    private SKUBean mSKUBean;
    /**
     * Value 2 selects the plain product price and any other value selects the group price; it is
     * forwarded unchanged as "type".
     */
    private int mProductType;
    private String adv_type_id;

    private ShopDetailBean.DataBean mProjectBean;
    /**
     * Written only by notifyPrice: the product subtotal, plus mDispatchMoney when the delivery tab
     * is active; submitted as its string form, such as "42.5".
     */
    private Double mTotalOrderPrice;
    /**
     * Tab index plus one, so 1 is the first tab (in-store) and 2 is the second (delivery); it
     * starts at 1 to match the first tab and is sent as "order_type".
     */
    private int mCurrentTab = 1;
    /**
     * Current quantity, starting at 1 and kept between 1 and mStockNum by the plus and minus
     * handlers.
     */
    private int mPproductNum = 1;
    /**
     * Unit price kept as a string and parsed with Double.parseDouble on every total and fee
     * calculation, so it must hold a number.
     */
    private String mProductPrice;
    private AddressBean mAddressBean;
    /**
     * mShipRate comes from the last successful fee response; mStockNum is the upper bound for the
     * quantity.
     */
    private int mShipRate, mStockNum;
    /**
     * Order code from the fee response, cleared at the start of each fee request and forwarded
     * only for delivery orders.
     */
    private String shipOrderCode;
    /**
     * Delivery fee; zero also marks "no fee known", and a delivery order is refused while it is
     * zero.
     */
    private double mDispatchMoney = 0.0;

    /**
     * Default labels, always replaced in getBundleData according to the product's send_support
     * flag.
     */
    private String[] titles = new String[]{"到店消费", "商家配送"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_view);
        // Views must be bound before getBundleData, because it already changes the visibility of
        // tvSendTag.
        ButterKnife.bind(this);
        getBundleData();
        initUi();
    }

    private void getBundleData() {

        // The launching screen must supply extras holding at least "shop_bean" and "product_bean";
        // later lines dereference both without checks.
        Bundle mBundle = getIntent().getExtras();
        mShopBean = (StoreBean.DataBean) mBundle.getSerializable("shop_bean");
        mProjectBean = (ShopDetailBean.DataBean) mBundle.getSerializable("product_bean");
        mSKUBean = (SKUBean) mBundle.getSerializable("sku_info");
        mProductType = mBundle.getInt("product_type");
        // Stock comes from the specification's total_num when one was chosen, otherwise from the
        // product's rest_num string parsed as an int.
        mStockNum = mSKUBean != null ? mSKUBean.getTotal_num() : Integer.parseInt(mProjectBean.getRest_num());
        adv_type_id = mBundle.getString("adv_type_id", "");
        // A specification's price takes precedence over the product's; for example, type 1 with a
        // specification uses its group_price.
        if(mProductType==2){
            if(mSKUBean!=null){
                mProductPrice = mSKUBean.getProduct_price();
            }else {
                mProductPrice = mProjectBean.getProduct_price();
            }
        }else{
            if(mSKUBean!=null){
                mProductPrice = mSKUBean.getGroup_price();
            }else {
                mProductPrice = mProjectBean.getGroup_price();
            }
        }
        // Only send_support "1" adds the second tab, labelled 送货上门, and shows the delivery tag;
        // otherwise there is one tab and mCurrentTab stays 1.
        if ("1".equals(mProjectBean.getSend_support())) {
            titles = new String[]{"到店消费", "送货上门"};
            tvSendTag.setVisibility(View.VISIBLE);
        } else {
            titles = new String[]{"到店消费"};
            tvSendTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.confirm_order));
        titlLine.setVisibility(View.GONE);
        // tabSelectListener is a field initialised at construction, so it already exists when the
        // tabs are built here.
        TabCreateUtils.setOrangeTab(this, magicIndicator, titles, this.tabSelectListener);
        // The address request is asynchronous, so initData fills the product views before any
        // address arrives; the address or shop panel first appears from setAddressStatus in the
        // callback.
        getDefAddress();
        initData();
    }

    private void initData() {
        tvDistanceArrow.setText(mShopBean.getJuli());
        tvShopName.setText(mShopBean.getShop_name());
        GlideApp
                .with(this)
                .load(mShopBean.getHead_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .into(iv_shop_header);

        // The specification image is used only when a specification exists and its image string is
        // non-empty; the product's small image is the fallback.
        if (mSKUBean == null || TextUtils.isEmpty(mSKUBean.getImage())) {
            GlideApp
                    .with(this)
                    .load(mProjectBean.getSmall_img_file())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .into(ivProjectImg);
        } else {
            GlideApp
                    .with(this)
                    .load(mSKUBean.getImage())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .into(ivProjectImg);
        }
        tvProjectName.setText(mProjectBean.getProduct_title());
        // The unit price is parsed and formatted to two decimals before
        // StringTextUtils.changeTVsize styles it.
        SpannableString mPrice = StringTextUtils.changeTVsize(BigDecimalUtils.format(Double.parseDouble(mProductPrice), 2));
        tvProjectPrice.setText(mPrice);
        if (mSKUBean != null) {
            tv_project_spec.setText(mSKUBean.getAttr());
        }

        // The first totals are computed before any fee is known, so they equal one unit's price.
        notifyPrice();
        // With the field disabled and unfocusable, the quantity changes only through the plus and
        // minus buttons; the IME listener below acts only if the field becomes editable.
        et_sku_quantity_input.setEnabled(false);
        et_sku_quantity_input.setFocusable(false);
        et_sku_quantity_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A typed value is clamped: at most 1 becomes 1, at least the stock becomes the
                // stock (stock 5, typed 8 gives 5), and anything else is kept; false lets default
                // IME handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String mNum = et_sku_quantity_input.getText().toString();
                    if (TextUtils.isEmpty(mNum)) {
                        return false;
                    }
                    int num = Integer.parseInt(mNum);
                    if (num <= 1) {
                        et_sku_quantity_input.setText(1 + "");
                        et_sku_quantity_input.setSelection(1);
                        updateQuantityOperator(1);
                    } else if (num >= mStockNum) {
                        String mMaxNum = mStockNum + "";
                        et_sku_quantity_input.setText(mMaxNum);
                        et_sku_quantity_input.setSelection(mMaxNum.length());
                        updateQuantityOperator(mStockNum);
                    } else {
                        et_sku_quantity_input.setSelection(mNum.length());
                        updateQuantityOperator(num);
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.btnSub, R.id.btn_sku_quantity_minus, R.id.btn_sku_quantity_plus,
            R.id.llAddAddress, R.id.clUserAddress, R.id.iv_ship_doubt, R.id.tvDistanceArrow, R.id.iv_shop_header2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btnSub://下单支付
                // An order is submitted only when the shop and the product are present.
                if (mShopBean == null || mProjectBean == null) {
                    return;
                }
                // These keys form the contract with PayTypeActivity2; jump_pay_type "0" and the
                // other values are passed through as they are.
                Bundle mBundle = new Bundle();
                mBundle.putString("jump_pay_type", "0");
                mBundle.putString("shop_id", mShopBean.getShop_id());
                mBundle.putString("product_id", mProjectBean.getProduct_id());
                mBundle.putString("product_num", mPproductNum + "");
                mBundle.putString("product_fee", mProductPrice);
                mBundle.putInt("order_type", mCurrentTab);
                // mTotalOrderPrice is already set by the notifyPrice call in initData, so
                // concatenation never yields "null" here.
                mBundle.putString("order_fee", mTotalOrderPrice + "");
                mBundle.putInt("type", mProductType);
                mBundle.putString("sku_id", mSKUBean != null ? mSKUBean.getId() : "");
                mBundle.putString("adv_type_id", adv_type_id);
                mBundle.putInt("support_zy_pay", mProjectBean.getZy_pay());
                // For delivery, both an address id and a nonzero fee are required; each failed
                // check shows a toast and returns before the payment screen opens, leaving this
                // screen in place.
                if (mCurrentTab == 2) {
                    if (mAddressBean == null || TextUtils.isEmpty(mAddressBean.getAddress_id())) {
                        DDToast.makeText(this, "请选择配送地址");
                        return;
                    }
                    mBundle.putString("receive_address", mAddressBean.getAddress_id());
                    // The fee is zero while a fee request is pending, after it fails or after a
                    // non-zero response code, so all of these block submission.
                    if (mDispatchMoney == 0) {
                        DDToast.makeText(this, "请确认收货地址和店铺距离");
                        return;
                    }
                    mBundle.putString("dispathch_money", mDispatchMoney + "");
                    mBundle.putInt("ship_rate", mShipRate);
                    mBundle.putString("ship_order_code",shipOrderCode);
                }
                // This screen finishes right after launching payment, so going back from payment
                // does not return here; the statistics event is recorded afterwards.
                showActivity(this, PayTypeActivity2.class, mBundle);
                finish();
                //统计
                if (mProjectBean != null) {
                    Map<String, Object> pointMap = new HashMap<>();
                    pointMap.put("product_id", mProjectBean.getProduct_id());
                    pointMap.put("send_type", mCurrentTab);
                    StatisticsUtil.onPoint("confirm_order", pointMap);
                }
                break;
            case R.id.btn_sku_quantity_minus:
                // An empty field ends the click without changes; otherwise the value is parsed as
                // an int.
                String mNumberReduce = et_sku_quantity_input.getText().toString();
                if (TextUtils.isEmpty(mNumberReduce)) {
                    return;
                }
                int number = Integer.parseInt(mNumberReduce);
                // The minus button lowers the quantity only above 1, for example 3 becomes 2, and
                // nothing happens at 1.
                if (number > 1) {
                    number = number - 1;
                    String mNum = number + "";
                    et_sku_quantity_input.setText(mNum);
                    et_sku_quantity_input.setSelection(mNum.length());
                    updateQuantityOperator(number);
                }
                break;
            case R.id.btn_sku_quantity_plus:
                String mNumberAdd = et_sku_quantity_input.getText().toString();
                if (TextUtils.isEmpty(mNumberAdd)) {
                    return;
                }
                int numberAdd = Integer.parseInt(mNumberAdd);
                // The plus button raises the quantity only below the stock; with stock 5 and 5
                // shown, nothing happens.
                if (numberAdd < mStockNum) {
                    numberAdd = numberAdd + 1;
                    String mNumAdd = numberAdd + "";
                    et_sku_quantity_input.setText(mNumAdd);
                    et_sku_quantity_input.setSelection(mNumAdd.length());
                    updateQuantityOperator(numberAdd);
                }
                break;
            case R.id.llAddAddress://添加地址
            case R.id.clUserAddress:
                // The address list opens only on the delivery tab, with request code 1000, which
                // onActivityResult checks.
                if (mCurrentTab == 2) {
                    Bundle mBundleAddress = new Bundle();
                    mBundleAddress.putInt("entry_type", 1);
                    showActivityForResult(this, AddressListActivity.class, mBundleAddress, 1000);
                }
                break;
            case R.id.iv_ship_doubt:
                Bundle mDoubtBundle = new Bundle();
                mDoubtBundle.putString("title", "配送与费用说明");
                mDoubtBundle.putString("home_url", InterFaceConst.BASEURL + "dist/explain.html");
                showActivity(this, WebActivity.class, mDoubtBundle);
                break;
            case R.id.tvDistanceArrow:  //店铺地图导航
                // Both the distance label and the shop avatar open the same navigation dialog
                // built from the shop's coordinates.
                new NavigationDialog(this, mShopBean.getLocation_x(), mShopBean.getLocation_y()).show();
                break;
            case R.id.iv_shop_header2:
                if (mShopBean == null) {
                    return;
                }
                NavigationDialog mLocationDialog = new NavigationDialog(this, mShopBean.getLocation_x(), mShopBean.getLocation_y());
                mLocationDialog.show();
                break;
        }
    }

    /**
     * 设置 tab 监听事件
     */
    private TabCreateUtils.onTitleClickListener tabSelectListener = new TabCreateUtils.onTitleClickListener() {
        @Override
        public void onTitleClick(int index) {
            // The tab index is zero-based, so adding one gives the 1 and 2 values used throughout.
            mCurrentTab = index + 1;
            // The panels are switched before the totals are recomputed, so the delivery fee is
            // added or dropped to match the new tab.
            setAddressStatus();
            notifyPrice();
        }
    };

    /**
     * 更新购买数量，计算总价
     */
    private void updateQuantityOperator(int mNumber) {
        // Button states: at 1, minus is off, and plus is off too when stock is at most 1; at or
        // above stock, only minus is on; between them, both are on.
        if (mNumber <= 1) {
            if (mStockNum <= 1) {
                btn_sku_quantity_minus.setEnabled(false);
                btn_sku_quantity_plus.setEnabled(false);
            } else {
                btn_sku_quantity_minus.setEnabled(false);
                btn_sku_quantity_plus.setEnabled(true);
            }
        } else if (mNumber >= mStockNum) {
            btn_sku_quantity_minus.setEnabled(true);
            btn_sku_quantity_plus.setEnabled(false);
        } else {
            btn_sku_quantity_minus.setEnabled(true);
            btn_sku_quantity_plus.setEnabled(true);
        }
        et_sku_quantity_input.setEnabled(false);
        mPproductNum = mNumber;
        // The fee is requested again because the request sends the subtotal, which depends on the
        // quantity.
        if(mAddressBean!=null){
            getShipFee();
        }
        // This runs before the fee response, and getShipFee has just reset the fee to zero, so the
        // total briefly omits it until the callback calls notifyPrice again.
        notifyPrice();
    }

    private void notifyPrice() {
        // Example: price "12.50" and quantity 3 give 37.5; on tab 2 with a fee of 5 the total is
        // 42.5, while on tab 1 it stays 37.5 and the fee label still shows 5.00.
        double totalMoney = Double.parseDouble(mProductPrice) * mPproductNum;

        tvProjectTotalPrice.setText(BigDecimalUtils.format(totalMoney , 2));
        mTotalOrderPrice = mCurrentTab == 2 ? totalMoney + mDispatchMoney : totalMoney;
        tvTotalPrice.setText("" + BigDecimalUtils.format(mTotalOrderPrice.doubleValue(), 2));
        tvPayFee.setText("" + BigDecimalUtils.format(mTotalOrderPrice.doubleValue(), 2));
        tvDispatchMoney.setText(BigDecimalUtils.format(mDispatchMoney, 2));
        tvProjectNum.setText("共" + mPproductNum + "件");
    }


    /**
     * 获取默认地址
     */
    private void getDefAddress() {
        // The loading dialog is dismissed in both callbacks, and the panels are refreshed even on
        // failure.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.GET_DEF_ADDRESS, new FastCallback<DefAddressBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                setAddressStatus();
            }

            @Override
            public void onResponse(DefAddressBean defAddressBean, int id) {
                disLoadingDialog();
                // Only response code 0 stores the address, so on failure or another code
                // mAddressBean stays null and the "add address" row is shown.
                if (defAddressBean != null && defAddressBean.getCode() == 0) {
                    mAddressBean = defAddressBean.getData();
                }
                setAddressStatus();
                if(mAddressBean!=null){
                    getShipFee();
                }
            }
        });

    }


    /**
     * 地址信息 UI刷新
     */
    private void setAddressStatus() {
        // All three panels are hidden first and then exactly one is shown, so switching tabs never
        // leaves two visible.
        llAddAddress.setVisibility(View.GONE);
        clUserAddress.setVisibility(View.GONE);
        cl_shop_address_layout.setVisibility(View.GONE);
        if (mCurrentTab == 2) {
            rlDispatchLayout.setVisibility(View.VISIBLE);
            //配送地址
            if (mAddressBean == null) {
                llAddAddress.setVisibility(View.VISIBLE);
            } else {
                clUserAddress.setVisibility(View.VISIBLE);
                tvUserAddr.setText(mAddressBean.getCity_name() + " " + mAddressBean.getAddress());
                tvUserName.setText(mAddressBean.getReceive_user());
                tvUserPhone.setText(mAddressBean.getReceive_mobile());
            }
        } else {
            rlDispatchLayout.setVisibility(View.GONE);
            cl_shop_address_layout.setVisibility(View.VISIBLE);
            // The shop panel is refilled each time the in-store tab is shown, reusing mShopBean's
            // address, phone, distance and avatar.
            tv_shop_addr.setText(mShopBean.getAddress());
            tv_shop_name.setText(mShopBean.getShop_name());
            tv_shop_phone.setText(mShopBean.getContact_number());
            tv_shop_juli.setText("距您" + mShopBean.getJuli());
            GlideApp.with(this).load(mShopBean.getHead_img_file()).into(iv_shop_header2);
        }

    }

    /**
     * ButterKnife binds these fields wherever they appear in the class, so placing them after the
     * methods has no effect.
     */
    @BindView(R.id.iv_shop_header2)
    RoundedImageView iv_shop_header2;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.cl_shop_address_layout)
    ConstraintLayout cl_shop_address_layout;
    @BindView(R.id.clUserAddress)
    ConstraintLayout clUserAddress;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_phone)
    TextView tv_shop_phone;
    @BindView(R.id.tv_shop_addr)
    TextView tv_shop_addr;
    @BindView(R.id.tv_shop_juli)
    TextView tv_shop_juli;
    @BindView(R.id.llAddAddress)
    LinearLayout llAddAddress;//添加地址
    @BindView(R.id.btnSub)
    TextView btnSub;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 replaces the address; a cancelled pick keeps
        // the previous one and its fee.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            mAddressBean = (AddressBean) data.getSerializableExtra("address_bean");
            setAddressStatus();
            // A new address changes the fee, so it is requested again and the totals are
            // recomputed in the callback.
            getShipFee();
        }
    }

    private void getShipFee() {
        // Clearing the code and fee before the request means a stale quote is never submitted
        // while the request runs or after it fails.
        shipOrderCode="";
        mDispatchMoney = 0.0;
        showLoading();
        Map<String, Object> mShipParams = new HashMap<>();
        mShipParams.put("shop_id", mShopBean.getShop_id());
        mShipParams.put("address_id", mAddressBean.getAddress_id());
        // The subtotal is sent as a string, for example 12.5 × 2 gives "25.0".
        mShipParams.put("product_price", Double.parseDouble(mProductPrice) * mPproductNum + "");
        mShipParams.put("task_type", "1");
        HttpRequestUtils.getInstance().request(mShipParams, this, InterFaceConst.GET_SHIP_FEE, new FastCallback<ShipFeeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                notifyPrice();
            }

            @Override
            public void onResponse(ShipFeeBean feeBean, int id) {
                disLoadingDialog();
                // A null response and a non-zero code both leave the fee at zero, which keeps a
                // delivery order blocked at submission.
                if (feeBean == null) {
                    mDispatchMoney = 0.0;
                    notifyPrice();
                } else {
                    if (feeBean.getCode() == 0) {
                        // ship_fee is a numeric string.
                        mDispatchMoney = Double.parseDouble(feeBean.getData().getShip_fee());
                        // The rate and order code are stored only on success and forwarded for
                        // delivery orders.
                        mShipRate = feeBean.getData().getUser_ship_rate();
                        shipOrderCode = feeBean.getData().getOrder_code();
                        notifyPrice();
                    } else {
                        mDispatchMoney = 0.0;
                        notifyPrice();
                        // Fees are also requested after quantity changes on the in-store tab, so
                        // the server message is shown only when delivery is active.
                        if (mCurrentTab == 2) {
                            DDToast.makeText(ConfirmOrderActivity.this, feeBean.getMsg());
                        }
                    }
                }
            }
        });
    }
}
