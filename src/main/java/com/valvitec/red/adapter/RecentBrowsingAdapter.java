/*
 * Shows recently browsed products in a RecyclerView, one row per RecentBrowsingBean.DataBean. The
 * constructor keeps the caller's list by reference. onCreateViewHolder inflates
 * item_recent_browsing and caches its image and two text views in ViewHolder, and onBindViewHolder
 * fills them from the item at that position. A tap on a row sends that item and its position to
 * the OnItemClickListener set most recently; if none is set, taps do nothing.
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
import com.valvitec.red.bean.RecentBrowsingBean;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class RecentBrowsingAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, so changes made by the caller show only after the caller notifies; a null
     * list yields zero rows through getItemCount.
     */
    private List<RecentBrowsingBean.DataBean> mListDate;
    private OnItemClickListener onItemClickListener;
    public RecentBrowsingAdapter(Context context, List<RecentBrowsingBean.DataBean> mList) {
        this.mContext = context;
        this.mListDate = mList;
        this.notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recent_browsing, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final RecentBrowsingBean.DataBean dataBean = mListDate.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // A new listener is installed on every bind, so the captured dataBean and position always
        // match what the recycled row currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataBean,position);
                }
            }
        });
        // The image load and both text updates share one try block, so an exception in an earlier
        // step skips the later ones and leaves those views showing whatever a previous binding put
        // there.
        try {
            // bg_default is shown while the image loads and stays if the load fails; dontAnimate
            // turns off Glide's transition when the image arrives.
            GlideApp.with(mContext)
                    .load(dataBean.getSmall_img_file())
                    .placeholder(R.mipmap.bg_default)
                    .error(R.mipmap.bg_default)
                    .dontAnimate()
                    .into(holder.itemImg);
            holder.itemName.setText(dataBean.getProduct_title());
            // The group price goes into the view held as itemPic.
            holder.itemPic.setText(dataBean.getGroup_price());
        } catch (Exception e) {
            e.printStackTrace();
        }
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
     * Looks up the three child views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        TextView itemName;
        TextView itemPic;
        public ViewHolder(View view) {
            super(view);
            itemImg = view.findViewById(R.id.item_recent_img);
            itemName = view.findViewById(R.id.item_recent_name);
            itemPic = view.findViewById(R.id.item_recent_pic);
        }
    }
}
