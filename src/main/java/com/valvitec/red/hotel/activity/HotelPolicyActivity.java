/*
 * Shows a hotel's policy details from a detail JSON passed in the intent: name, opening and
 * renovation years, star rating, phone, an intro image with description, and two-column lists of
 * services and facilities. onCreate parses the JSON and closes the screen with a toast if the JSON
 * is missing, empty, malformed or parses to null. Otherwise bind fills every view in one pass. The
 * phone text bound there is kept in rawPhone and read when the phone line is tapped. The tap opens
 * a confirm dialog, which hands a digits-only number to the system dialer.
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelDetailBean;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 酒店政策：开业/装修年份、星级、电话、简介、服务与设施。
 */
public class HotelPolicyActivity extends BaseActivity {

    @BindView(R.id.tv_hotel_policy_hotel_name)
    TextView tvHotelName;

    @BindView(R.id.tv_hotel_policy_open)
    TextView tvOpen;

    @BindView(R.id.tv_hotel_policy_decor)
    TextView tvDecor;

    @BindView(R.id.tv_hotel_policy_star)
    TextView tvStar;

    @BindView(R.id.tv_hotel_policy_phone)
    TextView tvPhone;

    @BindView(R.id.iv_hotel_policy_intro)
    ImageView ivIntro;

    @BindView(R.id.tv_hotel_policy_intro_body)
    TextView tvIntroBody;

    @BindView(R.id.ll_hotel_policy_services)
    LinearLayout llServices;

    @BindView(R.id.ll_hotel_policy_facilities)
    LinearLayout llFacilities;

    /**
     * Trimmed phone from bind; when it is empty the phone line shows a dash and gets no click
     * listener.
     */
    private String rawPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.reset(this);
        ImmersionBarUtils.initBaseBar(this);
        setContentView(R.layout.activity_hotel_policy);
        ButterKnife.bind(this);

