/*
 * Drives a hotel search form: city, stay dates, keyword and a price/star filter are kept in fields
 * and labels, and the search button sends them to HotelListActivity as extras. City and keyword
 * come back through onActivityResult under the two request codes, and dates come back through the
 * HotelStayDatePickerDialog callback. Price and star choices are edited on copies in a bottom
 * dialog and written back only when Done is pressed. On view creation the form also fetches an
 * image from the HOTEL_IMG endpoint. The status bar styling is applied after view creation, on
 * resume and from initImmersionBar.
 */
package com.valvitec.red.hotel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.HotelImgBean;
import com.valvitec.red.hotel.HotelExtras;
import com.valvitec.red.hotel.activity.CityListActivity;
import com.valvitec.red.hotel.activity.HotelListActivity;
import com.valvitec.red.hotel.activity.HotelOrderListActivity;
import com.valvitec.red.hotel.activity.HotelSearchHistoryActivity;
import com.valvitec.red.hotel.dialog.HotelStayDatePickerDialog;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.GlideApp;
import com.zhy.http.okhttp.callback.FastCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

public class HotelFragment extends BaseFragment {

    @BindView(R.id.hotel_title_bar)
    RelativeLayout hotelTitleBar;
    @BindView(R.id.tv_hotel_city_label)
    TextView tvHotelCityLabel;
    @BindView(R.id.et_hotel_keyword)
    TextView etHotelKeyword;
    @BindView(R.id.tv_hotel_checkin)
    TextView tvHotelCheckin;
    @BindView(R.id.tv_hotel_checkout)
    TextView tvHotelCheckout;
    @BindView(R.id.tv_hotel_nights)
    TextView tvHotelNights;
    @BindView(R.id.tv_hotel_price_star)
    TextView tvHotelPriceStar;
    @BindView(R.id.iv_hotel_why_us)
    ImageView ivHotelWhyUs;

    /**
     * Request codes passed to startActivityForResult and HotelSearchHistoryActivity.open;
     * onActivityResult uses them to tell a city result from a keyword result.
     */
    public static final int REQ_CITY = 28929;
    public static final int REQ_SEARCH_KEYWORD = 28930;

    /**
     * Set to midnight by bindStayDates; the picker callback overwrites their millis in place, so
     * these same instances are later read by refreshDateLabels and onSearchSubmit.
     */
    private Calendar checkInCal;
    private Calendar checkOutCal;

    /** -1 未选；与 hotel_filter_price_1…8 下标一致 */
    private int selectedPriceIndex = -1;
    /** 与 HOTEL_STAR_CHIP_IDS 下标一致 */
    private final boolean[] selectedStarMask = new boolean[HOTEL_STAR_CHIP_IDS.length];
    /**
     * Empty means the hint is shown instead; otherwise it holds the trimmed keyword from the last
     * OK keyword result, and it is handed back to the history screen on each tap.
     */
    private String keyword = "";

    /** 与弹窗价格格子顺序一致 */
    private static final int[] HOTEL_PRICE_LABEL_RES_IDS = {
            R.string.hotel_filter_price_1,
            R.string.hotel_filter_price_2,
            R.string.hotel_filter_price_3,
            R.string.hotel_filter_price_4,
            R.string.hotel_filter_price_5,
            R.string.hotel_filter_price_6,
            R.string.hotel_filter_price_7,
            R.string.hotel_filter_price_8,
    };
    /**
     * Indexed by the same i as selectedStarMask in refreshPriceStarSummary, so entry i must
     * describe star chip i; the loop stops at the shorter of the two arrays.
     */
    private static final int[] HOTEL_STAR_MAIN_LABEL_RES_IDS = {
            R.string.hotel_filter_star_2_main,
            R.string.hotel_filter_star_3_main,
            R.string.hotel_filter_star_4_main,
            R.string.hotel_filter_star_5_main,
    };

