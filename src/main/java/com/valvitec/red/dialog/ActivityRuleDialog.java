/*
 * Shows a rule text in a full-width dialog that cannot be cancelled, and fetches that text from
 * the server as soon as the dialog is built. The constructor sets the layout, stores the context
 * and type, then calls initUi. initUi sizes the window, wires the close icon and calls getTips,
 * which posts the type to the tips endpoint and fills the text view on success. The context must
 * be an Activity, because initUi casts it.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.bean.StringResultBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityRuleDialog extends Dialog {

    private TextView tv_content;

    private Context context;

    private ImageView iv_close;

    /**
     * Sent as the "type" request parameter after being turned into its decimal string, so 3 is
     * sent as "3".
     */
    private int type;

    public ActivityRuleDialog(Context context, int type) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_activity_rule);
        this.context = context;
        this.type = type;
        // initUi looks up views by id, so it must run after the layout is set on the line above.
        initUi();
    }

    public void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Back presses and outside touches do nothing, so the close icon is the only way to
        // dismiss this dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        iv_close = findViewById(R.id.iv_close);
        tv_content = findViewById(R.id.tv_content);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Runs last so tv_content is already assigned when the asynchronous response writes to it.
        getTips();
    }

    public void getTips() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        HttpRequestUtils.getInstance().request(params, context, InterFaceConst.BILL_SPECIAL_TIPS,
                new FastCallback<StringResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or server failures go to ErrorHelper with the request id and the
                        // exception message, and the content text is left as it was.
                        ErrorHelper.getMessage(id, e.getMessage(), context);
                    }

                    @Override
                    public void onResponse(StringResultBean stringResultBean, int id) {
                        // Text is replaced only for a non-null result whose code is the string
                        // "0". Any other code leaves the layout's default text in place.
                        if (null != stringResultBean) {
                            if (stringResultBean.getCode().equals("0")) {
                                tv_content.setText(stringResultBean.getData());
                            }
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
