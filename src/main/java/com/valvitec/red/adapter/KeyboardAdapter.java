/*
 * Builds every key view in onCreateViewHolder as a TextView, with the view type choosing only the
 * text size. onBindViewHolder sets the label and a click handler. Clicks reach
 * OnKeyboardClickListener as onKeyClick or onDeleteClick with the position at click time, and the
 * listener maps that position to a key.
 */
package com.valvitec.red.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the number keyboards: one key per string, except the last position, which is the
 * delete key. Key rows are built in code, white with a grey pressed state and a 1 px gap that
 * shows the list's background as grid lines.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyViewHolder> {
    private static final int TYPE_KEY = 0;
    private static final int TYPE_DELETE = 1;

    private final Context context;
    private final List<String> datas;
    private OnKeyboardClickListener listener;

    public KeyboardAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The delete slot is always the last position. With 12 strings, positions 0 to 10 are keys
        // and 11 is delete. With one string, the only key is delete, and an empty or null list has
        // none.
        return position == getItemCount() - 1 ? TYPE_DELETE : TYPE_KEY;
    }

    @NonNull
    @Override
    public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView key = new TextView(context);
        // Converts 54 dp to pixels, for example 162 px at density 3, truncated by the int cast.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54,
                context.getResources().getDisplayMetrics());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A 1 px gap on the right and bottom leaves the parent's background visible between keys.
        params.setMargins(0, 0, 1, 1);
        key.setLayoutParams(params);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(0xFF333333);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_DELETE ? 16 : 22);
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added first, because a StateListDrawable uses the first
        // matching entry and the empty state set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFD8D8D8));
        background.addState(new int[]{}, new ColorDrawable(0xFFFFFFFF));
        key.setBackground(background);
        return new KeyViewHolder(key);
    }

    @Override
    public void onBindViewHolder(@NonNull final KeyViewHolder holder, int position) {
        // Worked out at bind time and captured, so the handler knows the kind of key without
        // recomputing it.
        final boolean delete = getItemViewType(position) == TYPE_DELETE;
        // For the delete slot, the string at that position is never shown.
        holder.key.setText(delete ? "删除" : datas.get(position));
        holder.key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back while the holder is not bound to this adapter, such as
                // during removal. Such taps are ignored, as are taps made while no listener is
                // set.
                int pos = holder.getBindingAdapterPosition();
                if (listener == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (delete) {
                    listener.onDeleteClick(v, holder, pos);
                } else {
                    listener.onKeyClick(v, holder, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class KeyViewHolder extends RecyclerView.ViewHolder {
        final TextView key;

        KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            key = (TextView) itemView;
        }
    }

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position);

        void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }
}
