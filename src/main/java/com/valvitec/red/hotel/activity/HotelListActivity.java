/*
 * Shows a paged hotel search list with pull-to-refresh and load-more. Search state lives in this
 * activity: the stay dates, the city and keyword shown in the top bar, a sort type, a price index
 * and a star mask. Any change to that state goes through refresh(), which builds a HotelListQuery
 * from the current state and asks HotelListRepository for a page. The callback replaces or extends
 * hotelList and hands it to the adapter. The refreshing flag allows only one fetch at a time, and
 * a refresh asked for during a fetch is replayed once that fetch ends. Tapping a row opens
 * HotelDetailActivity with preview extras and the chosen dates.
 */
package com.valvitec.red.hotel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelSearchBean;
import com.valvitec.red.bean.Page;
import com.valvitec.red.hotel.HotelExtras;
import com.valvitec.red.hotel.adapter.HotelListAdapter;
import com.valvitec.red.hotel.api.HotelListRepository;
import com.valvitec.red.hotel.dialog.HotelStayDatePickerDialog;
import com.valvitec.red.hotel.model.HotelListQuery;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.ListPageUtil;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** 酒店列表。 */
public class HotelListActivity extends BaseActivity implements LoadingLayout.RetryListener {

    /**
     * Request codes for the city picker and the keyword search page; onActivityResult tells the
     * two results apart by these.
     */
    private static final int REQ_PICK_CITY = 0x7201;
    private static final int REQ_SEARCH_KEYWORD = 0x7202;

    /**
     * The position of a chip id in this array is the price index stored in selectedPriceIndex and
     * sent in the query.
     */
    private static final int[] HOTEL_PRICE_CHIP_IDS = {
            R.id.chip_hotel_price_0,
            R.id.chip_hotel_price_1,
            R.id.chip_hotel_price_2,
            R.id.chip_hotel_price_3,
            R.id.chip_hotel_price_4,
            R.id.chip_hotel_price_5,
            R.id.chip_hotel_price_6,
            R.id.chip_hotel_price_7};
    /**
     * The position of a chip id here is the index into selectedStarMask, whose length is taken
     * from this array.
     */
    private static final int[] HOTEL_STAR_CHIP_IDS = {
            R.id.chip_hotel_star_0,
            R.id.chip_hotel_star_1,
            R.id.chip_hotel_star_2,
            R.id.chip_hotel_star_3};

