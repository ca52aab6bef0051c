/*
 * Gives the app's dialog fragments one lifecycle. onAttach keeps the host, onCreate picks a
 * title-less style, onCreateView inflates the subclass's layout and binds it, and onViewCreated
 * sets up the status bar. onStart then fills in the window and the screen size, after which
 * subclasses may size or place the dialog. onDestroyView releases the bindings.
 */
package com.valvitec.red.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialog fragments: keeps the host activity (mActivity), inflates setLayoutId(), binds its views with ButterKnife,
 * sets up the status bar (initImmersionBar), and in onStart gives subclasses the dialog's window
 * (mWindow) and the screen's width and height in pixels (mWidthAndHeight).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;
    protected Window mWindow;
    protected int[] mWidthAndHeight = new int[2];
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment must be attached to an Activity, because any other Context fails this cast.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it only applies to a dialog that has not been created yet.
        // Theme 0 keeps the default theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and in that case mWindow
        // stays null.
        if (dialog != null) {
            mWindow = dialog.getWindow();
        }
        // The size is read on each start, so after a rotation the pair holds the new width and
        // height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidthAndHeight[0] = dm.widthPixels;
        mWidthAndHeight[1] = dm.heightPixels;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
