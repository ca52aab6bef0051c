/*
 * Shows an explanatory dialog whose figures come from a server request, with a share button and a
 * close button. The constructor sets the layout and calls initUi, which sizes the window, looks up
 * the views, starts the GET_CONTENT request and wires the buttons. The response callback later
 * fills the content line and three tips. Until a successful response arrives, and after any error,
 * the views keep the text from the layout.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitec.red.R;
import com.valvitec.red.bean.GetContentBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 红包码说明
 */
public class RedNoManualDialog extends Dialog {
    /**
     * Must be an Activity, since initUi casts it; it is also used for resources and for the
     * request.
     */
    private Context context;
    /**
     * May be null, in which case share only dismisses.
     */
    private OnShareListener listener;

    private ImageView iv_close;  //关闭按钮
    private TextView tv_content; //提示内容
    private TextView tv_tip1;
    private TextView tv_tip2;
    private TextView tv_tip3;
    private TextView btn_share;


    public RedNoManualDialog(Context context,OnShareListener listener) {
        super(context, R.style.dialog);
        // initUi must run after this line, since it finds views in the content set here.
        setContentView(R.layout.dialog_red_no_manual_view);
        this.context = context;
        this.listener = listener;
        initUi();
    }

    public void initUi() {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams  params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, with the height fitted to the content; back presses and outside touches are
        // disabled just below.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        iv_close = findViewById(R.id.iv_close);
        tv_content = findViewById(R.id.tv_content);
        tv_tip1 = findViewById(R.id.manual_tip1);
        tv_tip2 = findViewById(R.id.manual_tip2);
        tv_tip3 = findViewById(R.id.manual_tip3);

        btn_share = findViewById(R.id.btn_share);

        // Fires the request before the click listeners are set; the result arrives later through
        // the callback.
        getContent();


        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before onShare, so the listener runs with the dialog already
                // closing.
                dismiss();
                if(listener !=null){
                    listener.onShare();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getContent() {
        Map<String, Object> params = new HashMap<>();

        if (DDApplication.getInstance().isLogin()) {
            // Users who are not logged in send an empty parameter map.
            params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }
        HttpRequestUtils.getInstance().request(params, context, InterFaceConst.GET_CONTENT, new FastCallback<GetContentBean>() {

            @Override
            public void onResponse(GetContentBean response, int id) {
                if (response != null) {
                    // Only code "0" fills the views; other codes and a null response leave them
                    // unchanged.
                    if (response.getCode().equals("0")) {
                        tv_content.setText(String.format(context.getResources().getString(R.string.manual_tip_power),response.getData().getPower()));

                        // Each numbered tip formats a figure into a string resource. The full
                        // text, the figure with its unit and color_B18C24 go to
                        // StringTextUtils.matcherSpannable; with an invite count of 3, the second
                        // argument is "3人".
                        String tip1 = String.format(context.getResources().getString(R.string.manual_tip1),response.getData().getInvite());
                        String orginalString1 = response.getData().getInvite()+"人";
                        CharSequence finalString1 = StringTextUtils.matcherSpannable(ContextCompat.getColor(context,R.color.color_B18C24),tip1,orginalString1);
                        tv_tip1.setText(finalString1);

                        String tip2 = String.format(context.getResources().getString(R.string.manual_tip2),response.getData().getRed());
                        String orginalString2 = response.getData().getRed()+"个";
                        CharSequence finalString2 = StringTextUtils.matcherSpannable(ContextCompat.getColor(context,R.color.color_B18C24),tip2,orginalString2);
                        tv_tip2.setText(finalString2);

                        // The third tip has no figure, so a fixed phrase is passed as the
                        // substring instead.
                        String tip3 = context.getResources().getString(R.string.manual_tip3);
                        String orginalString3 = "上不封顶";
                        CharSequence finalString3 = StringTextUtils.matcherSpannable(ContextCompat.getColor(context,R.color.color_B18C24),tip3,orginalString3);
                        tv_tip3.setText(finalString3);

                    }
                }
            }

            // Errors are ignored, so a failed request leaves the layout's text in place.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Implemented by the caller to act after the share button dismisses the dialog.
     */
    public interface OnShareListener {
        void onShare();
    }

}
