package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.view.activity.AccountSupport;
import com.valvitec.red.view.base.DDApplication;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** What the partner screens' tests share: a signed-in partner, clicks, started screens, pickers. */
public final class PartnerSupport {

    private PartnerSupport() {
    }

    /** User 42, real-name verified, with a pay password and no courier application. */
    public static UserInfo signIn() {
        UserInfo user = AccountSupport.signIn("1990-05-07");
        user.setAuth_flag("2");
        user.setAccount_password("1");
        user.setDeliver_status("0");
        return user;
    }

    public static void click(Activity activity, int id) {
        AccountSupport.click(activity.findViewById(id));
    }

    /** The next screen the activity starts, waiting for it while HTTP answers arrive. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks one picture for the photo view of a shop report form, which uploads it. */
    public static void pickPhoto(Activity form) throws Exception {
        // the picker's double-tap guard keeps the last tap's time in a static field
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(DDApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in its first 600 ms
        form.findViewById(R.id.iv_image).performClick();
        File picture = File.createTempFile("shop", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        waitFor(() -> form.findViewById(R.id.iv_close).getVisibility() == View.VISIBLE);
    }

    /** Taps 确定 on the picker dialog that is showing (first item of each column). */
    public static void confirmPicker() {
        tapInDialog("确定");
    }

    /** Taps the view showing label in the latest dialog. */
    public static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
