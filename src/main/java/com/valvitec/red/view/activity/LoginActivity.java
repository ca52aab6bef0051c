/*
 * Hosts a two-page login and register screen: a ViewPager holds a login fragment at index 0 and a
 * register fragment at index 1, and two header tabs mirror the current page. Page changes from
 * swiping arrive at changelistener and tab taps arrive at onViewClicked; both reset every header
 * with selectTypeTitle before highlighting the chosen one. Leaving by the back button or the back
 * key posts a CancelLoginEvent on the default EventBus before exit().
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.TabFragmentAdapter;
import com.valvitec.red.listener.CancelLoginEvent;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.fragment.Login_SubFragment;
import com.valvitec.red.view.fragment.Register_SubFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {


	@BindView(R.id.login_view)
	View loginView;
	@BindView(R.id.login_tv)
	TextView loginTv;
	@BindView(R.id.register_view)
	View registerView;
	@BindView(R.id.register_tv)
	TextView registerTv;
	@BindView(R.id.login_vp)
	ViewPager loginVp;



	/**
	 * Page order matters: index 0 must be the login fragment and index 1 the register fragment,
	 * matching the cases in onPageSelected and onViewClicked.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initTab();
	}

	private void initTab() {
		Login_SubFragment loginSubFragment = new Login_SubFragment();
		Register_SubFragment registerSubFragment = new Register_SubFragment();
		fragments.add(loginSubFragment);
		fragments.add(registerSubFragment);
		loginVp.setOnPageChangeListener(changelistener);
		TabFragmentAdapter myPagerAdapter = new TabFragmentAdapter(fragments, getSupportFragmentManager(), LoginActivity.this);
		loginVp.setAdapter(myPagerAdapter);
		// With only two pages, a limit of 2 keeps both fragments retained while the user switches
		// between them, so neither page is rebuilt on each switch.
		loginVp.setOffscreenPageLimit(2);
	}

	/**
	 * 页卡切换监听
	 */
	ViewPager.OnPageChangeListener changelistener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}


		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageSelected(int position) {
			// Each case first clears both headers, then gives the selected tab the
			// login_title_text1 style and shows its view. For example, swiping to page 1 leaves
			// loginTv on login_title_text and shows registerView.
			switch (position) {
				case 0:
					selectTypeTitle();
					loginTv.setTextAppearance(LoginActivity.this, R.style.login_title_text1);
					loginView.setVisibility(View.VISIBLE);
					break;
				case 1:
					selectTypeTitle();
					registerTv.setTextAppearance(LoginActivity.this, R.style.login_title_text1);
					registerView.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

	/**
	 * 未选中tab
	 */
	private void selectTypeTitle() {
		// Returns both headers to the login_title_text style and hides both loginView and
		// registerView, so callers only need to style the one tab they pick.
		loginTv.setTextAppearance(LoginActivity.this, R.style.login_title_text);
		loginView.setVisibility(View.GONE);
		registerTv.setTextAppearance(LoginActivity.this, R.style.login_title_text);
		registerView.setVisibility(View.GONE);
	}

	@OnClick({R.id.login_back, R.id.login_rl, R.id.register_rl})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.login_back:
				// Posts CancelLoginEvent so components subscribed on the default bus learn the
				// login screen was cancelled, then leaves through exit().
				EventBus.getDefault().post(new CancelLoginEvent());
				exit();
				break;
			case R.id.login_rl:
				// setCurrentItem fires onPageSelected only when the page actually changes, so the
				// header styling is repeated here to cover a tap on the tab already showing.
				loginVp.setCurrentItem(0);
				selectTypeTitle();
				loginTv.setTextAppearance(LoginActivity.this, R.style.login_title_text1);
				loginView.setVisibility(View.VISIBLE);
				break;
			case R.id.register_rl:
				loginVp.setCurrentItem(1);
				selectTypeTitle();
				registerTv.setTextAppearance(LoginActivity.this, R.style.login_title_text1);
				registerView.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key posts the same cancel event as the back button and calls exit(), so the
		// activity is finished here too.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getDefault().post(new CancelLoginEvent());
				exit();
				return true;
		}
		// Every other key falls through to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
