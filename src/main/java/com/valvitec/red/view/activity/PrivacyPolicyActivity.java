/*
 * Shows the privacy policy layout and closes the screen when the back control is clicked. Nothing
 * in this class sets the content text, so the text view shows whatever the layout provides.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.pp_back)
    RelativeLayout ppBack;
    @BindView(R.id.pp_content_tv)
    TextView ppContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.pp_back)
    public void onViewClicked(View view) {
        // Only pp_back is registered for clicks, so the default branch is never reached through
        // this binding.
        switch (view.getId()) {
            case R.id.pp_back:
                // exit() comes from BaseActivity and ends this screen.
                exit();
                break;
            default:

                break;
        }
    }
}
