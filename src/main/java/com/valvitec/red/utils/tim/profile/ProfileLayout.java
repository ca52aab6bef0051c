/*
 * Builds its content in code each time initUI runs: an avatar on the left and two text lines
 * beside it. The constructor adds nothing, so the header stays blank until a caller invokes
 * initUI.
 */
package com.valvitec.red.utils.tim.profile;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.view.base.DDApplication;

/**
 * The IM settings header: the signed-in user's avatar, nickname and IM account ("user" + user
 * id, the id the app signs in to IM with). Empty when nobody is signed in.
 */
public class ProfileLayout extends LinearLayout {

    public ProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Reads the signed-in user again and redraws.
     */
    public void initUI() {
        // Clearing first makes repeated calls replace the rows instead of adding to them. When
        // nobody is signed in, the layout stays empty.
        removeAllViews();
        DDApplication app = DDApplication.getInstance();
        if (app == null || !app.isLogin()) {
            return;
        }
        UserInfo user = app.getUser_2();
        int pad = dp(16);
        // Padding is set only on the signed-in path.
        setPadding(pad, pad, pad, pad);

        ImageView avatar = new ImageView(getContext());
        LayoutParams avatarParams = new LayoutParams(dp(56), dp(56));
        avatarParams.rightMargin = dp(12);
        addView(avatar, avatarParams);
        // The default image shows until Glide's load finishes, and stays when the user has no
        // avatar URL.
        avatar.setImageResource(R.mipmap.bg_default);
        if (!TextUtils.isEmpty(user.getImg_file())) {
            // circleCrop gives a round avatar in the 56 dp square.
            Glide.with(getContext()).load(user.getImg_file()).circleCrop().into(avatar);
        }

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(getContext());
        name.setText(user.getNick_name());
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        texts.addView(name);
        TextView account = new TextView(getContext());
        account.setText("账号：user" + user.getUser_id());
        account.setTextColor(Color.parseColor("#999999"));
        account.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        texts.addView(account);
        addView(texts);
    }

    private int dp(float value) {
        // Same rounding as the menu's dp: 16 dp at density 3 is 48 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
