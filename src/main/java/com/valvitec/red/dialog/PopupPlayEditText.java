/*
 * Presents a text-entry popup stretched across the bottom of the screen, focuses its field, and
 * opens the soft keyboard shortly after. It hands the field's text to a registered callback on
 * each submit tap. Usage order is: construct with a context and the host window, register the
 * callback via onSubmitClick, then call showWindow. dismiss and isShowing refer to the popup from
 * the latest showWindow.
 */
package com.valvitec.red.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvitec.red.R;

public class PopupPlayEditText {

    private Context mContext;
    private Window window;
    private PopupWindow mPopWindow;
    private View contentView;
    private TextView submitTv;
    /**
     * Gets the field's text on submit. It has to be registered before the submit view is tapped,
     * as the handler invokes it directly.
     */
    private onSubmitClick onSubmitClick;
    private EditText commenContent;
    OnDismissListener dissMissListener;

    interface OnDismissListener {
        void dissMissListener();
    }

    /**
     * 参数依次为上下文、窗口
     */
    public PopupPlayEditText(Context context, Window window) {
        mContext = context;
        this.window = window;


    }

    /**
     * 显示弹出框
     */
    public void showWindow() {
        // A new view and popup are built on every call, replacing any held from a previous call.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_play_edit, null);
        contentView.setVisibility(View.VISIBLE);
        submitTv = (TextView) contentView.findViewById(R.id.submit);
        commenContent = (EditText) contentView.findViewById(R.id.commenContent);

        submitTv.setOnClickListener(v -> {
            String commentCom = commenContent.getText().toString();
            onSubmitClick.onSubClick(commentCom);
        });

        commenContent.setFocusable(true);
        commenContent.setFocusableInTouchMode(true);
        commenContent.requestFocus();//获取焦点 光标出现

        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        mPopWindow.setFocusable(true);
        // The background lets the outside-touch setting close the popup when the user taps outside
        // it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部关闭弹窗
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        backgroundAlpha(1f);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);


        // A 50 ms delay gives the newly shown popup time to take focus before the keyboard is
        // requested for the field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager)
                        commenContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commenContent, 0);
            }
        }, 50);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dissMissListener = listener;
    }


    /**
     * 设置发送点击事件
     */
    public void onSubmitClick(com.valvitec.red.dialog.PopupPlayEditText.onSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
    }

    public interface onSubmitClick {
        void onSubClick(String s);
    }

    /**
     * Does nothing if showWindow has never been called.
     */
    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    /**
     * 设置窗口的透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the host window's attributes: 1 is opaque and 0.5 half
        // transparent; showWindow passes 1.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * Only valid after showWindow, which is where mPopWindow is assigned.
     */
    public boolean isShowing(){
        return mPopWindow.isShowing();
    }
}
