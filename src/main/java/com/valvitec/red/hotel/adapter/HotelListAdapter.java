/*
 * Binds hotel search results to list cards. Each card shows a cover loaded with rounded corners,
 * the name, the score, a star label, a row of rating icons, a city and address line, facility tags
 * and a starting price. setData replaces the whole list and redraws, and taps on a card go to an
 * optional listener with the bound item and its position. The rating-icon and tag rows are built
 * in code on each bind and hidden when they would be empty.
 */
package com.valvitec.red.hotel.adapter;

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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelSearchBean;
import com.valvitec.red.hotel.api.HotelListRepository;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 酒店列表卡片。
 */
public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.Holder> {

    private final Context context;
    /**
     * Built once and shared by every cover load: corner radius from qb_px_8, with bg_default shown
     * while loading and on failure.
     */
    private final RequestOptions coverOptions;
    private final List<HotelSearchBean.DataBean> data = new ArrayList<>();
    private OnHotelClickListener listener;

    public HotelListAdapter(Context context) {
        this.context = context;
        int coverRadiusPx = (int) context.getResources().getDimension(R.dimen.qb_px_8);
        this.coverOptions = RequestOptions.bitmapTransform(new RoundedCorners(coverRadiusPx))
                .placeholder(R.mipmap.bg_default)
                .error(R.mipmap.bg_default);
    }

    public interface OnHotelClickListener {
        void onHotelClick(HotelSearchBean.DataBean item, int position);
    }

    public void setListener(OnHotelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setData runs again; null simply clears it.
     */
    public void setData(List<HotelSearchBean.DataBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hotel_list_card, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HotelSearchBean.DataBean item = data.get(position);
        String img = item.getMainImage();
        // An empty URL skips Glide and sets the default image directly.
        if (!TextUtils.isEmpty(img)) {
            GlideApp.with(context)
                    .load(img)
                    .dontAnimate()
                    .apply(coverOptions)
                    .into(holder.ivCover);
        } else {
            holder.ivCover.setImageResource(R.mipmap.bg_default);
        }

        holder.tvName.setText(item.getHotelName());
        // The score is shown with one decimal, e.g. 4.56 becomes "4.6".
        holder.tvBadge.setText(String.format(Locale.CHINA, "%.1f", item.getAvgScore()));
        String starName = item.getHotelStarName();
        holder.tvDesc.setText(TextUtils.isEmpty(starName) ? "" : starName);
        int diamonds = diamondCountFromStar(item.getHotelStar());
        bindDiamondIcons(holder.llDiamonds, diamonds);
        holder.tvLocation.setText(buildLocationLine(item));
        bindFacilityTags(holder.llTags, item.getLstServiceFacilities());
        // The starting price comes from HotelListRepository.startingPriceYuan and is shown through
        // String.valueOf with no further formatting.
        holder.tvPriceValue.setText(String.valueOf(HotelListRepository.startingPriceYuan(item)));

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHotelClick(item, position);
            }
        });
    }

    private void bindDiamondIcons(LinearLayout ll, int count) {
        // Icons are rebuilt on every bind, so clearing first keeps a recycled card from piling
        // them up.
        ll.removeAllViews();
        if (count <= 0) {
            ll.setVisibility(View.GONE);
            return;
        }
        ll.setVisibility(View.VISIBLE);
        int size = (int) context.getResources().getDimension(R.dimen.qb_px_10);
        int marginPx = (int) context.getResources().getDimension(R.dimen.qb_px_2);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Only icons after the first get a start margin, so the spacing falls between icons.
            if (i > 0) {
                lp.setMarginStart(marginPx);
            }
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.mipmap.icon_star_rating);
            iv.setContentDescription(null);
            ll.addView(iv);
        }
    }

    /**
     * Parses the star text to a count clamped to 0..5: "3" gives 3, " 7 " gives 5, "-2" gives 0,
     * and text that isn't a number gives 0, which hides the icon row.
     */
    private static int diamondCountFromStar(String hotelStar) {
        if (TextUtils.isEmpty(hotelStar)) {
            return 0;
        }
        try {
            int n = Integer.parseInt(hotelStar.trim());
            return Math.min(5, Math.max(0, n));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void bindFacilityTags(LinearLayout ll, List<String> facilities) {
        ll.removeAllViews();
        if (facilities == null || facilities.isEmpty()) {
            ll.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Tracks whether any non-empty entry was added, so a list holding only empty strings still
        // hides the row.
        boolean any = false;
        for (String f : facilities) {
            if (TextUtils.isEmpty(f)) {
                continue;
            }
            TextView tv = (TextView) inflater.inflate(R.layout.item_hotel_list_tag, ll, false);
            tv.setText(f.trim());
            ll.addView(tv);
            any = true;
        }
        ll.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private static String buildLocationLine(HotelSearchBean.DataBean item) {
        if (item == null) {
            return "";
        }
        // City and address are joined by a middle dot, e.g. city A and address B give "A·B".
        return item.getCityName() + "·" + item.getAddress();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the card's views, looked up once per inflated layout, so each bind avoids repeated
     * findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final RoundedImageView ivCover;
        final TextView tvName;
        final TextView tvBadge;
        final TextView tvDesc;
        final LinearLayout llDiamonds;
        final TextView tvLocation;
        final LinearLayout llTags;
        final TextView tvPriceValue;

        Holder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_hotel_cover);
            tvName = itemView.findViewById(R.id.tv_hotel_item_name);
            tvBadge = itemView.findViewById(R.id.tv_hotel_item_score_badge);
            tvDesc = itemView.findViewById(R.id.tv_hotel_item_score_desc);
            llDiamonds = itemView.findViewById(R.id.ll_hotel_item_diamonds);
            tvLocation = itemView.findViewById(R.id.tv_hotel_item_location);
            llTags = itemView.findViewById(R.id.ll_hotel_item_tags);
            tvPriceValue = itemView.findViewById(R.id.tv_hotel_item_price_value);
        }
    }
}