    @BindView(R.id.tv_hotel_list_city)
    TextView tvHotelListCity;
    @BindView(R.id.tv_hotel_list_date_in)
    TextView tvHotelListDateIn;
    @BindView(R.id.tv_hotel_list_date_out)
    TextView tvHotelListDateOut;
    @BindView(R.id.et_hotel_list_keyword)
    EditText etHotelListKeyword;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rv_hotel_list)
    RecyclerView rvHotelList;

    @BindView(R.id.tv_hotel_sort_low_price)
    TextView tvSortLowPrice;
    @BindView(R.id.tv_hotel_sort_high_price)
    TextView tvSortHighPrice;
    @BindView(R.id.tv_hotel_sort_good_rating)
    TextView tvSortGoodRating;
    @BindView(R.id.tv_hotel_sort_price_star)
    TextView tvSortPriceStar;

    private Calendar checkInCal;
    private Calendar checkOutCal;

    private final List<HotelSearchBean.DataBean> hotelList = new ArrayList<>();
    private HotelListAdapter hotelAdapter;
    /**
     * True when the fetch in flight should replace hotelList; false when it appends a further
     * page.
     */
    private boolean isrefresh;
    /**
     * Set while any fetch, refresh or load-more, is in flight.
     */
    private boolean refreshing;
    /**
     * Set when a refresh is asked for while a fetch is in flight; it runs once that fetch ends.
     */
    private boolean pendingRefresh;

    /**
     * 0 means no sort; 1, 2 and 3 are set by the low price, high price and good rating tabs.
     */
    private int selectedSortType;
    /**
     * -1 means no price range is chosen.
     */
    private int selectedPriceIndex = -1;
    private final boolean[] selectedStarMask = new boolean[HOTEL_STAR_CHIP_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initBaseBar(this);
        setContentView(R.layout.activity_hotel_list);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind because it writes the keyword into the bound EditText,
        // and before bindTopBarFromState, which formats the calendars set here.
        initCalendarsFromIntent();
        bindTopBarFromState();
        refreshSortTabStyles();
        refreshPriceStarTabStyle();

        rvHotelList.setLayoutManager(new LinearLayoutManager(this));
        hotelAdapter = new HotelListAdapter(this);
        hotelAdapter.setListener(this::openHotelDetail);
        rvHotelList.setAdapter(hotelAdapter);

        loadingLayout.setRetryListener(this);
        loadingLayout.setEmptyText(getString(R.string.hotel_list_empty));
        loadingLayout.showContent();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Triggers the layout's refresh listener, which calls refresh() for the first page.
        refreshLayout.autoRefresh();
        setupKeywordSearchAction();
    }

    private void setupKeywordSearchAction() {
        // With no key listener the field cannot be typed into; a tap opens the search history
        // page, and the keyword it returns comes back through onActivityResult.
        etHotelListKeyword.setKeyListener(null);
        etHotelListKeyword.setOnClickListener(v -> openSearchHistoryPage());
    }

    private void openSearchHistoryPage() {
        HotelSearchHistoryActivity.open(this, etHotelListKeyword.getText() != null ? etHotelListKeyword.getText().toString() : "", REQ_SEARCH_KEYWORD);
    }

    private void performSearch() {
        if (etHotelListKeyword != null) {
            etHotelListKeyword.clearFocus();
            KeyboardUtils.hideSoftInput(etHotelListKeyword);
        }
        refresh();
    }

    @Override
    public void onErrorclick() {
        refresh();
    }

    /**
     * Always fetches from offset 0 and replaces the list when the results arrive.
     */
    private void refresh() {
        // A refresh asked for while a fetch is in flight is queued and runs when that fetch ends.
        if (refreshing) {
            pendingRefresh = true;
            return;
        }
        isrefresh = true;
        refreshing = true;
        startFetch(0);
    }

    /**
     * A load-more that arrives during any fetch is dropped, not queued, because the layout can ask
     * again.
     */
    private void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The adapter's current row count is the offset, so the next page follows the rows already
        // shown.
        startFetch(hotelAdapter.getDataCount());
    }

    private void startFetch(int offset) {
        HotelListRepository.fetchHotelList(this, buildQuery(offset), new HotelListRepository.Callback() {
            @Override
            public void onSuccess(List<HotelSearchBean.DataBean> rows, Page page) {
                // refreshing is cleared before a queued refresh() is replayed, because refresh()
                // would otherwise queue itself again.
                refreshing = false;
                if (isrefresh) {
                    hotelList.clear();
                }
                if (rows != null) {
                    hotelList.addAll(rows);
                }
                // The adapter always gets the whole accumulated list, not just the new rows.
                hotelAdapter.setData(hotelList);
                LoadUtil.canLoadMore(hotelList, page, refreshLayout, loadingLayout, isrefresh);
                if (pendingRefresh) {
                    pendingRefresh = false;
                    refresh();
                }
            }

            @Override
            public void onError(String msg) {
                refreshing = false;
                if (!TextUtils.isEmpty(msg)) {
                    DDToast.makeText(HotelListActivity.this, msg);
                }
                // On failure the rows already loaded stay in hotelList; LoadUtil gets the same
                // isrefresh flag to settle the refresh and loading states.
                LoadUtil.canFailLoadMore(hotelList, refreshLayout, loadingLayout, isrefresh);
                if (pendingRefresh) {
                    pendingRefresh = false;
                    refresh();
                }
            }
        });
    }

    /**
     * Defaults to today at midnight and tomorrow. A positive extra overrides either date; the
     * extras are not passed through clearTime, so they keep their time of day. If check-out is
     * then not after check-in, it is moved to one day after check-in: an extra of 10:00 on day D
     * for both dates gives check-out 10:00 on day D+1.
     */
    private void initCalendarsFromIntent() {
        checkInCal = Calendar.getInstance();
        checkOutCal = Calendar.getInstance();
        clearTime(checkInCal);
        clearTime(checkOutCal);
        checkOutCal.add(Calendar.DAY_OF_MONTH, 1);

        long inMs = getIntent().getLongExtra("hotel_check_in_ms", -1L);
        long outMs = getIntent().getLongExtra("hotel_check_out_ms", -1L);
        if (inMs > 0) {
            checkInCal.setTimeInMillis(inMs);
        }
        if (outMs > 0) {
            checkOutCal.setTimeInMillis(outMs);
        }
        if (checkOutCal.getTimeInMillis() <= checkInCal.getTimeInMillis()) {
            checkOutCal.setTimeInMillis(checkInCal.getTimeInMillis());
            checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Price and star filters can also come in from the launching intent, so the price/star tab
        // can open already highlighted.
        selectedPriceIndex = getIntent().getIntExtra("hotel_price_index", -1);
        HotelExtras.readStarMaskFromIntent(getIntent(), selectedStarMask);
        String inKw = getIntent().getStringExtra("hotel_keyword");
        if (!TextUtils.isEmpty(inKw)) {
            etHotelListKeyword.setText(inKw);
            etHotelListKeyword.setSelection(inKw.length());
        }
    }

    /**
     * When no city extra is given, the prompt text is shown instead. buildQuery reads the city
     * from this TextView, so whatever text is displayed here is what is sent.
     */
    private void bindTopBarFromState() {
        String city = getIntent().getStringExtra("hotel_city_name");
        if (TextUtils.isEmpty(city)) {
            city = getString(R.string.hotel_select_city);
        }
        tvHotelListCity.setText(city);
        SimpleDateFormat f = new SimpleDateFormat("MM-dd", Locale.CHINA);
        tvHotelListDateIn.setText(f.format(checkInCal.getTime()));
        tvHotelListDateOut.setText(f.format(checkOutCal.getTime()));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private void refreshDateBar() {
        SimpleDateFormat f = new SimpleDateFormat("MM-dd", Locale.CHINA);
        tvHotelListDateIn.setText(f.format(checkInCal.getTime()));
        tvHotelListDateOut.setText(f.format(checkOutCal.getTime()));
    }

    private void showStayDateRangePicker() {
        // The new times are copied into the existing calendar objects, so every other reference to
        // checkInCal and checkOutCal sees the change.
        HotelStayDatePickerDialog.show(this, checkInCal, checkOutCal, (newIn, newOut) -> {
            checkInCal.setTimeInMillis(newIn.getTimeInMillis());
            checkOutCal.setTimeInMillis(newOut.getTimeInMillis());
            refreshDateBar();
            refresh();
        });
    }

    /**
     * The offset goes through ListPageUtil with pageSize2 to give the page index. Dates are sent
     * as yyyy-MM-dd, and the keyword and city are read from the views.
     */
    private HotelListQuery buildQuery(int offset) {
        HotelListQuery query = new HotelListQuery();
        int pageIndex = new ListPageUtil(offset, ListPageUtil.pageSize2).getTotalPage();
        query.fillFromUi(tvHotelListCity.getText() != null ? tvHotelListCity.getText().toString() : "", checkInCal, checkOutCal, etHotelListKeyword.getText() != null ? etHotelListKeyword.getText().toString() : "", selectedPriceIndex, selectedStarMask, selectedSortType, pageIndex,
                ListPageUtil.pageSize2, "yyyy-MM-dd");
        return query;
    }

    private void openHotelDetail(HotelSearchBean.DataBean row, int position) {
        Intent it = new Intent(this, HotelDetailActivity.class);
        it.putExtra("hotel_id", row.getHotelID());
        it.putExtra("hotel_name_preview", row.getHotelName());
        it.putExtra("hotel_image_preview", row.getMainImage());
        // The score is shown with one decimal, so 4.56 becomes "4.6".
        it.putExtra("hotel_rating_score", String.format(Locale.CHINA, "%.1f", row.getAvgScore()));
        it.putExtra("hotel_rating_desc", row.getHotelStarName() != null ? row.getHotelStarName() : "");
        it.putExtra("hotel_location_preview", buildLocationPreviewForDetail(row));
        // The stay dates go to the detail screen so it starts with the same range as the list.
        it.putExtra("hotel_check_in_ms", checkInCal.getTimeInMillis());
        it.putExtra("hotel_check_out_ms", checkOutCal.getTimeInMillis());
        startActivity(it);
    }


    /**
     * Prefers the street address, then the city name, then an empty string. A row with both set
     * yields only the address.
     */
    private static String buildLocationPreviewForDetail(HotelSearchBean.DataBean row) {
        if (row == null) {
            return "";
        }
        String city = row.getCityName();
        String addr = row.getAddress();
        if (!TextUtils.isEmpty(addr)) {
            return addr;
        }
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        return "";
    }

    /**
     * Only the tab matching selectedSortType is red; with type 0 all three stay in the default
     * colour.
     */
    private void refreshSortTabStyles() {
        int c0 = ContextCompat.getColor(this, R.color._111111);
        int c1 = ContextCompat.getColor(this, R.color.hotel_theme_red);
        tvSortLowPrice.setTextColor(selectedSortType == 1 ? c1 : c0);
        tvSortHighPrice.setTextColor(selectedSortType == 2 ? c1 : c0);
        tvSortGoodRating.setTextColor(selectedSortType == 3 ? c1 : c0);
    }

    /**
     * The tab counts as active when a price is chosen or at least one star flag is set.
     */
    private void refreshPriceStarTabStyle() {
        boolean any = false;
        for (boolean b : selectedStarMask) {
            if (b) {
                any = true;
                break;
            }
        }
        boolean active = selectedPriceIndex >= 0 || any;
        tvSortPriceStar.setTextColor(active ? ContextCompat.getColor(this, R.color.hotel_theme_red) : ContextCompat.getColor(this, R.color._111111));
    }

    /**
     * Tapping the active sort again clears it to 0. With type 1 active, tapping low price gives 0,
     * while tapping high price gives 2. Each tap refreshes the list.
     */
    private void applySort(int sortType) {
        if (selectedSortType == sortType && sortType != 0) {
            selectedSortType = 0;
        } else {
            selectedSortType = sortType;
        }
        refreshSortTabStyles();
        refresh();
    }

    /**
     * Builds a bottom-sheet dialog that edits copies of the price and star filters. Only the Done
     * button writes them back and refreshes; closing the dialog or tapping outside it discards the
     * edits.
     */
    private void showPriceStarDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_hotel_price_star, null, false);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);

        TextView[] priceChips = new TextView[HOTEL_PRICE_CHIP_IDS.length];
        for (int i = 0; i < HOTEL_PRICE_CHIP_IDS.length; i++) {
            priceChips[i] = root.findViewById(HOTEL_PRICE_CHIP_IDS[i]);
        }
        LinearLayout[] starChips = new LinearLayout[HOTEL_STAR_CHIP_IDS.length];
        for (int i = 0; i < HOTEL_STAR_CHIP_IDS.length; i++) {
            starChips[i] = root.findViewById(HOTEL_STAR_CHIP_IDS[i]);
        }

        // A one-element array lets the click lambdas change the pending price, since captured
        // locals must be effectively final.
        int[] pendingPrice = new int[]{selectedPriceIndex};
        boolean[] pendingStars = Arrays.copyOf(selectedStarMask, selectedStarMask.length);

        Runnable refreshPriceUi = () -> {
            for (int i = 0; i < priceChips.length; i++) {
                priceChips[i].setSelected(pendingPrice[0] == i);
            }
        };
        Runnable refreshStarUi = () -> {
            for (int i = 0; i < starChips.length; i++) {
                starChips[i].setSelected(i < pendingStars.length && pendingStars[i]);
            }
        };

        refreshPriceUi.run();
        refreshStarUi.run();

        for (int i = 0; i < priceChips.length; i++) {
            final int idx = i;
            // Price works as single choice: tapping the chosen chip clears it to -1, and tapping
            // another chip moves the choice there.
            priceChips[i].setOnClickListener(v -> {
                if (pendingPrice[0] == idx) {
                    pendingPrice[0] = -1;
                } else {
                    pendingPrice[0] = idx;
                }
                refreshPriceUi.run();
            });
        }
        for (int i = 0; i < starChips.length; i++) {
            final int si = i;
            // Stars work as multiple choice: each chip toggles its own flag.
            starChips[i].setOnClickListener(v -> {
                if (si < pendingStars.length) {
                    pendingStars[si] = !pendingStars[si];
                }
                refreshStarUi.run();
            });
        }

        root.findViewById(R.id.fl_dialog_price_star_close).setOnClickListener(v -> dialog.dismiss());
        root.findViewById(R.id.btn_hotel_price_star_done).setOnClickListener(v -> {
            selectedPriceIndex = pendingPrice[0];
            // Copies into the existing mask rather than replacing it, so the array passed to
            // queries stays the same object.
            System.arraycopy(pendingStars, 0, selectedStarMask, 0, Math.min(pendingStars.length, selectedStarMask.length));
            refreshPriceStarTabStyle();
            dialog.dismiss();
            refresh();
        });
        dialog.show();
    }

    @OnClick(R.id.fl_hotel_detail_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.ll_hotel_list_city)
    public void onPickCity() {
        startActivityForResult(new Intent(this, CityListActivity.class), REQ_PICK_CITY);
    }

    /**
     * The check-in and check-out rows both open the same range picker.
     */
    @OnClick(R.id.ll_hotel_list_date_in)
    public void onDateIn() {
        showStayDateRangePicker();
    }

    @OnClick(R.id.ll_hotel_list_date_out)
    public void onDateOut() {
        showStayDateRangePicker();
    }

    @OnClick(R.id.tv_hotel_list_search)
    public void onSearchClick() {
        performSearch();
    }

    @OnClick(R.id.tv_hotel_sort_low_price)
    public void onSortLow() {
        applySort(1);
    }

    @OnClick(R.id.tv_hotel_sort_high_price)
    public void onSortHigh() {
        applySort(2);
    }

    @OnClick(R.id.tv_hotel_sort_good_rating)
    public void onSortRating() {
        applySort(3);
    }

    @OnClick(R.id.tv_hotel_sort_price_star)
    public void onSortPriceStar() {
        showPriceStarDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city result with an empty name leaves the city unchanged and skips the refresh.
        if (requestCode == REQ_PICK_CITY && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("hotel_city_name");
            if (!TextUtils.isEmpty(name)) {
                tvHotelListCity.setText(name);
                refresh();
            }
            return;
        }
        if (requestCode == REQ_SEARCH_KEYWORD && resultCode == RESULT_OK && data != null) {
            String kw = data.getStringExtra("hotel_keyword");
            // A missing keyword becomes an empty one. The search still runs, so the list is
            // refreshed with the keyword cleared.
            if (kw == null) {
                kw = "";
            }
            etHotelListKeyword.setText(kw);
            if (!TextUtils.isEmpty(kw)) {
                etHotelListKeyword.setSelection(kw.length());
            }
            performSearch();
        }
    }
}
