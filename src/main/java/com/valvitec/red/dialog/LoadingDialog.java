/*
 * Shows a modal status box that either spins a progress bar or shows a success or failure icon,
 * chosen by a status string given at construction. Success and failure close the box themselves
 * one second later. dismiss is guarded, so that delayed close does nothing if the box is already
 * gone.
 */
package com.valvitec.red.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitec.red.R;

/**
 * 自定义加载框
 */

public class LoadingDialog extends Dialog {
    private TextView text;
    private ProgressBar progressBar;
    private ImageView status_image;

    /**
     * mstatus must not be null, because initView switches on it and a switch on a null String
     * throws NullPointerException.
     */
    private String mMessage, mstatus;

    private static final String TAG = "LoadingDialog";

    public LoadingDialog(Context context, String message, String status) {
        super(context, R.style.circular_dialog);
        this.mMessage = message;
        this.mstatus = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        text = (TextView) findViewById(R.id.text);
        status_image = (ImageView) findViewById(R.id.status_image);
        if (!TextUtils.isEmpty(mMessage)) {
            text.setText(mMessage);
        }
        // "0" shows the spinner, "1" shows success and "2" shows failure. Any other value shows
        // the spinner only when a message was given; otherwise the views keep their layout
        // defaults.
        switch (mstatus) {
            case "0":
                showLoading();
                break;
            case "1":
                showSuccess();
                break;
            case "2":
                showFail();
                break;
            default:
                if (!TextUtils.isEmpty(mMessage)) {
                    text.setText(mMessage);
                    showLoading();
                }
                break;
        }

    }

    public void showLoading() {
        status_image.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        status_image.setImageResource(R.mipmap.load_success);
        status_image.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // A Handler made with no argument posts to the calling thread's Looper, so this must be
        // called on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

    public void showFail() {
        status_image.setImageResource(R.mipmap.load_fail);
        status_image.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

    @Override
    public void dismiss() {
        // Skipping super when the dialog is not showing keeps the one-second delayed dismiss
        // harmless after the dialog was already closed.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
