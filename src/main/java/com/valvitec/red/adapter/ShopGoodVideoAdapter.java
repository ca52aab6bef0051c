/*
 * Lists video entries, showing each entry's cover through Glide and its title, and reports row
 * taps to an optional OnItemClickListener with the entry and its position. HomeViewHolder gets its
 * fields filled by ButterKnife's generated binding when it is constructed. setListDate replaces
 * the list and redraws every row. A null list shows no rows.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.bean.ShopGoodVideoBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class ShopGoodVideoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ShopGoodVideoBean.DataBean> mListDate;

    private OnItemClickListener mListener;

    public ShopGoodVideoAdapter(Context context, List<ShopGoodVideoBean.DataBean> mListDate) {
        mContext = context;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public List<ShopGoodVideoBean.DataBean> getListDate() {
        return mListDate;
    }

    public void setListDate(List<ShopGoodVideoBean.DataBean> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_good_video_item, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        // entity and position are final so the click closure keeps the values from this bind. Each
        // bind sets a new listener, so a recycled row reports its current entry.
        final ShopGoodVideoBean.DataBean entity = mListDate.get(position);
        GlideApp.with(mContext)
                .load(entity.cover)
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .dontAnimate()
            .into(homeViewHolder.iv_image);

        homeViewHolder.tv_text.setText(entity.title);

        homeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setmListener supplies a listener.
                if (mListener!= null){
                    mListener.onItemClick(entity, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_text)
        TextView tv_text;

        public HomeViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields are assigned here by the generated binding, so they are only
            // usable after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
