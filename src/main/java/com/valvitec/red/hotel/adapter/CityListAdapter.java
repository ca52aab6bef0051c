/*
 * Feeds a RecyclerView with a city picker. With no search query, position 0 is a header that lays
 * out the hot city names four per table row, and later positions map onto allCities shifted by
 * one. Once setQuery stores a non-empty trimmed query, the header disappears and positions map
 * directly onto a filtered list. Header chips and city rows both report taps through the same
 * listener, but a chip sends a new CityEntity that carries only its name. query and filtered are
 * shared state read by getItemCount, getItemViewType and cityAt, so a new search shows only after
 * setQuery has run.
 */
package com.valvitec.red.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.hotel.model.CityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 城市选择列表：第一项为热门城市（TableLayout 四列），其后为全量城市列表。
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPickCityListener {
        void onPick(CityEntity city);
    }

    public static final int TYPE_HOT_HEADER = 0;
    public static final int TYPE_CITY = 1;

    private final Context context;


    private final List<String> hotNames;
    private final List<CityEntity> allCities;
    private final OnPickCityListener listener;
    /**
     * An empty string means no filtering; setQuery stores the query trimmed, so input made only of
     * whitespace also counts as no filter.
     */
    private String query = "";
    /**
     * Null while not filtering; otherwise holds the matches for query, in allCities order.
     */
    private List<CityEntity> filtered;

    public CityListAdapter(Context context,
                           List<String> hotNames,
                           List<CityEntity> allCities,
                           OnPickCityListener listener) {
        this.context = context;
        this.hotNames = hotNames != null ? hotNames : new ArrayList<>();
        this.allCities = allCities != null ? allCities : new ArrayList<>();
        this.listener = listener;
    }

    public void setQuery(String q) {
        query = q == null ? "" : q.trim();
        if (TextUtils.isEmpty(query)) {
            filtered = null;
        } else {
            filtered = new ArrayList<>();
            String ql = query.toLowerCase(Locale.US);
            for (CityEntity c : allCities) {
                // The name match is case-sensitive on the trimmed query, and only the pinyin check
                // below lowercases both sides; e.g. "BEI" misses the name but matches pinyin
                // "Beijing" as "bei" in "beijing". The continue keeps a city matched by name from
                // being added twice.
                if (c.getName() != null && c.getName().contains(query)) {
                    filtered.add(c);
                    continue;
                }
                String pinyin = c.getBaseIndexPinyin();
                if (!TextUtils.isEmpty(pinyin) && pinyin.toLowerCase(Locale.US).contains(ql)) {
                    filtered.add(c);
                }
            }
        }
        // Every row is rebuilt because the header appears or disappears and all positions shift.
        notifyDataSetChanged();
    }

    public boolean isFiltering() {
        return !TextUtils.isEmpty(query);
    }

    /** 与当前列表展示的城市一致的数据源（无热门项） */
    public List<CityEntity> getCitySectionSource() {
        if (isFiltering() && filtered != null) {
            return filtered;
        }
        return allCities;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the unfiltered list carries the header, so position 0 during a search is an
        // ordinary city.
        if (!isFiltering() && position == 0) {
            return TYPE_HOT_HEADER;
        }
        return TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        if (isFiltering()) {
            return filtered == null ? 0 : filtered.size();
        }
        // The extra 1 is the hot header, which is counted even when hotNames is empty; it is then
        // bound as an empty table.
        return 1 + allCities.size();
    }

    private CityEntity cityAt(int position) {
        if (isFiltering()) {
            return filtered.get(position);
        }
        // Subtracting 1 skips the header slot, e.g. position 3 shows allCities.get(2); position 0
        // is bound as a HotHolder and never reaches here.
        return allCities.get(position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_city_hot_header, parent, false);
            return new HotHolder(v);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_city_list_row, parent, false);
        return new CityHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotHolder) {
            fillHotTable(((HotHolder) holder).tableHot);
            return;
        }
        CityHolder ch = (CityHolder) holder;
        CityEntity city = cityAt(position);
        ch.tvName.setText(city.getName());
        // city is captured on each bind, so a recycled holder's click listener is replaced and
        // points at the newly bound city.
        ch.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPick(city);
            }
        });
    }

    private void fillHotTable(TableLayout table) {
        // Clearing first keeps a rebind from stacking duplicate rows.
        table.removeAllViews();
        if (hotNames.isEmpty()) {
            return;
        }
        int pad = (int) context.getResources().getDimension(R.dimen.qb_px_6);
        TableRow row = null;
        for (int i = 0; i < hotNames.size(); i++) {
            // Starts a new row every four names, e.g. 6 names give rows of 4 and 2; row is set at
            // i = 0, before its first use.
            if (i % 4 == 0) {
                row = new TableRow(context);
                table.addView(row);
            }
            TextView tv = new TextView(context);
            tv.setText(hotNames.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.qb_px_14));
            tv.setTextColor(context.getResources().getColor(R.color._111111));
            tv.setBackgroundResource(R.drawable.shape_hotel_city_chip);
            int minH = (int) context.getResources().getDimension(R.dimen.qb_px_36);

            // Zero width with weight 1 splits each row's width equally among its cells.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.WRAP_CONTENT,
                    1f);
            lp.setMargins(pad, pad, pad, pad);
            tv.setPadding(pad, 0, pad, 0);
            tv.setMinHeight(minH);
            tv.setOnClickListener(v -> {
                CityEntity ce = new CityEntity();
                ce.setName(((TextView) v).getText().toString());
                if (listener != null) {
                    listener.onPick(ce);
                }
            });
            row.addView(tv, lp);
        }
    }

    static class HotHolder extends RecyclerView.ViewHolder {
        final TableLayout tableHot;

        HotHolder(@NonNull View itemView) {
            super(itemView);
            tableHot = itemView.findViewById(R.id.table_hot_cities);
        }
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        CityHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
