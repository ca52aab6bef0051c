/*
 * Shows the about screen. After the layout is inflated and bound, initUi sets the title and the
 * app version name. One click handler routes the back button, the privacy-policy row and the
 * proposal row; the privacy row opens WebActivity with a title and page address in a Bundle.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.account.ProposalSubActivity;
import com.valvitec.red.view.base.BaseActivity;

/**
 * @file AboutActivity
 * @brief 关于
 * @details <关于应用>
 */
public class AboutActivity extends BaseActivity {
	@BindView(R.id.title_text)
	TextView titleText;
	@BindView(R.id.about_app_code)
	TextView aboutAppCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Binding must follow setContentView, because the bound views are looked up in the
		// inflated layout, and initUi must come after both, or titleText would still be null.
		ButterKnife.bind(this);
		initUi();
	}

	@Override
	public void initUi() {
		super.initUi();
		titleText.setText(getResources().getString(R.string.set_about_tvs));
		aboutAppCode.setText(PhoneInfo.getAppVersionName(this));
	}

	@OnClick({R.id.back_layout, R.id.ll_proposal,R.id.ll_protocol})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_layout:
				exit();
				break;
			case R.id.ll_protocol:
				Bundle bundle = new Bundle();
				bundle.putString("title","隐私政策");
				// The address is BASEURL with the relative path appended as plain text, so BASEURL
				// needs a trailing slash for the two to join into a valid path.
				bundle.putString("home_url", InterFaceConst.BASEURL+"dist/privacy_protocol.html");
				showActivity(AboutActivity.this, WebActivity.class,bundle);
				break;
			case R.id.ll_proposal:
				showActivity(AboutActivity.this, ProposalSubActivity.class);
				break;
		}
	}
}
