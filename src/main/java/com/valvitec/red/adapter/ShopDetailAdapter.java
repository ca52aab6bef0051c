/*
 * Shows a list of shop detail images, each passed to Glide, and can add a usage-rules text under
 * the last one. Image taps are reported by position through OnDetailImgListener. useRule is set
 * apart from the list and read on each bind. For the text to appear, it must be set before the
 * last row is bound or be followed by a refresh.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.view.base.GlideApp;

import java.util.List;

public class ShopDetailAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> mListDate;
    /**
     * Plain text shown under the final image; setUseRule stores it without redrawing any row.
     */
    private String useRule;
    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public List<String> getListDate() {
        return mListDate;
    }

    /**
     * Replaces the image strings and redraws every row.
     */
    public void setListDate(List<String> mListDate) {
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    private OnDetailImgListener mListener;

    public ShopDetailAdapter(Context mContext, List<String> mListDate) {
        this.mContext = mContext;
        this.mListDate = mListDate;
        notifyDataSetChanged();
    }

    public void setListener(OnDetailImgListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.shop_logo_item, viewGroup, false);
        return new ShopDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Optional listener; with none set, taps are ignored.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        // Each list entry is handed to Glide's load as a string, with the default image as
        // placeholder and on error.
        GlideApp.with(mContext).load(mListDate.get(position))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default)
                .into(((ShopDetailViewHolder) holder).itemTV);

        // The usage rules are shown under the last image only
        if (!TextUtils.isEmpty(useRule)) {
            // Example: with 4 images the panel shows at position 3 and is hidden at positions 0 to
            // 2. When useRule is empty, this method does not touch the panel's visibility at all.
            if (position == mListDate.size() - 1) {
                ((ShopDetailViewHolder) holder).lLayout.setVisibility(View.VISIBLE);
                ((ShopDetailViewHolder) holder).itemText.setText(useRule);
            } else {
                ((ShopDetailViewHolder) holder).lLayout.setVisibility(View.GONE);
            }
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
     * Looks up the image, the rules panel and its text view once per inflated row.
     */
    private class ShopDetailViewHolder extends RecyclerView.ViewHolder {

        ImageView itemTV;
        LinearLayout lLayout;
        TextView itemText;

        public ShopDetailViewHolder(View itemView) {
            super(itemView);
            itemTV = itemView.findViewById(R.id.recommend_logo);
            lLayout = itemView.findViewById(R.id.recommend_text);
            itemText = itemView.findViewById(R.id.recommend_tv);
        }
    }

    /**
     * i is the position of the tapped image.
     */
    public interface OnDetailImgListener {
        void onItemClick(int i);
    }
}
