/*
 * Shows the message tab: it inflates its layout, binds views with ButterKnife, and builds a
 * four-item pop-up menu anchored to the right title-bar icon. The conversation list is a
 * TUIConversationFragment placed into R.id.container by initFragment, which runs only on the first
 * loadDataOnce call for this instance. Once that child exists, onResume and onPause forward to it.
 * A click on the title icon shows the menu, whose shared listener picks an action by its name; the
 * add-friend icon opens the friend search screen.
 */
package com.valvitec.red.view.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.valvitec.red.R;
import com.valvitec.red.utils.tim.Menu;
import com.valvitec.red.utils.tim.TUIUtils;
import com.valvitec.red.view.activity.msg.FriendLinkActivity2;
import com.valvitec.red.view.activity.msg.FriendsSearchActivity;
import com.valvitec.red.view.activity.msg.ImSettingActivity;
import com.valvitec.red.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    private static final String TAG = "MessageFragment";
    /**
     * Stays true until the first loadDataOnce call, so the conversation list is created once per
     * fragment instance even if loadDataOnce runs again.
     */
    private boolean isfirst = true;
    /**
     * 会话列表界面
     */
    private TUIConversationFragment tuiConversationFragment;
    /**
     * 会话搜索界面
     */
    @BindView(R.id.conversation_search_layout)
    FrameLayout searchLayout;

    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    private Menu menu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View layout = inflater.inflate(R.layout.fragment_msg_view, group, false);
        // Binding must come before initUi, because initMenu passes the bound iv_title_right as the
        // menu's anchor.
        ButterKnife.bind(this, layout);
        initUi();
        return layout;
    }

    @Override
    public void initUi() {
        super.initUi();
        initMenu();
    }

    // 右上角导航栏
    private void initMenu() {
        menu = new Menu(getActivity(), iv_title_right);
        //弹出框的事件实现
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Items are told apart only by comparing their names with the same literals set
                // below, and position is ignored; renaming a label in one place but not the other
                // leaves that item doing nothing.
                final PopMenuAction menuAction = (PopMenuAction) data;
                if (menuAction.getActionName().equals("发起会话")) {
                    TUIUtils.startActivity("StartC2CChatActivity", null);
                } else if (menuAction.getActionName().equals("创建群聊")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    TUIUtils.startActivity("StartGroupChatActivity", bundle);
                } else if (menuAction.getActionName().equals("通讯录")) {
                    showActivity(getActivity(), FriendLinkActivity2.class);
                } else if (menuAction.getActionName().equals("设置")) {
                    showActivity(getActivity(), ImSettingActivity.class);
                }
            }
        };

        // Items appear in the order they are added, and all four share the one listener above.
        List<PopMenuAction> menuList = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("发起会话");
        action.setIconResId(R.drawable.create_c2c);
        action.setActionClickListener(popActionClickListener);
        menuList.add(action);

        action = new PopMenuAction();
        action.setActionName("创建群聊");
        action.setIconResId(R.drawable.group_icon);
        action.setActionClickListener(popActionClickListener);
        menuList.add(action);

        action = new PopMenuAction();
        action.setActionName("通讯录");
        action.setIconResId(R.drawable.create_c2c);
        action.setActionClickListener(popActionClickListener);
        menuList.add(action);

        action = new PopMenuAction();
        action.setActionName("设置");
        action.setIconResId(R.drawable.tuiroomkit_ic_setting);
        action.setActionClickListener(popActionClickListener);
        menuList.add(action);

        menu.setMenuAction(menuList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child stays null until initFragment has run, so nothing is forwarded before the
        // first loadDataOnce.
        if (tuiConversationFragment != null) {
            tuiConversationFragment.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tuiConversationFragment != null) {
            tuiConversationFragment.onPause();
        }
    }

    @Override
    public void loadDataOnce() {
        super.loadDataOnce();
        if (isfirst) {
            initFragment();
            isfirst = false;
        }
    }

    /**
     * 将会话列表 TUIConversationFragment 嵌入到本页面的容器中。
     */
    public void initFragment() {
        // The child manager ties the list's lifecycle to this fragment rather than to the host
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        // 开启事务，动态加载会话列表
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 避免重复加载
        if (tuiConversationFragment != null) {
            // An earlier list instance is removed in the same transaction before the new one
            // replaces the container's contents.
            transaction.remove(tuiConversationFragment);
        }
        tuiConversationFragment = new TUIConversationFragment();
        transaction.replace(R.id.container, tuiConversationFragment);
        // Unlike commit, this does not throw if the host state was already saved, but the change
        // can then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_title_right, R.id.iv_title_add_friend})
    public void onClick(View view) {
        // Only the two ids named in the click annotation are routed here; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_title_right:
                menu.show();
                break;
            case R.id.iv_title_add_friend:
                showActivity(getActivity(), FriendsSearchActivity.class);
                break;
        }
    }

}
