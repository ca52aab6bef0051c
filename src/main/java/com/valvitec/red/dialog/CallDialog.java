/*
 * Shows a phone number and calls it when the user confirms. The constructor inflates
 * dialog_normal, puts the number in the message view and sizes the window to three quarters of the
 * screen width and a sixth of its height. It then installs that view as the window content. Both
 * buttons share one listener that tells them apart by id. The context must be an Activity. The
 * setters change button text and color after construction.
 */
package com.valvitec.red.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvitec.red.R;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.widget.MyOnClickListener;

public class CallDialog extends Dialog {
	private Context context;


	private TextView conner_sure;
	private TextView conner_cancel;
	private String phone;
	MyOnClickListener onClick = new MyOnClickListener() {
		@Override
		public void onMyClick(View view) {
			int i = view.getId();
			if (i == R.id.conner_cancel) {
				dismiss();
			} else if (i == R.id.conner_sure) {
				dismiss();
				// Runs after dismiss. It uses ActivityUtils.getTopActivity() rather than the
				// stored context and dials the number given to the constructor.
				PhoneInfo.callPhone(ActivityUtils.getTopActivity(), phone);

			}
		}
	};

	public CallDialog(Context context, String phone) {
		super(context, R.style.dialog);
		setContentView(R.layout.dialog_normal);
		this.context = context;
		this.phone = phone;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.dialog_normal, null);
		conner_sure = view.findViewById(R.id.conner_sure);
		TextView dialog_msg = view.findViewById(R.id.dialog_msg);
		conner_cancel = view.findViewById(R.id.conner_cancel);
		dialog_msg.setText(phone);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// For example, a 1080x1920 screen gives a window 320 pixels high and 810 wide.
		int height = screenHeight / 6;
		params.height = height;
		int weight = (int) (screenWidth * 0.75);
		params.width = weight;
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		getWindow().setAttributes(params);
		// Replaces the layout set at the top of the constructor with this inflated copy, which
		// holds the views the fields point to.
		getWindow().setContentView(view);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		conner_sure.setOnClickListener(onClick);
		conner_cancel.setOnClickListener(onClick);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setsurebutton(String msg) {
		conner_sure.setText(msg);
	}

	public void setsurecolor(int color) {
		conner_sure.setTextColor(color);
	}

	public void setcancelcolor(int color) {
		conner_cancel.setTextColor(color);
	}

	public void setcancelbutton(String msg) {
		conner_cancel.setText(msg);
	}
}
