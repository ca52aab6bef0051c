/*
 * Shows bank entries in a RecyclerView, one row per NewBankListBean.DataBean. The three-argument
 * constructor or setList swaps in the backing list and refreshes every row. onCreateViewHolder
 * inflates a row whose views ButterKnife binds, and onBindViewHolder fills it from the entry at
 * that position. Taps on the row and on the edit icon go to the optional OnItemClickListener with
 * the entry and its position, and the type decides whether the edit icon shows.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Starts empty so getItemCount returns 0 before data arrives. setList and the constructor
     * replace it with the caller's own list object, which is kept rather than copied.
     */
    private List<NewBankListBean.DataBean> list = new ArrayList();
    private OnItemClickListener onItemClickListener;
    /**
     * Only 0 shows the edit icon on each row, and any other value hides it; the one-argument
     * constructor leaves it at 0.
     */
    private int type;

    public BankListAdapter(Context context) {
        this.context = context;
    }

    public BankListAdapter(Context context, List<NewBankListBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    public List<NewBankListBean.DataBean> getList() {
        return list;
    }

    public void setList(List<NewBankListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemData((ViewHolder) viewHolder, i);
    }


    /**
     * Any exception while filling the row is caught here, so one bad entry leaves its row partly
     * filled while the other rows still bind.
     */
    private void bindItemData(final ViewHolder holder, final int position) {
        try {
            final NewBankListBean.DataBean dataBean = list.get(position);
            holder.bankNumber.setText(dataBean.getHide_code());
            // Only the first row shows the divider line. Both branches set it explicitly because a
            // recycled holder keeps the visibility from its last entry.
            if (position == 0) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
            ImageUtil.setListBanklayout(context, holder.bankLayout);
            // The listener field is read at tap time, so one set after binding still gets the
            // click, with the entry and position captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(dataBean, position);
                }
            });
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onEditClick(dataBean, position);
                }
            });
            // Set on every bind so a recycled row always matches the adapter's type.
            holder.iv_edit.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            holder.bankName.setText(dataBean.getBank_name());
        } catch (Exception e) {
        }
    }


    /**
     * ButterKnife.bind fills these fields through BankListAdapter$ViewHolder_ViewBinding, so they
     * must stay non-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.coupon_image)
        ImageView couponImage;
        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.bank_number)
        TextView bankNumber;
        @BindView(R.id.bank_layout)
        RelativeLayout bankLayout;
        @BindView(R.id.iv_bank_edit)
        ImageView iv_edit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * onItemClick fires on a tap anywhere on the row, and onEditClick fires on the edit icon,
     * which shows only when type is 0.
     */
    public interface OnItemClickListener {
        void onItemClick(NewBankListBean.DataBean bean, int position);

        void onEditClick(NewBankListBean.DataBean bean, int position);
    }
}
