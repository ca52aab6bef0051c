/*
 * Renders a ranked product list for a live room: each row shows the product image, the title, a
 * derived price and a 1-based rank, and forwards taps to an OnItemClickListener. Data arrives as a
 * list of HomeListBean.DataBean and is replaced through setListDate, which redraws everything.
 * Views are looked up by id once in the holder constructor.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class LiveProductAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero rows, so no binding happens.
     */
    private List<HomeListBean.DataBean> mListDate;//数据
    private Context mContext;

    private OnItemClickListener onItemClickListener;


    public LiveProductAdapter(Context mContext, List<HomeListBean.DataBean> listDate) {
        this.mContext = mContext;
        this.mListDate = listDate;
    }

    public List<HomeListBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<HomeListBean.DataBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_live_product_view, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so that the click listener created below can capture the item.
        final HomeListBean.DataBean entity = mListDate.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvProductName.setText(entity.getProduct_title());
        // The price string is parsed and divided by 9 before display, e.g. "18" gives 2.0, passed
        // on with scale argument 2. A null or non-numeric price leaves the price blank.
        try {
            double realPrice = Double.parseDouble(entity.getGroup_price()) / 9;
            viewHolder.tvPrice.setText(BigDecimalUtils.format(realPrice,2));
        } catch (Exception groupPriceException) {
            viewHolder.tvPrice.setText("");
        }
        // Rank is position plus one, so the first row shows "1". Appending "" turns the int into a
        // string, because an int passed to setText would be taken as a resource id.
        viewHolder.tv_rank.setText(position + 1 + "");
        // Rounds the image corners with an 8-pixel radius.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(8));
        // The default background shows while loading and when loading fails. dontAnimate turns off
        // the fade-in, so recycled rows swap images at once.
        GlideApp.with(mContext)
                .load(entity.getSmall_img_file())
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
                .apply(bitmapTransform)
                .into(viewHolder.ivProductImg);

        // The click target is the whole item layout, and the listener reports the item and
        // position captured at bind time.
        viewHolder.cl_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (mListDate != null) {
            return mListDate.size();
        } else {
            return 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cl_item_layout;
        ImageView ivProductImg;
        TextView tvProductName;
        TextView tvPrice;
        TextView tv_rank;
        public ViewHolder(View itemView) {
            super(itemView);
            cl_item_layout = itemView.findViewById(R.id.cl_item_layout);
            ivProductImg = itemView.findViewById(R.id.iv_product_img);
            tvProductName = itemView.findViewById(R.id.tv_product_txt);
            tvPrice = itemView.findViewById(R.id.tv_pay_money);
            tv_rank = itemView.findViewById(R.id.tv_rank);
        }
    }
}
