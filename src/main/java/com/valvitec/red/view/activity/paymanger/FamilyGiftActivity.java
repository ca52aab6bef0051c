/*
 * Only sets the activity_family_gift layout as its content; it binds no views and handles no
 * clicks.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

public class FamilyGiftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_gift);
    }
}
