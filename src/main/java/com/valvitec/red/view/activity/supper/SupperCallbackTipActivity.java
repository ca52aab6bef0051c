/*
 * Shows a notice text, passed in the intent extra "notice", under a fixed title, with a back
 * button that closes the screen.
 */
package com.valvitec.red.view.activity.supper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class SupperCallbackTipActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private String mNotice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supper_callback_tip);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("重要提示");
        // A missing extra gives null here, which leaves the tips view showing no text.
        mNotice=getIntent().getStringExtra("notice");
        tv_tips.setText(mNotice);
    }


    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

}
