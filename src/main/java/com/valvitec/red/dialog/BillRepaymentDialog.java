/*
 * Confirms a bill repayment in a dialog that cannot be cancelled and is 84% of the screen width.
 * It shows an amount line and a note naming the payment card, and part of the note opens
 * StagessCardActivity. The constructor inflates the layout and installs it as the window content
 * in initUi. Callers then fill the dialog with setMoney, setCard and the chainable button setters,
 * and attach handlers with setEnsureClick and setCancelClick. The confirm button does nothing
 * until setEnsureClick is called. Handlers set through these two methods do not dismiss the
 * dialog, so their callbacks must do it.
 */
package com.valvitec.red.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valvitec.red.R;
import com.valvitec.red.utils.OnClickCallback;
import com.valvitec.red.view.activity.paymanger.StagessCardActivity;
import com.valvitec.red.widget.MyOnClickListener;

public class BillRepaymentDialog extends Dialog {
	private Context context;


	private TextView dialog_msg;
	private TextView conner_sure;
	private TextView conner_cancel;

	private TextView dialog_msg1;


	private String money;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
		// Writes to the same view as setHintText, so whichever of the two is called last decides
		// the text.
		dialog_msg.setText(money);
	}

	public void setCard(String card) {
		this.card = card;
		// A null card is concatenated as the text "null".
		String content = "2、本次将使用您的付款银行卡(" + card + ")进行付款，请保证银行卡余额充足，避免逾期造成罚息。";
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				Intent intent = new Intent(context, StagessCardActivity.class);
				context.startActivity(intent);
			}
		};
		SpannableString spannableString = new SpannableString(content);
		// Characters 9 to 19 cover the five characters of the card label, the bracket and the next
		// five characters. For example, with card "6222 1234" the link ends after "6222 ". The
		// full text is always longer than 20 characters, so this range stays in bounds.
		spannableString.setSpan(clickableSpan, 9, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod, the ClickableSpan would not receive taps.
		dialog_msg1.setMovementMethod(LinkMovementMethod.getInstance());
		dialog_msg1.setLinkTextColor(ContextCompat.getColor(context, R.color.red_font_normal));
		dialog_msg1.setText(spannableString);
	}

	private String card;

	public BillRepaymentDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.dialog_bill_repayment);
		this.context = context;
		initUi();
	}

	public void initUi() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.dialog_bill_repayment, null);
		conner_sure = view.findViewById(R.id.conner_sure);
		dialog_msg = view.findViewById(R.id.dialog_msg);
		dialog_msg1 = view.findViewById(R.id.dialog_msg1);
		conner_cancel = view.findViewById(R.id.conner_cancel);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = height;
		// On a screen 1080 pixels wide this gives 907 pixels (1080 × 0.84 = 907.2, truncated).
		int weight = (int) (screenWidth * 0.84);
		params.width = weight;
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		getWindow().setAttributes(params);
		getWindow().setContentView(view);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// Default cancel behaviour. setCancelClick replaces this listener, and after that cancel
		// no longer dismisses the dialog unless its callback does.
		conner_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * Caller-owned value kept with the dialog and returned unchanged by getSeq.
	 */
	private int seq;

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	public  BillRepaymentDialog setsurebutton(String msg){
		conner_sure.setText(msg);
		return this;
	}
	public BillRepaymentDialog setsurebuttonVisible(int v) {
		conner_sure.setVisibility(v);
		return this;
	}
	public BillRepaymentDialog setcancelbuttonVisible(int v){
		conner_cancel.setVisibility(v);
		return this;
	}
	public BillRepaymentDialog setsurebuttonTextSize(float size){
		conner_sure.setTextSize(size);
		return this;
	}
	public BillRepaymentDialog setcancelbuttonTextSize(float size){
		conner_cancel.setTextSize(size);
		return this;
	}
	public BillRepaymentDialog setsurecolor(int color){
		conner_sure.setTextColor(color);
		return this;
	}
	public BillRepaymentDialog setcancelcolor(int color){
		conner_cancel.setTextColor(color);
		return this;
	}
	public BillRepaymentDialog setcancelbutton(String msg){
		conner_cancel.setText(msg);
		return this;
	}
	public BillRepaymentDialog setHintTextSize(int size){
		dialog_msg.setTextSize(size);
		return this;
	}
	public BillRepaymentDialog setHintText(String msg){
		dialog_msg.setText(msg);
		return this;
	}
	/**
	 * Replaces any earlier confirm listener. The callback receives this dialog so it can dismiss
	 * it. A tap does nothing if the callback is null.
	 */
	public BillRepaymentDialog setEnsureClick(OnClickCallback callback){
		conner_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != callback){
					callback.onClick(BillRepaymentDialog.this);
				}
			}
		});
		return this;
	}
	/**
	 * Passes the tapped view to onClick.onClick instead of passing the dialog.
	 */
	public BillRepaymentDialog setEnsureClick(MyOnClickListener onClick){
		conner_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != onClick){
					onClick.onClick(view);
				}
			}
		});
		return this;
	}
	public BillRepaymentDialog setCancelClick(OnClickCallback callback){
		conner_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != callback){
					callback.onClick(BillRepaymentDialog.this);
				}
			}
		});
		return this;
	}
}
