/*
 * Asks the user a yes/no question with a given message and reports the answer to an optional
 * IOnPerListener. The constructor inflates its own copy of dialog_permission, sets the message and
 * sizes the window to 70% of the screen width and a quarter of its height. It then installs that
 * view as the window content. Both buttons dismiss the dialog first and then notify the listener.
 * The context must be an Activity.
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

import com.valvitec.red.R;
import com.valvitec.red.widget.MyOnClickListener;

public class AlertPermissionDialog extends Dialog {
	private Context context;


	String hintmsg;
	TextView dialog_msg;
	Activity activity;
	/**
	 * Optional. When it is null, the buttons only dismiss the dialog.
	 */
	private IOnPerListener listener;

	public void setPerListener(IOnPerListener listener) {
		this.listener = listener;
	}


	MyOnClickListener onClick = new MyOnClickListener() {
		@Override
		public void onMyClick(View view) {
			int i = view.getId();
			// Dismissal happens before the callback, so a listener that opens another dialog does
			// so after this one has closed.
			if (i == R.id.conner_cancel) {
				dismiss();
				if(listener!=null)
					listener.onCancel();
			} else if (i == R.id.conner_sure) {
				dismiss();
				if(listener!=null)
					listener.onOk();
			}
		}
	};
	public AlertPermissionDialog(Context context,String msg) {
		super(context, R.style.dialog);
		setContentView(R.layout.dialog_permission);
		this.context = context;
		activity = (Activity) context;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		TextView conner_sure;
		TextView conner_cancel;
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.dialog_permission, null);
		conner_sure = view.findViewById(R.id.conner_sure);
		conner_cancel = view.findViewById(R.id.conner_cancel);

		dialog_msg = view.findViewById(R.id.dialog_msg);
		dialog_msg.setText(msg);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// On a 1080x1920 screen this gives a height of 480 pixels and a width of 756 (1080 × 0.7,
		// truncated).
		int height = screenHeight / 4;
		params.height = height;
		int weight = (int) (screenWidth * 0.7);
		params.width = weight;
		getWindow().setAttributes(params);
		getWindow().setContentView(view);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		conner_sure.setOnClickListener(onClick);
		conner_cancel.setOnClickListener(onClick);
	}
	/**
	 * Callbacks for the two buttons: onCancel for the cancel button and onOk for the confirm
	 * button, each called after the dialog is dismissed.
	 */
	public interface IOnPerListener{
		void onCancel();
		void onOk();
	}
	@Override
	public void dismiss() {
		super.dismiss();

	}

	private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
}
