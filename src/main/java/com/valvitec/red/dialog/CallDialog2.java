/*
 * Shows a name with a phone number and calls the number when the user confirms. It is built like
 * CallDialog but also takes a name. It sizes the window to 80% of the screen width and the screen
 * height divided by 5.5. It sets the cancel and confirm text colors from R.color.black and
 * R.color._ff5151. The shared listener dismisses the dialog and, for confirm, dials through
 * PhoneInfo using the top activity. The context must be an Activity.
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

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvitec.red.R;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.widget.MyOnClickListener;

public class CallDialog2 extends Dialog {
	private Context context;


	private TextView conner_sure;
	private TextView conner_cancel;
	private String phone;

	public CallDialog2(Context context, String name, String phone) {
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
		// The message is the fixed prefix, the name, a space and the number, but only the number
		// is dialled.
		dialog_msg.setText("配送员-" + name + " " + phone);
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Divides in float before truncating. For example, 1920 / 5.5 = 349.09 gives 349 pixels,
		// and 1080 × 0.8 gives 864.
		int height = (int) (screenHeight / 5.5f);
		params.height = height;
		int weight = (int) (screenWidth * 0.8f);
		params.width = weight;
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		getWindow().setAttributes(params);
		getWindow().setContentView(view);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// onClick is declared below the constructor, but as a field initializer it is assigned
		// before the constructor body runs, so it is not null here.
		conner_sure.setOnClickListener(onClick);
		conner_cancel.setOnClickListener(onClick);
		// These colors are set after the listeners, and setcancelcolor and setsurecolor can change
		// them later.
		conner_cancel.setTextColor(ContextCompat.getColor(context, R.color.black));
		conner_sure.setTextColor(ContextCompat.getColor(context, R.color._ff5151));

	}

	MyOnClickListener onClick = new MyOnClickListener() {
		@Override
		public void onMyClick(View view) {
			int i = view.getId();
			if (i == R.id.conner_cancel) {
				dismiss();
			} else if (i == R.id.conner_sure) {
				dismiss();
				PhoneInfo.callPhone(ActivityUtils.getTopActivity(), phone);

			}
		}
	};
	@Override
	public void dismiss() {
		super.dismiss();
	}
	public void setsurebutton(String msg){
		conner_sure.setText(msg);
	}
	public void setsurecolor(int color){
		conner_sure.setTextColor(color);
	}
	public void setcancelcolor(int color){
		conner_cancel.setTextColor(color);
	}
	public void setcancelbutton(String msg){
		conner_cancel.setText(msg);
	}
}
