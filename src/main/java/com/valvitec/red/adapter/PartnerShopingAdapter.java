/*
 * Lists partner shop applications, one row per entry of a caller-supplied PartnerShopingRep list.
 * Each row shows the header image, shop name, creation time and a review-state label derived from
 * the entry's status. Rows have no click handling, and setListDate replaces the data and redraws
 * every row.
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
import com.valvitec.red.bean.PartnerShopingRep;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import java.util.List;

public class PartnerShopingAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * May be null; getItemCount then gives 0.
     */
    private List<PartnerShopingRep.DataBean> mListDate;

    public PartnerShopingAdapter(Context mContext, List<PartnerShopingRep.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference and rebinds all rows.
     */
    public void setListDate(List<PartnerShopingRep.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_partner_shoping_item_view, parent, false);
        HomeViewHolder homeViewHolder = new HomeViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The status maps to fixed labels: 0 gives "待审核" (pending review), 1 gives "审核通过"
        // (approved), and any other value, such as 2 or -1, falls to "审核不通过" (rejected).
        final PartnerShopingRep.DataBean entity = mListDate.get(position);
        // The default image is shown while the header loads and if the load fails.
        GlideApp.with(mContext).load(entity.head_img_file)
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(((HomeViewHolder) holder).iv_header);
        ((HomeViewHolder) holder).tv_shop.setText(entity.shop_name);
        ((HomeViewHolder) holder).tv_time.setText(entity.create_time);
        ((HomeViewHolder) holder).tv_exam_status.setText(entity.status == 0 ? "待审核" : entity.status == 1 ? "审核通过" : "审核不通过");


    }

    /**
     * Treats a null list as empty.
     */
    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    /**
     * Caches the row's views so each bind uses stored references.
     */
    private class HomeViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_header;
        TextView tv_shop;
        TextView tv_time;
        TextView tv_exam_status;

        public HomeViewHolder(View itemView) {
            super(itemView);
            iv_header = (RoundedImageView) itemView.findViewById(R.id.iv_header);
            tv_shop = (TextView) itemView.findViewById(R.id.tv_shop);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_exam_status = (TextView) itemView.findViewById(R.id.tv_exam_status);
        }
    }

}
