/*
 * Binds a list of image address strings to round images in the shop detail header, loading each
 * through Glide with a default picture shown while loading and on failure. The caller's list is
 * kept by reference. setListDate swaps in a new list and redraws every row. getItemCount caps the
 * row count at four, so entries past the fourth are never bound.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.CircleImageView;

import java.util.List;

/**
 * Shows up to four round images in the shop detail header.
 */
public class ShopDetailHeadAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mListDate;
    private OnHomeClickListener mListener;

    public ShopDetailHeadAdapter(Context context, List<String> mListDate) {
        mContext = context;
        // The list is held as given, so the caller must call setListDate or a notify method after
        // changing its contents.
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public List<String> getListDate() {
        return mListDate;
    }

    public void setListDate(List<String> listDate) {
        this.mListDate = listDate;
        notifyDataSetChanged();
    }

    public void setListener(OnHomeClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bg_default is used both as the loading placeholder and as the error image.
        GlideApp.with(mContext).load(mListDate.get(position))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
            .into(((ViewHolder) holder).itemTV);
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows. A list of 6 gives 4, so positions 4 and 5 are never bound. A
        // list of 3 gives 3.
        if (mListDate != null) {
            if (mListDate.size() > 4) {
                return 4;
            } else {
                return mListDate.size();
            }

        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView itemTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per inflated row, so each bind reuses this reference.
            itemTV = (CircleImageView) itemView.findViewById(R.id.recommend_logo);
        }
    }
}
