/*
 * Shows a list of image URLs, one image per row, loaded through Glide with a default drawable as
 * both placeholder and error image.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class ImgListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> mListDate;
    private OnHomeClickListener mListener;

    public ImgListAdapter(Context context,List<String> mListDate) {
        mContext = context;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public List<String> getListDate() {
        return mListDate;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setListDate(List<String> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemTV;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTV = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Stores a click listener that no code here calls.
     */
    public void setListener(OnHomeClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_img_item, parent, false);
        RecyclerView.ViewHolder headViewHolder = new ViewHolder(view);
        return headViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholer, int position) {
        // Each row loads the URL at its position. While it loads, or if it fails, the default
        // drawable is shown.
        GlideApp.with(mContext).load(mListDate.get(position)).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(((ViewHolder)viewholer).itemTV);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (mListDate != null) {
            return mListDate.size();
        }
        return 0;
    }
}