        // Every failure path below shows the same message and finishes the screen.
        String json = getIntent().getStringExtra("hotel_detail_data_json");
        if (TextUtils.isEmpty(json)) {
            DDToast.makeText(this, getString(R.string.hotel_policy_detail_missing));
            finish();
            return;
        }
        try {
            HotelDetailBean.DataBean data = new Gson().fromJson(json, HotelDetailBean.DataBean.class);
            // Gson can return null for input such as the literal null, so this case is checked
            // apart from a syntax error.
            if (data == null) {
                DDToast.makeText(this, getString(R.string.hotel_policy_detail_missing));
                finish();
                return;
            }
            bind(data);
        } catch (JsonSyntaxException e) {
            DDToast.makeText(this, getString(R.string.hotel_policy_detail_missing));
            finish();
        }
    }

    private void bind(HotelDetailBean.DataBean data) {
        tvHotelName.setText(TextUtils.isEmpty(data.getHotelName()) ? "" : data.getHotelName().trim());

        // Each date goes through formatPolicyYearLabel, so the format strings receive a year
        // label, the raw text or a dash.
        tvOpen.setText(getString(R.string.hotel_policy_open_fmt, formatPolicyYearLabel(data.getOpenDate())));
        tvDecor.setText(getString(R.string.hotel_policy_decor_fmt, formatPolicyYearLabel(data.getDecorationDate())));

        // The star name from the data wins. Only when it is blank does the numeric star count
        // apply: 4 gives "4钻/星", and zero or below gives a dash.
        String starTxt = TextUtils.isEmpty(data.getHotelStarName())
                ? ""
                : data.getHotelStarName().trim();
        if (TextUtils.isEmpty(starTxt)) {
            if (data.getHotelStar() > 0) {
                starTxt = String.format(Locale.CHINA, "%d钻/星", data.getHotelStar());
            } else {
                starTxt = "—";
            }
        }
        tvStar.setText(getString(R.string.hotel_policy_star_fmt, starTxt));

        rawPhone = data.getPhone() == null ? "" : data.getPhone().trim();
        if (TextUtils.isEmpty(rawPhone)) {
            tvPhone.setText(getString(R.string.hotel_policy_phone_fmt, "—"));
            tvPhone.setClickable(false);
        } else {
            tvPhone.setText(getString(R.string.hotel_policy_phone_fmt, rawPhone));
            tvPhone.setClickable(true);
            // The listener reads rawPhone at tap time, which is the value shown on screen.
            tvPhone.setOnClickListener(v -> showDialConfirmDialog(rawPhone));
        }

        String intro = pickIntroImage(data);
        if (!TextUtils.isEmpty(intro)) {
            // Glide shows the default background while the intro image loads.
            GlideApp.with(this).load(intro.trim()).centerCrop().placeholder(R.mipmap.bg_default).into(ivIntro);
        } else {
            ivIntro.setImageResource(R.mipmap.bg_default);
        }

        String desc = data.getDescription();
        if (TextUtils.isEmpty(desc)) {
            tvIntroBody.setText(getString(R.string.hotel_policy_empty));
        } else {
            // The description is treated as HTML, so any tags in it are rendered rather than shown
            // as text.
            tvIntroBody.setText(Html.fromHtml(desc));
        }

        // Both grids are built from trimmed, non-blank names; a null list shows the empty message.
        fillTwoColumnGrid(llServices, collectServiceNames(data.getServices()));
        fillTwoColumnGrid(llFacilities, collectServiceNames(data.getFacilities()));
    }

    /** 将接口给的日期/文案尽量收敛为「yyyy年」展示，无法识别年份时原样返回。 */
    private static String formatPolicyYearLabel(String raw) {
        if (TextUtils.isEmpty(raw)) return "—";
        String t = raw.trim();
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Strict parsing rejects impossible dates: "2015-06-01" gives "2015年", while
            // "2015-13-01" fails here and falls through to the pattern below.
            in.setLenient(false);
            Date d = in.parse(t);
            if (d != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                return String.format(Locale.CHINA, "%d年", c.get(Calendar.YEAR));
            }
        } catch (ParseException ignore) {
        }
        // Takes the first four-digit year starting with 19 or 20, so "1998年开业" gives "1998年"; text
        // without such a year, such as "unknown", is returned unchanged.
        Pattern p = Pattern.compile("(19|20)\\d{2}");
        Matcher m = p.matcher(t);
        return m.find() ? m.group() + "年" : t;
    }

    /**
     * Prefers the first picture with a non-empty path, then the main image, and otherwise returns
     * "", in which case the default background is shown.
     */
    private static String pickIntroImage(HotelDetailBean.DataBean data) {
        if (data.getPictures() != null) {
            for (HotelDetailBean.PictureBean b : data.getPictures()) {
                if (b != null && !TextUtils.isEmpty(b.path)) {
                    return b.path.trim();
                }
            }
        }
        if (!TextUtils.isEmpty(data.getMainImage())) {
            return data.getMainImage().trim();
        }
        return "";
    }

    private static List<String> collectServiceNames(List<HotelDetailBean.ServiceBean> list) {
        List<String> out = new ArrayList<>();
        // A null list yields an empty list, which fillTwoColumnGrid turns into the empty message.
        if (list == null) return out;
        for (HotelDetailBean.ServiceBean s : list) {
            if (s != null && !TextUtils.isEmpty(s.name)) {
                out.add(s.name.trim());
            }
        }
        return out;
    }

    private void fillTwoColumnGrid(LinearLayout container, List<String> names) {
        // Cleared first so that calling this again replaces the rows rather than adding to them.
        container.removeAllViews();
        float textPx = getResources().getDimension(R.dimen.qb_px_13);
        int rowMar = (int) getResources().getDimension(R.dimen.qb_px_8);
        // With no names, a single grey line of the empty text is shown instead of rows.
        if (names == null || names.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.hotel_policy_empty);
            empty.setTextColor(ContextCompat.getColor(this, R.color._666666));
            empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx);
            container.addView(empty);
            return;
        }
        // Names go two per row: five names give the rows (1, 2), (3, 4) and (5, spacer).
        for (int i = 0; i < names.size(); i += 2) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLp.bottomMargin = rowMar;
            row.setLayoutParams(rowLp);

            TextView left = newCellTextView(names.get(i), textPx);
            // Zero width with weight 1 splits each row into two equal halves.
            left.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f));
            row.addView(left);

            if (i + 1 < names.size()) {
                TextView right = newCellTextView(names.get(i + 1), textPx);
                right.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f));
                row.addView(right);
            } else {
                // The spacer fills the missing right half, so a lone last name keeps half the
                // width instead of stretching.
                View spacer = new View(this);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f));
                row.addView(spacer);
            }
            container.addView(row);
        }
    }

    private TextView newCellTextView(String text, float textPx) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(this, R.color._111111));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx);
        // Right padding keeps the text in the left cell apart from the right cell.
        tv.setPadding(0, 0, (int) getResources().getDimension(R.dimen.qb_px_6), 0);
        return tv;
    }

    private void showDialConfirmDialog(String displayPhone) {
        // For example, "+12 (34) 56-78" becomes "+12345678".
        final String tel = digitsForTel(displayPhone);
        // A phone with no digits, such as "n/a", shows a toast instead of the dialog.
        if (TextUtils.isEmpty(tel)) {
            DDToast.makeText(this, getString(R.string.hotel_policy_empty));
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hotel_phone, null, false);
        TextView tvNumber = dialogView.findViewById(R.id.tv_dialog_hotel_phone_number);
        tvNumber.setText(displayPhone.trim());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.setCanceledOnTouchOutside(true);
        dialogView.findViewById(R.id.tv_dialog_hotel_phone_cancel).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.tv_dialog_hotel_phone_dial).setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.fromParts("tel", tel, null));
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.show();
        Window w = dialog.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // The dialog takes 82% of the screen width, for example 885 px on a 1080 px screen,
            // and this is applied after show().
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.82f);
            w.setAttributes(lp);
        }
    }

    private static String digitsForTel(String phone) {
        if (phone == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (c == '+' && sb.length() == 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @OnClick(R.id.fl_hotel_policy_back)
    public void onBack() {
        finish();
    }
}
