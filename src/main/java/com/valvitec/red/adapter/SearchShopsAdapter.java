/*
 * Shows shop search results as cards and fills each from a SearchShopsBean.DataBean. Each card has
 * a rounded, Glide-loaded header image and text for name, trade type, opening time, address,
 * distance and max_honus. Taps are reported through the adapter's own OnClickListener interface
 * and split into a whole-card tap and a header-image tap, both keyed by position. The list may be
 * null, which shows no rows, and setListDate replaces it and redraws every row.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.SearchShopsBean;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class SearchShopsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchShopsBean.DataBean> mListDate;
    /**
     * Optional; with no listener set, taps do nothing.
     */
    private OnClickListener mListener;

    public List<SearchShopsBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<SearchShopsBean.DataBean> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public SearchShopsAdapter(Context mContext, List<SearchShopsBean.DataBean> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_shops_view, viewGroup, false);
        return new HomeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Every holder comes from onCreateViewHolder, so this cast always matches.
        final HomeViewHolder myholder = (HomeViewHolder) holder;
        SearchShopsBean.DataBean bean = mListDate.get(position);
        // Reads the field directly instead of through a getter.
        myholder.tv_shop_hous.setText(bean.max_honus);

        // Rounds the header image with an 8-pixel corner radius; the default image shows while
        // loading and on failure.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
        GlideApp.with(mContext)
                .load(bean.getHead_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .apply(options)
                .into((myholder).iv_shop_header);
        myholder.tv_shop_name.setText(bean.getShop_name());
        myholder.tv_shop_class.setText(bean.getTrade_type_name());
        myholder.tv_shop_open.setText(bean.getOpen_time());
        myholder.tv_shop_addr.setText(bean.getAddress());
        myholder.tv_shop_dis.setText(bean.getJuli());

        // Listeners are set again on every bind, so the position reported matches the row
        // currently shown by this holder.
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        // Because the header image has its own click listener, it takes the tap: headClick fires
        // and onItemClick does not.
        myholder.iv_shop_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.headClick(position);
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

    private class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView tv_shop_name;
        TextView tv_shop_class;
        TextView tv_shop_open;
        TextView tv_shop_addr;
        TextView tv_shop_dis;
        TextView tv_shop_hous;
        ImageView iv_shop_header;

        public HomeViewHolder(View itemView) {
            super(itemView);
            iv_shop_header = itemView.findViewById(R.id.iv_shop_header);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_shop_class = itemView.findViewById(R.id.tv_shop_class);
            tv_shop_open = itemView.findViewById(R.id.tv_shop_open);
            tv_shop_addr = itemView.findViewById(R.id.tv_shop_addr);
            tv_shop_dis = itemView.findViewById(R.id.tv_shop_dis);
            tv_shop_hous = itemView.findViewById(R.id.tv_shop_hous);
        }
    }

    /**
     * Two separate callbacks let the caller react differently to a card tap and a header tap.
     */
    public interface OnClickListener {

        void onItemClick(int position);

        void headClick(int position);


    }

    /**
     * Can be set before or after rows are shown, since the click handlers read mListener at tap
     * time.
     */
    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }
}