    /** 价格格子 id，顺序与 HOTEL_PRICE_LABEL_RES_IDS 一致 */
    private static final int[] HOTEL_PRICE_CHIP_IDS = {
            R.id.chip_hotel_price_0,
            R.id.chip_hotel_price_1,
            R.id.chip_hotel_price_2,
            R.id.chip_hotel_price_3,
            R.id.chip_hotel_price_4,
            R.id.chip_hotel_price_5,
            R.id.chip_hotel_price_6,
            R.id.chip_hotel_price_7,
    };

    /**
     * Its length sizes selectedStarMask even though it is declared below it; static initializers
     * run before any instance field initializer, so the array already exists when each fragment
     * builds its mask.
     */
    private static final int[] HOTEL_STAR_CHIP_IDS = {
            R.id.chip_hotel_star_0,
            R.id.chip_hotel_star_1,
            R.id.chip_hotel_star_2,
            R.id.chip_hotel_star_3,
    };

    @Nullable
    private View keywordFocusClearTarget;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private boolean lastKeyboardVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_hotel, container, false);
        // Binding must come before the refresh calls below, because each of them writes into bound
        // views.
        ButterKnife.bind(this, view);
        // Dates are reset to today and tomorrow every time the view is created, while price, star
        // and keyword fields are not reset here, only redrawn.
        bindStayDates();
        refreshPriceStarSummary();
        refreshKeywordDisplay();
        loadHotelWhyUsImage();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyHotelImmersionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyHotelImmersionBar();
    }

    @Override
    public void onDestroyView() {
        keywordFocusClearTarget = null;
        super.onDestroyView();
    }

    private void setupKeywordFocusWithKeyboard(@NonNull View view) {
        if (etHotelKeyword == null || !isAdded() || getActivity() == null) {
            return;
        }
        keywordFocusClearTarget = view.isFocusable() ? view : view.getRootView();
        etHotelKeyword.setCursorVisible(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            etHotelKeyword.setDefaultFocusHighlightEnabled(false);
        }
        etHotelKeyword.clearFocus();
        View clearTarget = keywordFocusClearTarget;
        if (clearTarget != null) {
            clearTarget.setFocusableInTouchMode(true);
            clearTarget.requestFocus();
        }
        final View decorView = getActivity().getWindow().getDecorView();
        keyboardLayoutListener = () -> {
            if (etHotelKeyword == null || !isAdded()) {
                return;
            }
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            boolean keyboardVisible = keypadHeight > screenHeight * 0.15;
            if (keyboardVisible == lastKeyboardVisible) {
                return;
            }
            lastKeyboardVisible = keyboardVisible;
            updateKeywordFocusUi(keyboardVisible);
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private void removeKeyboardLayoutListener() {
        if (keyboardLayoutListener != null && getActivity() != null) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            lastKeyboardVisible = false;
        }
        keyboardLayoutListener = null;
    }

    /**
     * @param keyboardVisible 输入法是否可见（被遮挡高度超过根视图 15%）
     */
    private void updateKeywordFocusUi(boolean keyboardVisible) {
        if (etHotelKeyword == null) {
            return;
        }
        if (keyboardVisible) {
            etHotelKeyword.setCursorVisible(true);
        } else {
            etHotelKeyword.setCursorVisible(false);
            etHotelKeyword.clearFocus();
            View t = keywordFocusClearTarget;
            if (t != null) {
                t.setFocusableInTouchMode(true);
                t.requestFocus();
            }
        }
    }

    /**
     * Sends an empty parameter map; only a response with code 0 and a non-empty resolved URL
     * replaces the image, and any other outcome, including onError, leaves the image the layout
     * already shows.
     */
    private void loadHotelWhyUsImage() {
        if (!isAdded() || getActivity() == null || ivHotelWhyUs == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.HOTEL_IMG,
                new FastCallback<HotelImgBean>() {
                    @Override
                    public void onResponse(HotelImgBean response, int id) {
                        // The response can arrive after the fragment is detached or after unbind
                        // has nulled ivHotelWhyUs, so both are checked again here.
                        if (!isAdded() || ivHotelWhyUs == null) {
                            return;
                        }
                        if (response == null || response.getCode() != 0) {
                            return;
                        }
                        String url = response.resolveImageUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // The same drawable serves as placeholder and error image, so a failed
                        // load looks the same as no load.
                        GlideApp.with(HotelFragment.this)
                                .load(url)
                                .placeholder(R.drawable.img_choice_us)
                                .error(R.drawable.img_choice_us)
                                .fitCenter()
                                .into(ivHotelWhyUs);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 失败保持原图
                    }
                });
    }

    /**
     * Returns null before binding and after unbind.
     */
    @Nullable
    public View getHotelTitleBar() {
        return hotelTitleBar;
    }

    private void applyHotelImmersionBar() {
        if (!isAdded() || getActivity() == null || hotelTitleBar == null) {
            return;
        }
        // Posting defers the styling until the title bar's message queue runs, so the checks are
        // repeated inside because the fragment may have been detached in between.
        hotelTitleBar.post(() -> {
            if (!isAdded() || getActivity() == null || hotelTitleBar == null) {
                return;
            }
            ImmersionBarUtils.initHotelFragmentBar(getActivity(), hotelTitleBar);
        });
    }

    /**
     * Truncating both calendars to midnight makes their difference a whole number of days, apart
     * from DST shifts, which the nights calculation rounds away.
     */
    private static void clearTime(@NonNull Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /** 默认：今日入住、明日离店 */
    private void bindStayDates() {
        // Example: opened at any time on the 15th, check-in is the 15th 00:00 and check-out the
        // 16th 00:00, giving 1 night.
        checkInCal = Calendar.getInstance();
        clearTime(checkInCal);
        checkOutCal = Calendar.getInstance();
        clearTime(checkOutCal);
        checkOutCal.add(Calendar.DAY_OF_MONTH, 1);
        refreshDateLabels();
    }

    /**
     * True only for non-blank label text that differs from the hotel_select_city string; a label
     * still showing that string counts as no city and blocks the search.
     */
    private boolean isCitySelected() {
        if (tvHotelCityLabel == null) {
            return false;
        }
        CharSequence cs = tvHotelCityLabel.getText();
        String t = cs != null ? cs.toString().trim() : "";
        if (TextUtils.isEmpty(t)) {
            return false;
        }
        return !t.equals(getString(R.string.hotel_select_city));
    }

    private void refreshDateLabels() {
        // Formats two-digit month and day with Chinese month and day suffixes, independent of the
        // device locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat f = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        String inStr = f.format(checkInCal.getTime());
        String outStr = f.format(checkOutCal.getTime());
        tvHotelCheckin.setText(String.format(Locale.CHINA, "%s %s", inStr, ""));
        tvHotelCheckout.setText(String.format(Locale.CHINA, "%s %s", outStr, ""));
        long diff = checkOutCal.getTimeInMillis() - checkInCal.getTimeInMillis();
        // Example: the 15th to the 17th is 172,800,000 ms / 86,400,000 = 2 nights, rounded so a
        // 23- or 25-hour DST day still counts.
        int nights = (int) Math.round((double) diff / (1000L * 60 * 60 * 24));
        // If the picker hands back the same day, or a check-out before check-in, the label still
        // shows at least 1 night.
        if (nights < 1) {
            nights = 1;
        }
        tvHotelNights.setText(getString(R.string.hotel_nights_format, nights));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        applyHotelImmersionBar();
    }

    private void showStayDateRangePicker() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The current calendars go to the picker; the callback copies the chosen millis into them
        // rather than replacing the references, then redraws the labels.
        HotelStayDatePickerDialog.show(getActivity(), checkInCal, checkOutCal,
                (inC, outC) -> {
                    checkInCal.setTimeInMillis(inC.getTimeInMillis());
                    checkOutCal.setTimeInMillis(outC.getTimeInMillis());
                    refreshDateLabels();
                });
    }

    @OnClick(R.id.ll_hotel_select_city)
    public void onSelectCity() {
        if (getActivity() == null) {
            return;
        }
        // The chosen city comes back in onActivityResult under REQ_CITY as the extra
        // hotel_city_name.
        startActivityForResult(new Intent(getActivity(), CityListActivity.class), REQ_CITY);
    }

    @OnClick(R.id.et_hotel_keyword)
    public void onKeyWordClick() {
        if (getActivity() == null) {
            return;
        }
        // The current keyword is handed to the history screen; its answer comes back under
        // REQ_SEARCH_KEYWORD as hotel_keyword.
        HotelSearchHistoryActivity.open(this, keyword, REQ_SEARCH_KEYWORD);
    }

    /** 关键字文案与placeholder 同步： */
    private void refreshKeywordDisplay() {
        // isAdded is checked because requireContext below throws once the fragment is detached; an
        // empty keyword shows the hint in the _acacac color, any other in _111111.
        if (etHotelKeyword == null || !isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            etHotelKeyword.setText(R.string.hotel_search_keyword_hint);
            etHotelKeyword.setTextColor(ContextCompat.getColor(requireContext(), R.color._acacac));
        } else {
            etHotelKeyword.setText(keyword);
            etHotelKeyword.setTextColor(ContextCompat.getColor(requireContext(), R.color._111111));
        }
    }

    @OnClick(R.id.tv_hotel_checkin)
    public void onCheckInClick() {
        showStayDateRangePicker();
    }

    @OnClick(R.id.tv_hotel_checkout)
    public void onCheckOutClick() {
        showStayDateRangePicker();
    }

    @OnClick(R.id.tv_hotel_my_orders)
    public void onMyOrders() {
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), HotelOrderListActivity.class));
    }

    @OnClick(R.id.tv_hotel_search_submit)
    public void onSearchSubmit() {
        if (getActivity() == null) {
            return;
        }
        // Only the city is required; dates always have a value, and keyword, price and stars may
        // be left unset.
        if (!isCitySelected()) {
            DDToast.makeText(getActivity(), getString(R.string.hotel_search_need_city));
            return;
        }
        Intent intent = new Intent(getActivity(), HotelListActivity.class);
        // The list screen reads these extra names; hotel_price_index is -1 when no price is
        // chosen, and the star mask is passed through HotelExtras.formatStarChipIndicesCsv to
        // become a string.
        intent.putExtra("hotel_city_name",
                tvHotelCityLabel.getText() != null ? tvHotelCityLabel.getText().toString() : "");
        intent.putExtra("hotel_check_in_ms", checkInCal.getTimeInMillis());
        intent.putExtra("hotel_check_out_ms", checkOutCal.getTimeInMillis());
        intent.putExtra("hotel_keyword", keyword != null ? keyword.trim() : "");
        intent.putExtra("hotel_price_index", selectedPriceIndex);
        intent.putExtra("hotel_star_indices",
                HotelExtras.formatStarChipIndicesCsv(selectedStarMask));
        startActivity(intent);
    }

    @OnClick(R.id.tv_hotel_price_star)
    public void onPriceStarClick() {
        showPriceStarDialog();
    }

    /**
     * Builds the price label, then each chosen star label, separated by spaces; e.g. price index 2
     * with stars 1 and 3 gives the strings hotel_filter_price_3, hotel_filter_star_3_main and
     * hotel_filter_star_5_main joined by spaces. With nothing chosen it shows the hint in the grey
     * color.
     */
    private void refreshPriceStarSummary() {
        if (tvHotelPriceStar == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The range check means -1, or any index outside the label array, adds no price text.
        if (selectedPriceIndex >= 0 && selectedPriceIndex < HOTEL_PRICE_LABEL_RES_IDS.length) {
            sb.append(getString(HOTEL_PRICE_LABEL_RES_IDS[selectedPriceIndex]));
        }
        for (int i = 0; i < selectedStarMask.length && i < HOTEL_STAR_MAIN_LABEL_RES_IDS.length; i++) {
            if (selectedStarMask[i]) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(getString(HOTEL_STAR_MAIN_LABEL_RES_IDS[i]));
            }
        }
        if (sb.length() == 0) {
            tvHotelPriceStar.setText(R.string.hotel_price_star_hint);
            tvHotelPriceStar.setTextColor(ContextCompat.getColor(requireContext(), R.color._acacac));
        } else {
            tvHotelPriceStar.setText(sb.toString());
            tvHotelPriceStar.setTextColor(ContextCompat.getColor(requireContext(), R.color._111111));
        }
    }

    private void showPriceStarDialog() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Shown as a full-width panel anchored to the bottom of the screen; touching outside it
        // cancels.
        final Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hotel_price_star, null, false);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);

        final TextView[] priceChips = new TextView[HOTEL_PRICE_CHIP_IDS.length];
        for (int i = 0; i < HOTEL_PRICE_CHIP_IDS.length; i++) {
            priceChips[i] = contentView.findViewById(HOTEL_PRICE_CHIP_IDS[i]);
        }
        final LinearLayout[] starChips = new LinearLayout[HOTEL_STAR_CHIP_IDS.length];
        for (int i = 0; i < HOTEL_STAR_CHIP_IDS.length; i++) {
            starChips[i] = contentView.findViewById(HOTEL_STAR_CHIP_IDS[i]);
        }

        // One-element array so the click lambdas can change it; it and the star copy are working
        // copies, so closing without Done leaves the fragment's selection untouched.
        final int[] localSelectedPrice = new int[]{selectedPriceIndex};
        final boolean[] localSelectedStar = Arrays.copyOf(selectedStarMask, selectedStarMask.length);

        Runnable refreshPriceUi = () -> {
            for (int i = 0; i < priceChips.length; i++) {
                // At most one price chip is selected at a time, and none when the local index is
                // -1.
                priceChips[i].setSelected(localSelectedPrice[0] == i);
            }
        };
        Runnable refreshStarUi = () -> {
            for (int i = 0; i < starChips.length; i++) {
                starChips[i].setSelected(i < localSelectedStar.length && localSelectedStar[i]);
            }
        };

        refreshPriceUi.run();
        refreshStarUi.run();

        for (int i = 0; i < priceChips.length; i++) {
            final int idx = i;
            priceChips[i].setOnClickListener(v -> {
                // Tapping the selected price clears it to -1 and tapping another replaces it,
                // while star chips below toggle on their own, so several stars can be chosen.
                if (localSelectedPrice[0] == idx) {
                    localSelectedPrice[0] = -1;
                } else {
                    localSelectedPrice[0] = idx;
                }
                refreshPriceUi.run();
            });
        }
        for (int i = 0; i < starChips.length; i++) {
            final int idx = i;
            starChips[i].setOnClickListener(v -> {
                if (idx < localSelectedStar.length) {
                    localSelectedStar[idx] = !localSelectedStar[idx];
                }
                refreshStarUi.run();
            });
        }

        // Close only dismisses, dropping the local copies.
        contentView.findViewById(R.id.fl_dialog_price_star_close).setOnClickListener(v -> dialog.dismiss());
        // Done commits the local copies into the fragment fields and redraws the summary;
        // onSearchSubmit later reads those fields.
        contentView.findViewById(R.id.btn_hotel_price_star_done).setOnClickListener(v -> {
            selectedPriceIndex = localSelectedPrice[0];
            System.arraycopy(localSelectedStar, 0, selectedStarMask, 0, Math.min(localSelectedStar.length, selectedStarMask.length));
            refreshPriceStarSummary();
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with an empty city is ignored and the old label stays; results that are not
        // RESULT_OK, or have no data, change nothing.
        if (requestCode == REQ_CITY && resultCode == Activity.RESULT_OK && data != null) {
            String cityName = data.getStringExtra("hotel_city_name");
            if (!TextUtils.isEmpty(cityName)) {
                tvHotelCityLabel.setText(cityName);
            }
        } else if (requestCode == REQ_SEARCH_KEYWORD && resultCode == Activity.RESULT_OK && data != null) {
            String k = data.getStringExtra("hotel_keyword");
            // A missing keyword becomes empty, which redraws the field as the hint.
            keyword = k != null ? k.trim() : "";
            refreshKeywordDisplay();
        }
    }
}
