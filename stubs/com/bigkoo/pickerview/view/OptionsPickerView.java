// Stand-in for Android-PickerView's option picker (working replacement): up to three linked
// NumberPicker columns; confirm reports the chosen indexes (0 for a level with no items).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final boolean restoreItem;
    /**
     * Each column is a platform NumberPicker in this stub, unlike Android-PickerView, which shows
     * its columns on its own WheelView.
     */
    private final NumberPicker[] wheel = new NumberPicker[3];
    private final int[] selected;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean outSideCancelable,
                             int cancelColor, int submitColor, int option1, int option2, boolean restoreItem) {
        super(context, outSideCancelable, cancelColor, submitColor, null);
        this.listener = listener;
        this.restoreItem = restoreItem;
        selected = new int[]{option1, option2, 0};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheel[i] = addWheel();
            wheel[i].setVisibility(View.GONE); // until setPicker gives it items
            wheel[i].setOnValueChangedListener((picker, oldVal, newVal) -> select(level, newVal));
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        refresh();
    }

    private void select(int level, int index) {
        selected[level] = index;
        // A new parent either starts its children at the first item or keeps their indexes.
        for (int i = level + 1; i < 3; i++) {
            if (restoreItem) selected[i] = 0;
        }
        refresh();
    }

    private List<?> items(int level) {
        if (level == 0) return items1;
        if (level == 1) return items2 != null && selected[0] < items2.size() ? items2.get(selected[0]) : null;
        if (items3 == null || selected[0] >= items3.size()) return null;
        List<List<T>> children = items3.get(selected[0]);
        return children != null && selected[1] < children.size() ? children.get(selected[1]) : null;
    }

    private void refresh() {
        for (int level = 0; level < 3; level++) {
            List<?> items = items(level);
            NumberPicker picker = wheel[level];
            if (items == null || items.isEmpty()) {
                selected[level] = 0;
                picker.setVisibility(View.GONE);
                continue;
            }
            selected[level] = Math.max(0, Math.min(selected[level], items.size() - 1));
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) texts[i] = text(items.get(i));
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(selected[level]);
            picker.setWrapSelectorWheel(false);
            picker.setVisibility(View.VISIBLE);
        }
    }

    private static String text(Object item) {
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
        return text == null ? "" : text;
    }

    @Override
    protected void onSubmit(View v) {
        // Nothing to choose from: no answer.
        if (items1 == null || items1.isEmpty()) return;
        listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
    }
}
