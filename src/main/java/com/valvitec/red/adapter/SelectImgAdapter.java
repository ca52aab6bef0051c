/*
 * Shows a grid of picked images with an optional trailing slot for an add button. The
 * three-argument constructor allows adding up to maxNum images and shows a delete button on each
 * one; the two-argument constructor only displays. getItemCount decides whether the add slot
 * exists by setting isHaveAdd, and onBindViewHolder then treats the position equal to the list
 * size as that slot. Add and delete taps go to an OnItemCallback, and the adapter never changes
 * the list itself.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitec.red.R;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class SelectImgAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<String> mlist;

    private int maxNum;
    private OnItemCallback listener;
    /**
     * Written only by getItemCount, so it reflects the list size at the last count; RecyclerView
     * counts items before binding them.
     */
    private boolean isHaveAdd;
    /**
     * Set to false by the display-only constructor, which also leaves maxNum at zero.
     */
    private boolean isSupportAdd = true;

    public SelectImgAdapter(Context context, List<String> list, int maxNum) {
        this.context = context;
        this.mlist = list;
        this.maxNum = maxNum;
    }

    public void setListener(OnItemCallback listener) {
        this.listener = listener;
    }
    /**
     * Display-only mode: no add slot and no delete buttons.
     */
    public SelectImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.mlist = list;
        isSupportAdd = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_img_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Position i equals the list size only when getItemCount has added the extra slot.
        if (isHaveAdd && i == mlist.size()) {
            viewHolder.image.setImageResource(R.mipmap.ic_select_img);
            viewHolder.iv_clear.setVisibility(View.GONE);
        } else {
            GlideApp.with(context).load(mlist.get(i)).
                    error(R.mipmap.bg_default).
                    placeholder(R.mipmap.bg_default).into(viewHolder.image);
            viewHolder.iv_clear.setVisibility(isSupportAdd ? View.VISIBLE : View.GONE);
        }
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a real image do nothing; only the add slot calls onAddImage.
                if (isHaveAdd && i == mlist.size()) {
                    listener.onAddImage();
                }
            }
        });

        viewHolder.iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iv_clear is hidden on the add slot and in display-only mode, so this fires only
                // for real images, reporting the bound position.
                listener.delImg(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // While below maxNum, one extra slot holds the add button
        if (!isSupportAdd) {
            return mlist.size();
        } else if (mlist.size() >= maxNum) {
            isHaveAdd = false;
            return mlist.size();
        } else {
            isHaveAdd = true;
            return mlist.size() + 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.iv_clear)
        ImageView iv_clear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemCallback {
        void onAddImage();
        void delImg(int position);
    }
}
