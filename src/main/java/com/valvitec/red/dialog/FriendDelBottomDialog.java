/*
 * Bottom sheet that asks the user to confirm deleting a friend. The layout and click handlers are
 * set up in onCreate. The listener passed to the constructor runs only when the delete text is
 * tapped, and the sheet then closes; cancel only closes it.
 */
package com.valvitec.red.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvitec.red.R;

public class FriendDelBottomDialog extends BottomSheetDialog {
    private TextView tv_del_friend;
    private TextView tv_cancel;

    private OnDelFriendListener onDelFriendListener;

    public interface OnDelFriendListener {
        void onDelFriend();
    }

    public FriendDelBottomDialog(Context context, OnDelFriendListener onDelFriendListener) {
        super(context);
        this.onDelFriendListener = onDelFriendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_friend_del_bottom);
        tv_del_friend = findViewById(R.id.tv_del_friend);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_del_friend.setOnClickListener(view -> {
            // The listener is called without a null check, so a null listener from the constructor
            // throws here on tap. The callback runs before dismiss.
            onDelFriendListener.onDelFriend();
            dismiss();
        });
        tv_cancel.setOnClickListener(view -> dismiss());
    }
}
