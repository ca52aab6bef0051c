/*
 * Binds each goods entry to an inflated row with a cover image loaded through GlideApp, the title,
 * the discount price, the sold count and one buy label. That label is the same for every row and
 * depends only on the status set on the adapter, not on the item, so setStatus redraws the whole
 * list. Row taps are forwarded with the item and its position at tap time.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

/**
 * Goods of a 0元白拿 activity. The button text follows the activity status of ACTIVITY_STATUS:
 * 2 open today, 3 and 4 closed, anything else not started yet. A tap on a row goes to the listener.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.Holder> {

    private final Context context;
    private final List<HomeListBean.DataBean> list;
    private OnHomeClickListener listener;
    /**
     * Starts at -1, which falls through to the last branch of the label choice, so rows read 未开始
     * until setStatus is called.
     */
    private int status = -1;

    public ActivityListAdapter(Context context, List<HomeListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnHomeClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because the label on each one reads this
     * field.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_activity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final HomeListBean.DataBean item = list.get(position);
        // bg_default shows while the image loads and stays if the load fails.
        GlideApp.with(context).load(item.getBig_img_file())
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(holder.ivImage);
        holder.tvTitle.setText(item.getProduct_title());
        holder.tvPrice.setText("¥" + item.getDiscount_price());
        holder.tvSale.setText("已售" + item.getSale_num() + "件");
        // Worked cases: status 2 gives 立即抢, 3 or 4 gives 已截止, and -1, 0, 1 or 5 give 未开始. The ||
        // binds tighter than ?:, so the nested conditional reads left to right.
        holder.tvBuy.setText(status == 2 ? "立即抢" : status == 3 || status == 4 ? "已截止" : "未开始");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after rows move without a rebind. The item itself was captured at bind time.
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before data arrives shows no rows.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvSale;
        final TextView tvBuy;

        Holder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSale = itemView.findViewById(R.id.tv_sale);
            tvBuy = itemView.findViewById(R.id.tv_buy);
        }
    }
}
