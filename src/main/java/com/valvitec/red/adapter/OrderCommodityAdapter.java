/*
 * Renders order rows from item_order_commodity. Each row shows the shop header, the first
 * product's image, price and quantity, source badges, delivery status, and action buttons chosen
 * by order status. Unpaid orders get a per-row CountDownTimer whose length comes from end_pay_time
 * and tempTime. These timers are recorded in countDownMap so cancelAllTimers can stop them
 * together. The cancel button confirms through a dialog, posts to the cancel endpoint and reports
 * success to the listener. The pay button routes to a payment screen based on loan pay status and
 * pay type. tempTime must be set before binding so the countdowns have the right reference point.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.AliPayBean;
import com.valvitec.red.bean.HyPayBean;
import com.valvitec.red.bean.OrderCommodityDateBean;
import com.valvitec.red.bean.ProtocolResultMsg;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnOrderCommodityClickListener;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.utils.TimeUtils;
import com.valvitec.red.view.activity.PayTypeActivity2;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Adapter whose context must be a BaseActivity, because it is used for navigation and for
 * dismissing loading dialogs.
 */
public class OrderCommodityAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<OrderCommodityDateBean.DataBean> mListDate;
    private OnOrderCommodityClickListener mListener;
    /**
     * Reference timestamp in epoch milliseconds; each order's end_pay_time is treated as seconds
     * remaining measured from this moment.
     */
    private long tempTime;
    /**
     * Keyed by the hashCode of each row's order_time view. A reused holder keeps the same view, so
     * re-binding it replaces that key's timer instead of adding a new entry.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public List<OrderCommodityDateBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the backing list and rebinds every row.
     */
    public void setListDate(List<OrderCommodityDateBean.DataBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public OrderCommodityAdapter(Context context, List<OrderCommodityDateBean.DataBean> list) {
        // Any context that is not a BaseActivity makes this cast throw ClassCastException.
        this.activity = (BaseActivity) context;
        this.mListDate = list;
        countDownMap = new SparseArray<>();
    }

    public void setListener(OnOrderCommodityClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.item_order_commodity, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int x) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final OrderCommodityDateBean.DataBean entity = mListDate.get(x);
        // The position captured at bind time is what the listener receives, not the holder's
        // current adapter position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(entity, x);
                }
            }
        });
        holder.ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", entity.getShop_id());
                BaseActivity.showActivity(activity, StoreDetailsActivity.class, bundle);
            }
        });
        // Status handling runs first so the countdown and buttons are reset before the rest of the
        // row is filled.
        initStutus(entity, holder, x);
        final String mileageS;
        // Shop names longer than five characters are cut to their first five and then "..." is
        // added; a seven-character name such as "ABCDEFG" becomes "ABCDE...".
        if (entity.getShop_name().length() > 5) {
            mileageS = entity.getShop_name().substring(0, 5) + "...";
        } else {
            mileageS = entity.getShop_name();
        }
        holder.itemTitleNameTV.setText(mileageS);
        GlideApp.with(activity).load(entity.getShop_header()).into(holder.shopHeader);
        // Only the first product of the order is displayed; the SKU image is preferred, and the
        // small image is used when the SKU image is empty.
        if (entity.getProducts() != null && entity.getProducts().size() > 0) {
            final OrderCommodityDateBean.DataBean.ProductsBean bean = entity.getProducts().get(0);
            if (!TextUtils.isEmpty(bean.getProduct_sku_image())) {
                GlideApp.with(activity).load(bean.getProduct_sku_image()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(holder.itemImg);
            } else {
                GlideApp.with(activity).load(bean.getSmall_img_file()).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(holder.itemImg);
            }
            holder.itemNumberTV.setText("x " + bean.getNum());
            // The order total goes through FormatUtils, while the per-item price is shown exactly
            // as received.
            holder.item_order_price.setText(FormatUtils.format(entity.getOrder_fee()));
            holder.tv_goods_price.setText(bean.getPrice());
            holder.itemNameTV.setText(bean.getProduct_title());
            if (!TextUtils.isEmpty(bean.getAttr())) {
                holder.item_order_product_spec.setText(bean.getAttr());
            } else {
                holder.item_order_product_spec.setText("");
            }
        }
        // order_source 1 shows one badge and 2 shows the other; any other source hides both.
        holder.tv_baina.setVisibility(entity.getOrder_source() == 1 ? View.VISIBLE : View.GONE);
        holder.tv_quanyi.setVisibility(entity.getOrder_source() == 2 ? View.VISIBLE : View.GONE);
        // send_type 1 is in-store consumption with no ship code; every other value is treated as
        // delivery.
        if (entity.send_type == 1) {
            holder.iv_send_type_icon.setImageResource(R.mipmap.ic_store_def_header);
            holder.iv_send_type_text.setTextColor(ContextCompat.getColor(activity, R.color._333333));
            holder.iv_send_type_text.setText("到店消费");
            holder.tv_ship_code.setText("");
        } else {
            holder.iv_send_type_icon.setImageResource(R.mipmap.ic_delivery_clerk);
            // Unpaid delivery orders show a fixed label; other statuses show the ship status text
            // from the entity.
            if (entity.getOrder_status().equals("1")) {
                holder.iv_send_type_text.setText("待支付配送订单");
            } else {
                holder.iv_send_type_text.setText(entity.getShipStatusStr());
            }
            // Ship status 4 uses the dark text colour, and every other ship status uses red.
            holder.iv_send_type_text.setTextColor(ContextCompat.getColor(activity, entity.ship_status == 4 ? R.color._111111 : R.color._ff5151));
            // The receive code is shown only when ship_status is 3 and task_type is 0.
            if (entity.ship_status == 3 && entity.task_type == 0) {
                holder.tv_ship_code.setText("收货码(" + entity.receive_no + ")");
            } else {
                holder.tv_ship_code.setText("");
            }
            // Closed statuses hide the ship layout with INVISIBLE, so it still takes up its space
            // in the row.
            if (entity.getOrder_status().equals("13") || entity.getOrder_status().equals("31") || entity.getOrder_status().equals("41")) {
                //交易关闭
                holder.ll_ship_layout.setVisibility(View.INVISIBLE);
            } else {
                holder.ll_ship_layout.setVisibility(View.VISIBLE);
            }
        }
        // The position is stored in the view's tag so the dialog callback can read it when the
        // user confirms.
        holder.itemCancel.setTag(x);
        holder.itemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintTitleDialog(activity)
                        .setHintText("确认取消订单吗")
                        .setsurebutton("确定").setcancelbutton("取消")
                        .setHintTitle("提示")
                        .setsurecolor(activity.getResources().getColor(R.color._FF5151))
                        .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                            @Override
                            public void onClick(HintTitleDialog parm) {
                                parm.dismiss();
                                try {
                                    // The catch also covers a failing Integer cast of the tag.
                                    startCancelorder(entity.getOrder_id(), ((Integer) holder.itemCancel.getTag()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .show();
            }
        });
        holder.itemSure.setTag(x);
        holder.itemSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With loan_pay_status 1, pay type "1" opens the payment screen with the H5
                    // URL and pay type "6" opens it without a URL; any other pay type does nothing
                    // on tap.
                    if (entity.loan_pay_status == 1) {//待分期
                        if (entity.getPay_type().equals("1")) {// 跳转 到h5
                            Bundle bundle = new Bundle();
                            bundle.putString("pay_type", entity.getPay_type());
                            bundle.putString("order_id", entity.getOrder_id());
                            bundle.putString("jump_pay_type", "0");
                            bundle.putSerializable("home_url", InterFaceConst.TIKUAN_H5);
                            BaseActivity.showActivity(activity, PayInterfaceActivity.class, bundle);
                        } else if (entity.getPay_type().equals("6")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", entity.getOrder_id());
                            bundle.putString("jump_pay_type", "0");
                            bundle.putString("pay_type", entity.getPay_type());
                            BaseActivity.showActivity(activity, PayInterfaceActivity.class, bundle);
                        }
                    } else {
                        // Ordinary payment goes to PayTypeActivity2 with entry_type 1; product_id
                        // is added only when a non-null first product exists.
                        Bundle bundle = new Bundle();
                        bundle.putString("jump_pay_type", "0");
                        bundle.putInt("entry_type", 1);
                        bundle.putString("order_id" , entity.getOrder_id());
                        if(entity.getProducts() != null && entity.getProducts().size() > 0 && entity.getProducts().get(0) !=null ){
                            bundle.putString("product_id", entity.getProducts().get(0).getProduct_id());
                        }
                        bundle.putString("order_fee", entity.getOrder_fee());
                        BaseActivity.showActivity(activity, PayTypeActivity2.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a loading dialog and requests HY_PAY for the order. On code "0" it opens
     * PayInterfaceActivity with the returned redirect URL, jump_pay_type "2" and pay_type "3". Any
     * other code only dismisses the dialog, and network errors are routed to ErrorHelper.
     */
    public void startwx_pay(final String order_id) {
        activity.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(map, activity, InterFaceConst.HY_PAY, new FastCallback<HyPayBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                activity.disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), activity);
            }

            @Override
            public void onResponse(HyPayBean result, int i) {
                activity.disLoadingDialog();
                if (result != null) {
                    if (result.getCode().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("home_url", result.getData().getRedirectUrl());
                        bundle.putString("order_id", order_id);
                        bundle.putString("jump_pay_type", "2");
                        bundle.putString("pay_type", "3");
                        BaseActivity.showActivity(activity, PayInterfaceActivity.class, bundle);
                    }
                }
            }
        });

    }

    /**
     * Requests ALI_PAY for the order. On code "0" with non-null data, it passes the returned
     * result as order_info, with jump_pay_type "2" and pay_type "7", to PayInterfaceActivity.
     */
    public void startAliPay(final String order_id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(map, activity, InterFaceConst.ALI_PAY, new FastCallback<AliPayBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                activity.disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), activity);
            }

            @Override
            public void onResponse(AliPayBean result, int i) {
                activity.disLoadingDialog();
                if (result != null) {
                    if (result.getCode().equals("0")) {
                        if (result.getData() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_id);
                        bundle.putString("jump_pay_type", "2");
                        bundle.putSerializable("order_info", result.getData().getResult());
                        bundle.putString("pay_type", "7");
                        BaseActivity.showActivity(activity, PayInterfaceActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 设置订单的状态
     *
     * @param entity
     * @param holder
     * @param x
     */
    private void initStutus(OrderCommodityDateBean.DataBean entity, final ViewHolder holder, final int x) {
        // Holders are reused while scrolling, so any timer from a previous binding is cancelled
        // before this order's status is applied.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // A null status string would throw here; status strings not listed leave the status views
        // as they were set before.
        switch (entity.getOrder_status()) {
            case "1": //待支付
                holder.item_order_btn_layout.setVisibility(View.VISIBLE);
                // Orders awaiting instalment hide the cancel button and countdown and relabel the
                // pay button; the timer is still created below.
                if (entity.loan_pay_status == 1) {//待分期
                    holder.itemCancel.setVisibility(View.GONE);
                    holder.order_time.setVisibility(View.GONE);
                    holder.itemStatusTV.setText("待分期");
                    holder.itemSure.setText("免息分期");
                } else {
                    holder.itemCancel.setVisibility(View.VISIBLE);
                    holder.order_time.setVisibility(View.VISIBLE);
                    holder.itemStatusTV.setText("待支付");
                    holder.itemSure.setText("确认支付");
                }
                // Worked example: with end_pay_time 900 and tempTime set 60 seconds ago, pastTime
                // is 60000 and finalSecondSum is 900000 − 60000 = 840000 ms, so the countdown
                // starts at 14 minutes.
                long pastTime = System.currentTimeMillis() - tempTime;
                long finalSecondSum = entity.getEnd_pay_time() * 1000L - pastTime;
                if (holder.countDownTimer != null) {//由于滑动的原因,Item是复用的,所以需要清空上一次数据
                    holder.countDownTimer.cancel();
                }
                // A deadline that has already passed shows "00:00" and starts no timer.
                if (finalSecondSum > 0) {

                    holder.countDownTimer = new CountDownTimer(finalSecondSum, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {//每秒调用
                            // Called about once a second with the remaining milliseconds, which
                            // TimeUtils formats for the time label.
                            holder.order_time.setText(TimeUtils.getHourSecondMinutes(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {//完成调用
                            // When the countdown ends, the listener is asked to refresh the
                            // position captured at bind time.
                            mListener.onRefreshClick(x);
                        }
                    }.start();
                    // Recording the timer lets cancelAllTimers reach it later, even after the
                    // holder has scrolled away.
                    countDownMap.put(holder.order_time.hashCode(), holder.countDownTimer);
                } else {
                    holder.order_time.setText("00:00");
                }
                break;
            case "11": //支付成功
                holder.item_order_btn_layout.setVisibility(View.GONE);
                holder.order_time.setVisibility(View.GONE);
                holder.itemStatusTV.setText("支付成功");
                break;
            case "20": //待核销
                holder.item_order_btn_layout.setVisibility(View.GONE);
                holder.order_time.setVisibility(View.GONE);
                holder.itemStatusTV.setText("待核销");
                break;
            case "21": //已核销
                holder.item_order_btn_layout.setVisibility(View.GONE);
                holder.order_time.setVisibility(View.GONE);
                holder.itemStatusTV.setText("已核销");
                break;
            case "13": //交易关闭订单
            case "31": //交易关闭
            // Statuses 41 and 43 share the closed handling with 13 and 31.
            case "41":
            case "43":
                holder.item_order_btn_layout.setVisibility(View.GONE);
                holder.order_time.setVisibility(View.GONE);
                holder.itemStatusTV.setText("交易关闭");
                break;
        }
    }

    /**
     * Posts the cancel request and dismisses the loading dialog on any outcome. The server message
     * is toasted whenever a body arrives, and only code "0" notifies the listener with
     * "cancel_order", the order id and the row position.
     */
    private void startCancelorder(final String order_id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(map, activity, InterFaceConst.CANCEL_ORDER, new FastCallback<ProtocolResultMsg>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                activity.disLoadingDialog();
            }

            @Override
            public void onResponse(ProtocolResultMsg bean, int i) {
                activity.disLoadingDialog();
                if (bean != null) {
                    DDToast.makeText(activity, bean.getMsg());
                    if (bean.getCode().equals("0")) {
                        //发送通知
                        mListener.onSubBtnClick("cancel_order", order_id, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches each row's views and owns that row's countdown timer, so a later binding can cancel
     * it.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView shopHeader;
        LinearLayout ll_shop;
        TextView itemTitleNameTV, itemNumberTV, itemNameTV, itemStatusTV, itemCancel, itemSure, order_time,
                tv_goods_price, tv_quanyi, tv_baina, iv_send_type_text, tv_ship_code, item_order_price, item_order_product_spec;
        RoundedImageView itemImg;
        RelativeLayout item_order_btn_layout;
        CountDownTimer countDownTimer;
        ImageView iv_send_type_icon;
        LinearLayout ll_ship_layout;

        public ViewHolder(View mView) {
            super(mView);
            ll_shop = mView.findViewById(R.id.ll_shop);
            shopHeader = (RoundedImageView) mView.findViewById(R.id.iv_shop_header);
            itemTitleNameTV = (TextView) mView.findViewById(R.id.item_order_commodity_title);
            item_order_product_spec = mView.findViewById(R.id.item_order_product_spec);
            item_order_price = mView.findViewById(R.id.item_order_price);
            itemStatusTV = (TextView) mView.findViewById(R.id.item_order_commodity_type);
            itemImg = (RoundedImageView) mView.findViewById(R.id.item_order_commodity_img);
            itemNameTV = (TextView) mView.findViewById(R.id.item_order_commodity_title_name);
            itemNumberTV = (TextView) mView.findViewById(R.id.item_order_commodity_title_number);
            itemCancel = (TextView) mView.findViewById(R.id.item_order_commodity_btn_cancel);
            itemSure = (TextView) mView.findViewById(R.id.item_order_commodity_btn_sure);
            order_time = (TextView) mView.findViewById(R.id.item_order_commodity_time);
            item_order_btn_layout = (RelativeLayout) mView.findViewById(R.id.item_order_commodity_btn_rl);
            tv_goods_price = (TextView) mView.findViewById(R.id.tv_goods_price);
            tv_quanyi = mView.findViewById(R.id.tv_quanyi);
            tv_baina = mView.findViewById(R.id.tv_baina);
            iv_send_type_icon = mView.findViewById(R.id.iv_send_type_icon);
            iv_send_type_text = mView.findViewById(R.id.iv_send_type_text);
            tv_ship_code = mView.findViewById(R.id.tv_ship_code);
            ll_ship_layout = mView.findViewById(R.id.ll_ship_layout);
        }
    }

    /**
     * Cancels every timer recorded in countDownMap. The entries stay in the map, and the loop
     * reads each key with keyAt so it does not depend on how keys are spread.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        Log.e("TAG", "size :  " + countDownMap.size());
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null)
                cdt.cancel();
        }
    }
}
