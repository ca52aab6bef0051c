/*
 * Shows a numeric keypad inflated from a layout and passes key presses to a KeyBoardListener.
 * Construction inflates the layout, loads the slide-in and slide-out animations and attaches click
 * handlers. enterKeyBoard and exitKeyBoard then show or hide the inflated content, and the back
 * control calls exitKeyBoard. Each key click is routed through onClick, which uses the key view's
 * tag as its value.
 */
package com.valvitec.red.widget.codeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.valvitec.red.R;
import com.valvitec.red.view.base.DDApplication;

public class KeyboardView extends FrameLayout implements View.OnClickListener {
    private View view;
    private Animation enterAnim;
    private Animation exitAnim;
    private KeyBoardListener listener;

    public KeyboardView(Context context) {
        super(context);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyBoardListener getListener() {
        return listener;
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    private void init() {
        // Inflating with a null parent drops the layout root's own layout params, so full-size
        // params are set explicitly before the view is added.
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pwd_keyboard, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(layoutParams);
        this.addView(view);
        initAnim();
        //返回按钮
        view.findViewById(R.id.layoutBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitKeyBoard();
            }
        });
        view.findViewById(R.id.pay_keyboard_one).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_two).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_three).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_four).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_five).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_six).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_seven).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_eight).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_nine).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_zero).setOnClickListener(this);
        view.findViewById(R.id.pay_keyboard_del).setOnClickListener(this);
    }


    private void initAnim() {
        // Both animations are loaded once from the application context and reused on every show
        // and hide.
        enterAnim = AnimationUtils.loadAnimation(DDApplication.getInstance(), R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(DDApplication.getInstance(), R.anim.push_bottom_out);
    }

    //进场动画
    public void enterKeyBoard() {
        // Only the inflated child is animated and toggled; this FrameLayout keeps its own
        // visibility.
        view.startAnimation(enterAnim);
        view.setVisibility(View.VISIBLE);
    }

    //退场动画
    public void exitKeyBoard() {
        view.startAnimation(exitAnim);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The tag is read as a String. A key with no tag is ignored, the tag "delete" triggers
        // onDelete, and any other tag text is passed unchanged to onInput.
        String number = (String) v.getTag();
        if (number == null) return;
        switch (number) {
            case "delete":
                // Presses are dropped without notice while no listener is set.
                if (listener != null) listener.onDelete();
                break;
            default:
                if (listener != null) listener.onInput(number);
                break;
        }
    }

    /**
     * Receives keypad events: onDelete for the delete key, and onInput with the pressed key's tag
     * string.
     */
    public interface KeyBoardListener {
        void onDelete();

        void onInput(String value);
    }
}
