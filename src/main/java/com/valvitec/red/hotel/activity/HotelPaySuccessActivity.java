/*
 * Shows the amount paid for a hotel order and offers two ways on: back to the home screen, or to
 * the order detail screen. The optional order JSON from the launching intent is kept in orderJson
 * and read twice. It is parsed once at creation to find the fee shown, and again when the
 * view-order button is clicked, to pull out the order id. onCreate must store orderJson before
 * resolveDisplayAmount runs, because that method reads the field and not a parameter.
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;

import java.util.Locale;

/**
 * 酒店支付成功页。
 * <ol>
 *   <li>页面顶部显示"¥ 实付金额"，优先取 {@code hotel_order_json} 中的 {@code order_fee}，
 *   其次取入参 {@code hotel_pay_amount_display}（都无则 0）；</li>
 *   <li>"返回主页" → 跳主页；</li>
 *   <li>"查看订单" → 跳酒店订单详情，透传 {@code hotel_order_json}（解析得到 {@code order_id}）。</li>
 * </ol>
 */
public class HotelPaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_hotel_pay_success_amount)
    TextView tvAmount;

    @BindView(R.id.tv_hotel_pay_success_currency)
    TextView tvCurrency;

    /**
     * Raw order JSON, passed unchanged to the detail screen; null when the intent has no such
     * extra.
     */
    private String orderJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initBaseBar(this);
        setContentView(R.layout.activity_hotel_pay_success);
        ButterKnife.bind(this);

        // Assigned before the next line because resolveDisplayAmount reads this field.
        orderJson = getIntent().getStringExtra("hotel_order_json");
        String amountDisplay = resolveDisplayAmount(getIntent().getStringExtra("hotel_pay_amount_display"));
        bindAmount(amountDisplay);
    }

    private void bindAmount(String amount) {
        tvCurrency.setText("¥");
        tvAmount.setText(amount);
    }

    /**
     * 优先从 {@code hotel_order_json} 解析 {@code order_fee}；缺失时使用入参 amount。
     */
    private String resolveDisplayAmount(String fallback) {
        // Stays null when the JSON is empty, fails to parse or has no order_fee, which is what
        // lets the fallback below take over.
        Object amt = null;
        if (!TextUtils.isEmpty(orderJson)) {
            try {
                HotelOrderListBean.HotelOrderItem item =
                        new Gson().fromJson(orderJson, HotelOrderListBean.HotelOrderItem.class);
                if (item != null) amt = item.order_fee;
            } catch (JsonSyntaxException ignore) { }
        }
        // An empty fallback leaves amt null, so the amount shown becomes 0.00.
        if (amt == null && !TextUtils.isEmpty(fallback)) {
            amt = fallback.trim();
        }
        return formatAmountDigits(amt);
    }

    /**
     * Normalises any fee value to two decimals. For example, "¥1,234.5" loses its currency sign
     * and comma, parses as 1234.5 and becomes "1234.50"; null or blank gives "0.00".
     */
    private static String formatAmountDigits(Object fee) {
        if (fee == null) return "0.00";
        String s = fee.toString().trim();
        if (TextUtils.isEmpty(s)) return "0.00";
        s = s.replace("¥", "").replace("￥", "").replace(",", "").trim();
        try {
            double v = Double.parseDouble(s);
            return String.format(Locale.CHINA, "%.2f", v);
        } catch (NumberFormatException e) {
            return TextUtils.isEmpty(s) ? "0.00" : s;
        }
    }

    @OnClick(R.id.tv_hotel_pay_success_home)
    public void onBackHome() {
        goHomeActivity();
    }

    @OnClick(R.id.tv_hotel_pay_success_view_order)
    public void onViewOrder() {
        // Without order JSON the detail screen is opened with no extras at all.
        Intent intent = new Intent(this, HotelOrderDetailActivity.class);
        if (!TextUtils.isEmpty(orderJson)) {
            intent.putExtra("hotel_order_json", orderJson);
            try {
                HotelOrderListBean.HotelOrderItem item =
                        new Gson().fromJson(orderJson, HotelOrderListBean.HotelOrderItem.class);
                // The id extra is added only when the JSON parses and holds a non-empty order_id;
                // a parse failure still leaves the JSON extra in place.
                if (item != null && !TextUtils.isEmpty(item.order_id)) {
                    intent.putExtra("hotel_order_id", item.order_id.trim());
                }
            } catch (JsonSyntaxException ignore) { }
        }
        startActivity(intent);
    }
}
