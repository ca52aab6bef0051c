/*
 * Builds a popup list from PopMenuAction items and shows it right-aligned under the anchor view.
 * setMenuAction replaces the actions and throws away any built popup, so the next show builds a
 * fresh one. Otherwise show reuses the popup it has, and closes it instead when it is already
 * open. Each row keeps its position and action from build time.
 */
package com.valvitec.red.utils.tim;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under a title bar icon: one row (icon and name) per action. Picking a row closes
 * the menu and calls the action's listener with the row's position and the action itself.
 */
public class Menu {

    private final Activity activity;
    private final View anchor;
    private final List<PopMenuAction> actions = new ArrayList<>();
    /**
     * Built lazily in show and reset to null by setMenuAction, so the rows always match the
     * current actions.
     */
    private PopupWindow popupWindow;

    public Menu(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    /**
     * Copies the list, so later changes to menuActions do not reach the menu until it is set
     * again.
     */
    public void setMenuAction(List<PopMenuAction> menuActions) {
        actions.clear();
        actions.addAll(menuActions);
        popupWindow = null;
    }

    public void show() {
        if (popupWindow == null) {
            popupWindow = build();
        }
        // Calling show on an open menu closes it instead.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        View content = popupWindow.getContentView();
        // Measured with no limits so that its natural width is known before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // An x offset of anchor width minus menu width lines the menu's right edge up with the
        // anchor's: a 48 px anchor and a 300 px menu give -252.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    private PopupWindow build() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        list.setBackground(background);
        list.setPadding(0, dp(4), 0, dp(4));
        // Focusable, with outside touches enabled, so a tap outside the window closes it.
        final PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setElevation(dp(4));
        for (int i = 0; i < actions.size(); i++) {
            final int position = i;
            final PopMenuAction action = actions.get(i);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(24), dp(10));
            // An icon id of 0 means no icon, and the row shows the name alone.
            if (action.getIconResId() != 0) {
                ImageView icon = new ImageView(activity);
                icon.setImageResource(action.getIconResId());
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(20), dp(20));
                iconParams.rightMargin = dp(10);
                row.addView(icon, iconParams);
            }
            TextView name = new TextView(activity);
            name.setText(action.getActionName());
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    // An action with no listener only closes the menu.
                    if (action.getActionClickListener() != null) {
                        action.getActionClickListener().onActionClick(position, action);
                    }
                }
            });
            list.addView(row);
        }
        return window;
    }

    private int dp(float value) {
        // Converts dp to px, rounded to the nearest: 6 dp at density 2.75 is 16.5 + 0.5 = 17 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
