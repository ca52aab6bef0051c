/*
 * Shows order records as a scrolling list, one row per entry of a list that the caller passes in
 * and can later replace with setListDate. onCreateViewHolder inflates a row, and HomeViewHolder
 * looks up its views once. onBindViewHolder then fills those views from the entry at that
 * position, loads the shop image through GlideApp and decides whether the stages label shows. Taps
 * go to the listener set with setListener, if there is one.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.OrderCommodityDateBean;
import com.valvitec.red.listener.OnOrderPaymentClickListener;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.util.List;

public class OrderPaymentAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Held by reference, not copied; may be null, which getItemCount reports as zero rows.
     */
    private List<OrderCommodityDateBean.DataBean> mListDate;
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnOrderPaymentClickListener mListener;

    public OrderPaymentAdapter(Context context, List<OrderCommodityDateBean.DataBean> listDate) {
        mContext = context;
        mListDate = listDate;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from, so edits made through it show only after a
     * notify call.
     */
    public List<OrderCommodityDateBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void setListDate(List<OrderCommodityDateBean.DataBean> listDate) {
        mListDate = listDate;
        this.notifyDataSetChanged();
    }

    public void setListener(OnOrderPaymentClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_payment, parent, false);
        HomeViewHolder homeViewHolder = new HomeViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click handler keeps this entity and this position, so the listener receives the
        // values as they were when the row was bound.
        final OrderCommodityDateBean.DataBean entity = mListDate.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(entity, position);
                }
            }
        });

        // bg_default covers the image while it loads and when the load fails, so a reused row does
        // not keep showing the previous shop's picture.
        GlideApp.with(mContext).load(entity.getShop_header())
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(((HomeViewHolder) holder).itemImg);

        ((HomeViewHolder) holder).itemTitleNameTV.setText(entity.getShop_name());
        ((HomeViewHolder) holder).itemDateTV.setText(entity.getCreate_time());
        ((HomeViewHolder) holder).itemMoneyTV.setText(entity.getOrder_fee());
        // Both checks must hold: loan_pay_status 1 with order status "1" shows the label, while 1
        // with "2" hides it. The status is compared as a string and equals is called on it, so it
        // must not be null. The else branch matters because rows are reused, and a label made
        // visible for one entry would otherwise stay for the next.
        if (entity.loan_pay_status==1&&entity.getOrder_status().equals("1")) {
            ((HomeViewHolder) holder).tv_stages_status.setVisibility(View.VISIBLE);
        } else {
            ((HomeViewHolder) holder).tv_stages_status.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    private class HomeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView itemImg;
        TextView itemTitleNameTV;
        TextView itemDateTV;
        TextView itemMoneyTV;
        TextView tv_stages_status;

        public HomeViewHolder(View itemView) {
            super(itemView);
            itemImg = (CircleImageView) itemView.findViewById(R.id.item_order_payment_img);
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_order_payment_title_name);
            itemDateTV = (TextView) itemView.findViewById(R.id.item_order_payment_title_date);
            itemMoneyTV = (TextView) itemView.findViewById(R.id.item_order_payment_title_money);
            tv_stages_status = (TextView) itemView.findViewById(R.id.tv_stages_status);
        }
    }

}
