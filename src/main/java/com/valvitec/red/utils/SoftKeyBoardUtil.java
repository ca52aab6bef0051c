package com.valvitec.red.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from changes in the window's visible height.
 */
public class SoftKeyBoardUtil {

    public interface OnSoftKeyBoardListener {
        void keyBoardShow();

        void keyBoardHide();
    }

    /**
     * A shrink or growth of the visible height by more than this many px counts as the keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    public static void addOnSoftKeyBoardListener(Activity activity, final OnSoftKeyBoardListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    lastVisibleHeight = visibleHeight;
                    listener.keyBoardShow();
                } else if (visibleHeight - lastVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                    lastVisibleHeight = visibleHeight;
                    listener.keyBoardHide();
                }
            }
        });
    }
}
