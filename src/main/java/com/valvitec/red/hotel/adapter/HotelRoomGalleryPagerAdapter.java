/*
 * Supplies the pages of a room photo gallery, one page per URL, loaded with Glide and center
 * cropped. With no URLs it still reports one page showing the default image, so getItemCount is
 * not the photo count; getUrlCount and hasPhotos give the real count. Clicks on photo pages report
 * the page position to OnBannerClickListener.
 */
package com.valvitec.red.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.view.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomGalleryPagerAdapter extends RecyclerView.Adapter<HotelRoomGalleryPagerAdapter.Holder> {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final List<String> urls = new ArrayList<>();
    private final Context context;
    private OnBannerClickListener bannerClickListener;

    public HotelRoomGalleryPagerAdapter(Context context) {
        this.context = context;
    }

    public void setOnBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    /**
     * Null or empty entries are dropped and the rest are trimmed, so positions match the filtered
     * list, not the input.
     */
    public void setUrls(List<String> list) {
        urls.clear();
        if (list != null) {
            for (String url : list) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url.trim());
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getUrlCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_gallery_page, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Placeholder page for an empty gallery. The listener is cleared first and clickable is
        // set false afterwards, because on Android setting a non-null click listener makes a view
        // clickable, and a recycled page could still hold a photo page's listener.
        if (urls.isEmpty()) {
            holder.imageView.setImageResource(R.mipmap.bg_default);
            holder.imageView.setOnClickListener(null);
            holder.imageView.setClickable(false);
            return;
        }
        GlideApp.with(context)
                .load(urls.get(position))
                .placeholder(R.mipmap.bg_default)
                .centerCrop()
                .into(holder.imageView);
        holder.imageView.setClickable(true);
        // The position is read at click time, so taps on a holder that is no longer bound are
        // ignored.
        holder.imageView.setOnClickListener(v -> {
            if (bannerClickListener == null) {
                return;
            }
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                bannerClickListener.onBannerClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.isEmpty() ? 1 : urls.size();
    }

    public boolean hasPhotos() {
        return !urls.isEmpty();
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        Holder(@NonNull View itemView) {
            super(itemView);
            // The root of the page layout must itself be an ImageView, or this cast throws.
            imageView = (ImageView) itemView;
        }
    }
}
