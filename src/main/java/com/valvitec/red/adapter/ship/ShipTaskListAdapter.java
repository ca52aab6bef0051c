/*
 * Renders delivery tasks for a courier, each row showing the fee, shop and customer details with
 * distances, and an action button whose label follows the task's ship status. Clicks are not
 * handled here. Address, call and button taps are forwarded to an OnTaskCallback registered with
 * setListener, together with the row position and, for navigation and calls, a type of 1 for the
 * shop or 2 for the customer. Data comes from the constructor or setListDate, which redraws every
 * row, and taps made before a listener is set are ignored.
 */
package com.valvitec.red.adapter.ship;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.ShipTaskListBean;
import com.valvitec.red.utils.FormatUtils;

import java.util.List;

public class ShipTaskListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ShipTaskListBean.ShipTastInfoBean> mListDate;
    /**
     * Optional; stays null until setListener is called, and every click handler checks it before
     * use.
     */
    private OnTaskCallback callback;
//    1:导航到商家 2:导航到顾客

    public interface OnTaskCallback{
        /**
         * Type is 1 for a tap on the shop address and 2 for a tap on the customer address.
         */
        void onNav(int position, int type);

        /**
         * Type is 1 to call the shop and 2 to call the customer; the call icons are hidden while
         * status is 1, so this fires only for other statuses.
         */
        void onCall(int position, int type);

        /**
         * Fired by the action button with only the position, so the receiver must work out the
         * action from that task's status.
         */
        void onSubmit(int position);
    }

    public ShipTaskListAdapter(Context mContext, List<ShipTaskListBean.ShipTastInfoBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListDate(List<ShipTaskListBean.ShipTastInfoBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListener(OnTaskCallback callback){
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ship_task_item, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShipTaskListBean.ShipTastInfoBean bean = mListDate.get(position);
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        // Prefixes the formatted fee with the doller string resource.
        viewHolder.tv_ship_money.setText(mContext.getResources().getString(R.string.doller) + FormatUtils.format(bean.getShip_fee()));
        // Both call icons are hidden only while status is 1; the two lines write the same test in
        // opposite forms, so status 2, for example, shows both icons.
        viewHolder.iv_shop_call.setVisibility(bean.getShip_status() != 1 ? View.VISIBLE : View.GONE);
        viewHolder.iv_user_call.setVisibility(bean.getShip_status() == 1 ? View.GONE : View.VISIBLE);
        viewHolder.tv_ship_shop_distance.setText(bean.getShop_juli());
        viewHolder.tv_ship_shop_name.setText(bean.getShop_name());
        viewHolder.tv_ship_shop_address.setText(bean.getShop_address());
        viewHolder.tv_ship_user_distance.setText(bean.getUser_juli());
        viewHolder.tv_ship_user_name.setText(bean.getUser_name());
        viewHolder.tv_ship_user_address.setText(bean.getUser_address());

        viewHolder.tv_product_name.setText(bean.getProduct_name());
        viewHolder.tv_order_no.setText(bean.getOrder_no());

        // Status 1 reads 待抢单, and every other status, including 2 and 3, reads 待配送.
        viewHolder.tv_ship_status.setText(bean.getShip_status() == 1 ? "待抢单" : "待配送");
        // Sets the button label from the status: 1 gives 抢单, 2 gives 取货 and 3 gives 交货. Any other
        // value sets no text, so a recycled holder keeps the label from its previous binding.
        if (bean.getShip_status() == 1) {
            viewHolder.tv_submit.setText("抢单");
        } else if (bean.getShip_status() == 2) {
            viewHolder.tv_submit.setText("取货");
        } else if (bean.getShip_status() == 3) {
            viewHolder.tv_submit.setText("交货");
        }
        // 当配送状态=1时, 隐藏
        if (bean.getShip_status() == 1) {
            viewHolder.ll_shop_name.setVisibility(View.GONE);
            viewHolder.ll_order_num.setVisibility(View.GONE);
        } else {
            viewHolder.ll_shop_name.setVisibility(View.VISIBLE);
            viewHolder.ll_order_num.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind and capture the position given to this binding,
        // which is the index passed to the callback.
        viewHolder.tv_ship_shop_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onNav(position, 1); // 1:导航到商家
                }
            }
        });
        viewHolder.tv_ship_user_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onNav(position, 2); // 2:导航到顾客
                }
            }
        });

        viewHolder.iv_shop_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCall(position, 1); // 1:呼叫商家
                }
            }
        });
        viewHolder.iv_user_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCall(position, 2); // 2:呼叫顾客
                }
            }
        });

        // The submit listener reports only the position; the meaning of the tap depends on the
        // task's status at that index.
        viewHolder.tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onSubmit(position); // 提交按钮事件
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the task row's views, looked up once per inflated view so that binding only sets text,
     * visibility and listeners.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ship_status;
        TextView tv_ship_money;

        TextView tv_ship_user_distance;
        TextView tv_ship_user_name;
        TextView tv_ship_user_address;
        ImageView iv_user_call;

        TextView tv_ship_shop_distance;
        TextView tv_ship_shop_name;
        TextView tv_ship_shop_address;
        ImageView iv_shop_call;
        TextView tv_submit;

        TextView tv_product_name;
        TextView tv_order_no;

        private LinearLayout ll_shop_name;
        private LinearLayout ll_order_num;

        public HomeViewHolder(View itemView) {
            super(itemView);
            tv_ship_status = itemView.findViewById(R.id.tv_ship_status);
            tv_ship_money = itemView.findViewById(R.id.tv_ship_money);
            tv_ship_shop_distance = itemView.findViewById(R.id.tv_ship_shop_distance);
            tv_ship_shop_name = itemView.findViewById(R.id.tv_ship_shop_name);
            tv_ship_shop_address = itemView.findViewById(R.id.tv_ship_shop_address);
            iv_shop_call = itemView.findViewById(R.id.iv_shop_call);
            tv_ship_user_distance = itemView.findViewById(R.id.tv_ship_user_distance);
            tv_ship_user_name = itemView.findViewById(R.id.tv_ship_user_name);
            tv_ship_user_address = itemView.findViewById(R.id.tv_ship_user_address);
            iv_user_call = itemView.findViewById(R.id.iv_user_call);
            tv_submit = itemView.findViewById(R.id.tv_submit);

            ll_shop_name = itemView.findViewById(R.id.ll_shop_name);
            ll_order_num = itemView.findViewById(R.id.ll_order_num);

            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
        }
    }
}
