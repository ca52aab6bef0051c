/*
 * Lists order records for the sweep-code screen, one row per entry of a caller-supplied list. Rows
 * come from item_order_sweep_code, and HomeViewHolder caches their views. Binding sets the shop
 * image, name, creation time and fee, and shows or hides the stages label. A tap hands the row's
 * entity and position to an OnOrderSweepCodeClickListener, once one has been set.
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
import com.valvitec.red.listener.OnOrderSweepCodeClickListener;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.util.List;

public class OrderSweepCodeAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * May be null; getItemCount then returns 0, so no row is ever bound.
     */
    private List<OrderCommodityDateBean.DataBean> mListDate;
    /**
     * Stays null until setListener is called; taps are ignored until then.
     */
    private OnOrderSweepCodeClickListener mListener;

    public OrderSweepCodeAdapter(Context context, List<OrderCommodityDateBean.DataBean> listDate) {
        mContext = context;
        mListDate = listDate;
        notifyDataSetChanged();
    }

    /**
     * Gives back the live list rather than a copy.
     */
    public List<OrderCommodityDateBean.DataBean> getListDate() {
        return mListDate;
    }

    /**
     * Every row is rebound after the swap, whatever changed.
     */
    public void setListDate(List<OrderCommodityDateBean.DataBean> listDate) {
        mListDate = listDate;
        this.notifyDataSetChanged();
    }

    public void setListener(OnOrderSweepCodeClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_sweep_code, parent, false);
        HomeViewHolder homeViewHolder = new HomeViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entity and position are captured by the click handler created here, and a new
        // handler replaces the old one each time a reused row is bound.
        final OrderCommodityDateBean.DataBean entity = mListDate.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(entity, position);
                }
            }
        });

        // Uses the same default image as the placeholder and the error image, for an empty or
        // failed URL alike.
        GlideApp.with(mContext).load(entity.getShop_header())
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(((HomeViewHolder) holder).itemImg);

        ((HomeViewHolder) holder).itemTitleNameTV.setText(entity.getShop_name());
        ((HomeViewHolder) holder).itemDateTV.setText(entity.getCreate_time());
        ((HomeViewHolder) holder).itemMoneyTV.setText(entity.getOrder_fee());
        // The label appears only for loan_pay_status 1 together with order status "1". For
        // example, a status of 0 with "1" sets it GONE, which also resets a recycled row that had
        // shown it.
        if (entity.loan_pay_status==1&&entity.getOrder_status().equals("1")) {
            ((HomeViewHolder) holder).tv_stages_status.setVisibility(View.VISIBLE);
        } else {
            ((HomeViewHolder) holder).tv_stages_status.setVisibility(View.GONE);

        }
    }

    /**
     * Counts entries, treating a null list as empty.
     */
    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once per inflated row so that each bind works on stored references.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        CircleImageView itemImg;
        TextView itemTitleNameTV;
        TextView itemDateTV;
        TextView itemMoneyTV;
        TextView tv_stages_status;

        public HomeViewHolder(View itemView) {
            super(itemView);
            itemImg = (CircleImageView) itemView.findViewById(R.id.item_order_sweep_code_img);
            itemTitleNameTV = (TextView) itemView.findViewById(R.id.item_order_sweep_code_title_name);
            itemDateTV = (TextView) itemView.findViewById(R.id.item_order_sweep_code_title_date);
            itemMoneyTV = (TextView) itemView.findViewById(R.id.item_order_sweep_code_title_money);
            tv_stages_status =  itemView.findViewById(R.id.tv_stages_status);
        }
    }

}
