/*
 * Hosts the TUIKit contact fragment under a title bar whose right icon opens a pop-up menu. initUi
 * builds the menu first and then puts the fragment into the container. onViewClicked either exits
 * or shows the menu. Both menu entries share one listener, which tells them apart by action name
 * and starts AddMoreActivity with an isGroup flag of false or true.
 */
package com.valvitec.red.view.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;
import com.valvitec.red.R;
import com.valvitec.red.utils.tim.Menu;
import com.valvitec.red.utils.tim.TUIUtils;
import com.valvitec.red.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

// 好友列表
public class FriendLinkActivity2 extends BaseActivity {

    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    /**
     * Created in initMenu. onViewClicked needs it to exist before the title-right icon can be
     * tapped.
     */
    private Menu menu;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend_link_view2);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initMenu anchors the menu to iv_title_right.
        initUi();
    }

    private void initFragment() {
        TUIContactFragment chatFragment = new TUIContactFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is used rather than add, so the container holds this one contact fragment
        // instead of stacking fragments.
        transaction.replace(R.id.container, chatFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initUi() {
        super.initUi();
        initMenu();
        initFragment();
    }

    @OnClick({R.id.fl_left_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left_back:
                exit();
                break;
            case R.id.iv_title_right:
                menu.show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initMenu() {
        menu = new Menu(this, iv_title_right);
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Every entry was given this listener with a PopMenuAction as its data, which the
                // cast relies on.
                PopMenuAction action = (PopMenuAction) data;

                // Entries are matched by the names set in initMenu below, so renaming an entry
                // there means changing the comparison here too. A name that matches neither branch
                // does nothing.
                if (action.getActionName().equals("添加好友")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGroup", false);
                    TUIUtils.startActivity("AddMoreActivity", bundle);
                } else if (action.getActionName().equals("添加群聊")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isGroup", true);
                    TUIUtils.startActivity("AddMoreActivity", bundle);
                }

            }
        };
        List<PopMenuAction> list = new ArrayList<>();

        PopMenuAction contact = new PopMenuAction();
        contact.setActionName("添加好友");
        contact.setIconResId(R.drawable.contact_add_friend);
        contact.setActionClickListener(listener);
        list.add(contact);

        PopMenuAction group = new PopMenuAction();
        group.setActionName("添加群聊");
        group.setIconResId(R.drawable.contact_add_group);
        group.setActionClickListener(listener);
        list.add(group);

        // The menu gets the list only after both entries are built and given the shared listener.
        menu.setMenuAction(list);

    }
}
