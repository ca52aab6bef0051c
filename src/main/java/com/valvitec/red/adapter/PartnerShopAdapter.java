/*
 * Lists partner shops, one row per entry of a caller-supplied PartnerShopRep list that setListDate
 * can replace. Each row shows the header image, shop name, creation time and rate, plus a label
 * whose visibility depends on the entry's type. Rows have no click handling.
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
import com.valvitec.red.bean.PartnerShopRep;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import java.util.List;

public class PartnerShopAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference; null is allowed and yields an empty list.
     */
    private List<PartnerShopRep.DataBean> mListDate;

    public PartnerShopAdapter(Context mContext, List<PartnerShopRep.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Replaces the data and refreshes all rows at once.
     */
    public void setListDate(List<PartnerShopRep.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_partner_shop_item_view, parent, false);
        HomeViewHolder homeViewHolder = new HomeViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PartnerShopRep.DataBean entity = mListDate.get(position);
        // Fields are read directly from the bean, and the rate is put on screen as it arrives. The
        // default image fills the header while it loads or when the load fails.
        GlideApp.with(mContext).load(entity.head_img_file)
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(((HomeViewHolder) holder).iv_header);
        ((HomeViewHolder) holder).tv_shop.setText(entity.shop_name);
        ((HomeViewHolder) holder).tv_time.setText(entity.create_time);
        ((HomeViewHolder) holder).tv_fenyong.setText(entity.rate);
        ((HomeViewHolder) holder).tv_fenyong.setText(entity.rate);
        // Type 1 hides the tv_jianzhi label, and any other value, such as 0 or 2, shows it. Both
        // branches set visibility explicitly because rows are recycled.
        if (entity.type == 1) {
            ((HomeViewHolder) holder).tv_jianzhi.setVisibility(View.GONE);
        } else {
            ((HomeViewHolder) holder).tv_jianzhi.setVisibility(View.VISIBLE);
        }


    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Holds references to the row's image and text views so binding does not search the layout
     * again.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_header;
        TextView tv_shop;
        TextView tv_time;
        TextView tv_fenyong;
        TextView tv_jianzhi;

        public HomeViewHolder(View itemView) {
            super(itemView);
            iv_header = (RoundedImageView) itemView.findViewById(R.id.iv_header);
            tv_shop = (TextView) itemView.findViewById(R.id.tv_shop);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_fenyong = (TextView) itemView.findViewById(R.id.tv_fenyong);
            tv_jianzhi = (TextView) itemView.findViewById(R.id.tv_jianzhi);
        }
    }
}
