/*
 * Numeric keypad drawn as a 3-column RecyclerView grid of twelve key labels. Key presses insert
 * into or delete from the EditText bound through bindEditTextView, which must be set before the
 * first key press. Insertion stops at maxLength. The setupUI methods add touch listeners that move
 * focus to or away from the edit texts, so the keypad rather than the soft keyboard serves input.
 * show and dismiss toggle visibility with slide animations.
 */
package com.valvitec.red.widget.keyboardview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends RelativeLayout {
    private RecyclerView recyclerView;

    /**
     * Key labels indexed by grid position; the adapter displays them and the key listener maps a
     * clicked position back to its text.
     */
    private List<String> datas;
    private KeyboardAdapter adapter;

    private Animation animationIn;
    private Animation animationOut;
    private EditText mEditText;
    /**
     * Used only by setupUI(View, Context), which needs it set before any touch reaches that
     * listener.
     */
    private EditText mEditTexttwo;

    public EditText getmEditTexttwo() {
        return mEditTexttwo;
    }

    public void setmEditTexttwo(EditText mEditTexttwo) {
        this.mEditTexttwo = mEditTexttwo;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public void bindEditTextView(EditText mEditText) {
        this.mEditText = mEditText;
    }

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 最大长度
     */
    private int maxLength = 5;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    private RelativeLayout rlBack;

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors delegate here, so every construction path runs init.
        init(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: initView needs datas from initData, and initListener needs the adapter
     * created by initView.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching to this makes the layout's views children of this RelativeLayout, so
        // findViewById finds the recycler view.
        LayoutInflater.from(context).inflate(R.layout.layout_key_board, this);
        recyclerView = findViewById(R.id.recycler_view);
        initData();
        initView();
        initAnimation();
        initListener();
    }
    /**
     * Installs one listener on the given view only, with no recursion, and needs both edit texts
     * set. Returning false leaves the touch for the view's own handling.
     */
    public void setupUI(View ii, final Context context) {
        //Touching a known view focuses its edit text; any other view hides the soft keyboard and clears focus.
        ii.setOnTouchListener(new RelativeLayout.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int ids = v.getId();
                switch (ids){
                    case R.id.wallet_card_name:
                        mEditTexttwo.setFocusable(true);
                        mEditTexttwo.setFocusableInTouchMode(true);
                        mEditTexttwo.requestFocus();
                        break;
                    case R.id.wallet_number:
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        break;
                    case R.id.keyboard_view:
                        mEditText.setFocusable(true);
                        mEditText.setFocusableInTouchMode(true);
                        mEditText.requestFocus();
                        break;
                    default:
                        // The touched view's window token identifies the window whose soft
                        // keyboard is hidden.
                        InputMethodManager    imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm!=null){
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        Log.e("CCCC",v.toString());
                        mEditText.setFocusable(false);
                        //设置触摸焦点
                        mEditText.setFocusableInTouchMode(false);
                        mEditText.clearFocus();
                        mEditTexttwo.setFocusable(false);
                        //设置触摸焦点
                        mEditTexttwo.setFocusableInTouchMode(false);
                        mEditTexttwo.clearFocus();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Walks the view tree once, so views added later get no listener. Touching any EditText
     * focuses mEditText, even if a different EditText was touched. A RecyclerView gets no listener
     * itself, but as a ViewGroup its current children are visited and get the focus-clearing
     * listener.
     */
    public void setupUI(final View ii) {
        boolean isEditText = ii instanceof EditText;
        // Non-text views clear the edit text focus when touched.
        if(!(ii instanceof EditText) && !(ii instanceof RecyclerView)){
            ii.setOnTouchListener(new RelativeLayout.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    mEditText.setFocusable(false);
                    //设置触摸焦点
                    mEditText.setFocusableInTouchMode(false);
                    mEditText.clearFocus();
                    return false;
                }
            });
        }
        if(isEditText){
            ii.setOnTouchListener(new RelativeLayout.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    mEditText.setFocusable(true);
                    //设置触摸焦点
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (ii instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)ii).getChildCount(); i++) {
                View innerView = ((ViewGroup) ii).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    private void initListener() {
        // setOnKeyBoardClickListener passes another listener to the same adapter setter.
        adapter.setOnKeyboardClickListener(new KeyboardAdapter.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Uses <, so with maxLength 5 a 5-character text takes no sixth character.
                if (mEditText.length() < maxLength) {
                    // Inserts at the selection end, so selected text is kept, e.g. "12" with the
                    // cursor at 1 and key "5" gives "152". The blank key at position 11 inserts
                    // nothing.
                    mEditText.getText().insert(mEditText.getSelectionEnd(), datas.get(position));
                }
               }

            @Override
            public void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Removes from one before the selection start to its end: the character before the
                // cursor, or the selection plus one character before it. Math.max keeps the start
                // at 0 when the selection begins at 0.
                if (mEditText.getSelectionEnd() != 0)
                    mEditText.getText().delete(Math.max(0, mEditText.getSelectionStart() - 1), mEditText.getSelectionEnd());
            }
        });
    }

    private void initData() {
        datas = new ArrayList<>();
        // Twelve entries fill four rows of three: positions 0–8 hold "1"–"9", then ".", "0" and
        // "".
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                datas.add(String.valueOf(i + 1));
            } else {
                if (i == 9) {
                    datas.add(".");
                } else if (i == 10) {
                    datas.add("0");
                }else {
                    datas.add("");
                }
            }
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new KeyboardAdapter(getContext(), datas);
        recyclerView.setAdapter(adapter);
    }

    private void initAnimation() {
        animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_in);
        animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_out);
    }

    public void show() {
        // The animation starts before the view becomes visible, so it runs when the keypad
        // appears.
        startAnimation(animationIn);
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // The visibility check keeps a repeated dismiss from replaying the exit animation.
        if (isVisible()) {
            startAnimation(animationOut);
            setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void setOnKeyBoardClickListener(KeyboardAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }

    /**
     * Returns the live list the adapter shows, not a copy.
     */
    public List<String> getDatas() {
        return datas;
    }

    public RelativeLayout getRlBack() {
        return rlBack;
    }
}
