/*
 * Shows hotel album photos in a grid. setData copies the photos into the adapter's list, and each
 * bound cell shows the photo's category label and a rounded thumbnail loaded through Glide. Cells
 * with a blank URL show the default image instead. A click reports only the row's current position
 * to the listener set through setOnPhotoClickListener.
 */
package com.valvitec.red.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.hotel.model.HotelAlbumPhoto;
import com.valvitec.red.view.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HotelPhotoGridAdapter extends RecyclerView.Adapter<HotelPhotoGridAdapter.Holder> {

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    private final Context context;
    private final RequestOptions thumbOptions;
    private final List<HotelAlbumPhoto> data = new ArrayList<>();
    private OnPhotoClickListener listener;

    public HotelPhotoGridAdapter(Context context) {
        this.context = context;
        // The corner radius comes from a dimension resource truncated to pixels, and the options
        // are built once and shared by every thumbnail load.
        int r = (int) context.getResources().getDimension(R.dimen.qb_px_4);
        thumbOptions = RequestOptions.bitmapTransform(new RoundedCorners(r))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener l) {
        this.listener = l;
    }

    /**
     * Replaces the whole list, a null list empties it, and every cell is redrawn.
     */
    public void setData(List<HotelAlbumPhoto> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hotel_photo_grid, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        HotelAlbumPhoto p = data.get(position);
        h.tvLabel.setText(p.getCategoryLabel());
        String url = p.getImageUrl();
        // A blank URL skips Glide and sets the default image, which also clears a picture left on
        // a recycled cell.
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(url).dontAnimate().apply(thumbOptions).into(h.ivThumb);
        } else {
            h.ivThumb.setImageResource(R.mipmap.bg_default);
        }
        h.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // The position is looked up at click time rather than captured at bind time, so cells
            // moved by later changes report their current index. NO_POSITION, which comes back
            // while the cell is being removed or the data is changing, is ignored.
            int pos = h.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                listener.onPhotoClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the thumbnail and label views once per inflated cell.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvLabel;

        Holder(View v) {
            super(v);
            ivThumb = v.findViewById(R.id.iv_hotel_photo_thumb);
            tvLabel = v.findViewById(R.id.tv_hotel_photo_label);
        }
    }
}
