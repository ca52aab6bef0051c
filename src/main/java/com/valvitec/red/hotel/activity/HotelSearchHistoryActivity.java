/*
 * Keyword entry screen for hotel search. Callers start it for a result and may pass a starting
 * keyword in the extra "hotel_keyword"; the chosen keyword comes back in the same extra with
 * RESULT_OK. A keyword can come from the edit field (the keyboard search action, Enter, or the
 * submit button) or from the history adapter's listener. Both paths end in finishWithKeyword,
 * which saves the keyword to HotelSearchHistoryStore before finishing. The history list is read
 * from that store once the views are attached, and clearing it asks for confirmation, empties the
 * store and reloads the list.
 */
package com.valvitec.red.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.valvitec.red.R;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.hotel.HotelSearchHistoryStore;
import com.valvitec.red.hotel.adapter.HotelSearchHistoryAdapter;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.recyclerview.AutoLayoutManager;

import java.util.List;

/**
 * 酒店搜索历史 / 输入页
 */
public class HotelSearchHistoryActivity extends BaseActivity {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.et_hotel_search_history_keyword)
    EditText etKeyword;

    @BindView(R.id.rv_hotel_search_history)
    RecyclerView rvHistory;

    @BindView(R.id.rl_hotel_search_history_panel)
    RelativeLayout rlHistoryPanel;

    /**
     * Created in onCreate; its listener returns the selected keyword straight away.
     */
    private HotelSearchHistoryAdapter historyAdapter;

    /**
     * Only a non-empty keyword is sent, trimmed; null or "" leaves the extra unset, so the field
     * opens empty. The result reaches the caller's onActivityResult under requestCode.
     */
    public static void open(Activity activity, String keyword, int requestCode) {
        Intent intent = new Intent(activity, HotelSearchHistoryActivity.class);
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("hotel_keyword", keyword.trim());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void open(Fragment fragment, String keyword, int requestCode) {
        // Returns silently if the fragment is not attached, because requireContext would throw
        // then. Starting through the fragment sends the result to the fragment's own
        // onActivityResult.
        if (fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.requireContext(), HotelSearchHistoryActivity.class);
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("hotel_keyword", keyword.trim());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search_history);
        ButterKnife.bind(this);

        String keyword = getIntent().getStringExtra("hotel_keyword");
        if (!TextUtils.isEmpty(keyword)) {
            etKeyword.setText(keyword);
            // Puts the cursor at the end, so typing continues after the prefilled text.
            etKeyword.setSelection(keyword.length());
        }

        historyAdapter = new HotelSearchHistoryAdapter();
        historyAdapter.setListener(this::finishWithKeyword);

        AutoLayoutManager layoutManager = new AutoLayoutManager();
        // The same pixel gap is used between rows and between columns.
        int spacing = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        layoutManager.setRowSpacing(spacing);
        layoutManager.setColumnSpacing(spacing);
        layoutManager.setAutoMeasureEnabled(true);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setNestedScrollingEnabled(false);
        rvHistory.setAdapter(historyAdapter);

        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME search action and an Enter key-down; event can be null for IME
            // actions, hence the check. Returning true consumes the event, and every other action
            // returns false so default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submitSearch();
                return true;
            }
            return false;
        });

        // Deferred to the list's message queue, so the store is read after onCreate returns and
        // the view is attached.
        rvHistory.post(this::refreshHistoryUi);
        // Focus and the soft keyboard are requested once the field is attached to the window.
        etKeyword.post(() -> {
            etKeyword.requestFocus();
            KeyboardUtils.showSoftInput(etKeyword);
        });
    }

    private void refreshHistoryUi() {
        // Reads the store fresh each time, so after clear the adapter gets the emptied list and
        // the panel hides. load must not return null, since isEmpty is called on its result.
        List<String> history = HotelSearchHistoryStore.load(this);
        historyAdapter.setKeywords(history);
        rlHistoryPanel.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void submitSearch() {
        // A null Editable counts as empty text. An empty keyword is not rejected; it is still
        // stored and returned.
        String keyword = etKeyword.getText() != null ? etKeyword.getText().toString().trim() : "";
        finishWithKeyword(keyword);
    }

    private void finishWithKeyword(String keyword) {
        // Trimmed here too, so adapter keywords are handled like typed ones; a null keyword would
        // throw at this call.
        keyword = keyword.trim();
        // Saved before the result is set, so every keyword returned to the caller has first been
        // passed to the store.
        HotelSearchHistoryStore.add(this, keyword);

        Intent data = new Intent();
        data.putExtra("hotel_keyword", keyword);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no data.
     */
    @OnClick(R.id.fl_hotel_search_history_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_hotel_search_history_submit)
    public void onSubmitClick() {
        submitSearch();
    }

    @OnClick(R.id.fl_hotel_search_history_clear)
    public void onClearHistoryClick() {
        // Nothing is deleted unless the confirm button is pressed; cancelling only closes the
        // dialog.
        new HintTitleDialog(this)
                .setHintTitle("确定删除全部记录吗？")
                .setHintTextVisivle(View.GONE)
                .setsurebutton("确定")
                .setsurecolor(ContextCompat.getColor(this, R.color._FF5151))
                .setcancelcolor(ContextCompat.getColor(this, R.color._333333))
                .setEnsureClick(new OnClickCallback<HintTitleDialog>() {
                    @Override
                    public void onClick(HintTitleDialog holder) {
                        // The dialog closes first, then the store is cleared and refreshHistoryUi
                        // reloads, so the adapter and panel match the empty history.
                        holder.dismiss();
                        HotelSearchHistoryStore.clear(HotelSearchHistoryActivity.this);
                        refreshHistoryUi();
                    }
                })
                .show();
    }
}
