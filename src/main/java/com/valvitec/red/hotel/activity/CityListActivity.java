/*
 * Shows a searchable, sectioned city list with sticky section titles and a letter index bar;
 * tapping a city returns its name to the caller as "hotel_city_name" with RESULT_OK. onCreate
 * loads the section labels and cities once through CityDataLoader. The same city list goes to the
 * adapter, the SuspensionDecoration and the IndexBar. Each edit of the search field goes through
 * applySearch. It first has the adapter filter, then switches decoration and index between
 * full-list mode (header offset 1, index shown, full list) and search mode (offset 0, index
 * hidden, sections from the adapter's results).
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.hotel.adapter.CityListAdapter;
import com.valvitec.red.hotel.data.CityDataLoader;
import com.valvitec.red.hotel.model.CityEntity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.im.IndexBar.widget.IndexBar;
import com.valvitec.red.widget.im.suspension.SuspensionDecoration;

import java.util.List;

/**
 * 城市列表页：搜索 + 分组 + 字母索引
 * <p>
 * 返回参数：name="hotel_city_name"
 */
public class CityListActivity extends BaseActivity {

    @BindView(R.id.et_city_search)
    EditText etCitySearch;

    @BindView(R.id.rv_city_list)
    RecyclerView rvCityList;

    @BindView(R.id.index_bar_city)
    IndexBar indexBarCity;

    /**
     * Full, unfiltered list kept so applySearch can give it back to the decoration and index bar
     * once filtering stops.
     */
    private List<CityEntity> allCities;
    private CityListAdapter adapter;
    /**
     * Held as a field because applySearch swaps its section data and header offset on every query
     * change.
     */
    private SuspensionDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Must follow setContentView, otherwise the annotated views are not yet in the hierarchy
        // to be found.
        ButterKnife.bind(this);

        // first is handed to the adapter with the cities; second is shared with decoration and
        // index bar, which is told the list is already sorted, so the loader's order is relied on
        // as is.
        Pair<List<String>, List<CityEntity>> loaded = CityDataLoader.load(this);
        allCities = loaded.second;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCityList.setLayoutManager(layoutManager);
        // 关闭 change 动画
        RecyclerView.ItemAnimator animator = rvCityList.getItemAnimator();
        // Only SimpleItemAnimator exposes this switch, so other animators are left untouched; with
        // change animations off, item updates redraw without a crossfade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The adapter's click callback closes the screen through finishWithCity with the tapped
        // city's name.
        adapter = new CityListAdapter(this, loaded.first, allCities, entity -> finishWithCity(entity.getName()));
        rvCityList.setAdapter(adapter);

        // 悬浮 header + 索引
        decoration = new SuspensionDecoration(this, allCities);
        decoration.setColorTitleFont(ContextCompat.getColor(this, R.color._111111));
        decoration.setColorTitleBg(ContextCompat.getColor(this, R.color._F5F5F5));
        decoration.setLeftPadding((int) getResources().getDimension(R.dimen.qb_px_16));
        // Header offset of 1 matches the index bar's offset below; applySearch flips both between
        // 1 and 0 together so titles and index stay aligned with adapter positions.
        decoration.setHeaderViewCount(1);
        rvCityList.addItemDecoration(decoration);

        // The index bar gets the same layout manager and city list as the list itself, so its
        // letters map onto the same positions.
        indexBarCity.setNeedRealIndex(true)
                .setSourceDatasAlreadySorted(true)
                .setHeaderViewCount(1)
                .setmLayoutManager(layoutManager)
                .setmSourceDatas(allCities);

        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated as an empty query.
                applySearch(s != null ? s.toString() : "");
            }
        });
    }

    /**
     * setQuery must run first because isFiltering is read right after and decides which mode the
     * decoration and index switch to.
     */
    private void applySearch(String query) {
        adapter.setQuery(query);
        if (!adapter.isFiltering()) {
            indexBarCity.setVisibility(View.VISIBLE);
            decoration.setHeaderViewCount(1);
            decoration.setmDatas(allCities);
            // invalidate redraws the index bar with the restored full list.
            indexBarCity.setHeaderViewCount(1).setmSourceDatas(allCities).invalidate();
        } else {
            // 搜索态：隐藏索引，header 偏移调为 0，分组数据改用搜索结果
            indexBarCity.setVisibility(View.GONE);
            decoration.setHeaderViewCount(0);
            // Section titles now come from the adapter's search results, so they follow the
            // filtered rows rather than the full list.
            decoration.setmDatas(adapter.getCitySectionSource());
        }
        // Decorations are recomputed after the data or offset swap; without this, stale section
        // titles stay drawn over the new rows.
        rvCityList.invalidateItemDecorations();
    }

    private void finishWithCity(String name) {
        // A null or empty name is ignored and the screen stays open with no result set.
        if (TextUtils.isEmpty(name)) return;
        Intent data = new Intent();
        data.putExtra("hotel_city_name", name);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.fl_city_back)
    public void onBack(View view) {
        // Closes without calling setResult, so the caller receives the default RESULT_CANCELED and
        // no city name.
        finish();
    }
}
