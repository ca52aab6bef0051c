package com.valvitec.red;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.view.activity.HomeFragmentActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.CommonTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the tests share: waiting for the main looper, a signed-in user, taps, texts, lists, dialogs and pickers. */
public final class TestUtil {

    private TestUtil() {
    }

    /** Waits for work that ends on the main looper (HTTP callbacks, greenDAO async listeners). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every HTTP call of the app has been answered and its callback has run on the main looper. */
    public static void waitForAnswers() {
        okhttp3.Dispatcher calls;
        try {
            Field field = HttpRequestUtils.class.getDeclaredField("okHttpUtils");
            field.setAccessible(true);
            calls = ((OkHttpUtils) field.get(HttpRequestUtils.getInstance())).getOkHttpClient().dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in user 42 as the only stored user: token "tok", mobile 13812345678, "Ann", male, born
     * 1990-05-07, real-name verified (auth_flag 2), with a pay password, no credit opened and no
     * courier application.
     */
    public static UserInfo signIn() {
        return signIn(user -> {
        });
    }

    /** The same user, with what change sets on it before it is stored. */
    public static UserInfo signIn(Consumer<UserInfo> change) {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setToken("tok");
        user.setMobile("13812345678");
        user.setNick_name("Ann");
        user.setSex("1");
        user.setBirthday("1990-05-07");
        user.setAuth_flag("2");
        user.setAccount_password("1");
        user.setOpen_flag("0");
        user.setDeliver_status("0");
        change.accept(user);
        DDApplication.getInstance().setUserInfo("0", user);
        return user;
    }

    /** A tap, then the main-loop turn that follows it. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lets the next FastClickUtils-guarded tap through (its last tap is kept in a static field, by the wall clock). */
    public static void allowTap() {
        try {
            Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The TextView under root that shows text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root (root itself included), or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the home screen and taps its tab at index (0 hotel, 1 video, 2 home, 3 dividend, 4 mine). */
    public static HomeFragmentActivity homeTab(int index) {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        find(home.getWindow().getDecorView(), CommonTabLayout.class).getChildAt(index).performClick();
        return home;
    }

    /** The fragment of this type that the activity holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays a view (a list) out on a phone-sized screen, so that its rows exist and can be tapped. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out and returns its row at this position. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger pulls the list up past its end, as to load the next page. */
    public static void pullUp(View refreshLayout) {
        layout(refreshLayout);
        long t = SystemClock.uptimeMillis();
        float[] ys = {1500, 1400, 1000, 600};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 500, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 600, 0);
        refreshLayout.dispatchTouchEvent(up);
        up.recycle();
    }

    /** The activity that activity started last, by class name, or null. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The next screen the activity starts, waiting for it while HTTP answers arrive. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the latest toast, also when utilcode's ToastUtils showed it in a view of its own. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The message of the latest dialog (a HintDialog and the like). */
    public static String hint() {
        return text(ShadowDialog.getLatestDialog(), R.id.dialog_msg);
    }

    /** Taps the view of this id in the latest dialog. */
    public static void tapDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the view showing label in the latest dialog, once that dialog shows it. */
    public static void tapInDialog(String label) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** Taps 确定 on the picker dialog (first item of each column). */
    public static void confirmPicker() {
        tapInDialog("确定");
    }

    /** On the picker dialog on show, turns the first wheel to this row and taps 确定. */
    public static void pickRow(int row) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class);
        int old = wheel.getValue();
        wheel.setValue(row);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, row);
        findText(picker, "确定").performClick();
    }

    /** The picture selector hands back one picture, a new file named name…; returns the file. */
    public static File pickPicture(String name) throws Exception {
        File picture = File.createTempFile(name, ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        return picture;
    }

    /** Taps the view that opens the picture selector, which hands back one picture, a new file named name…. */
    public static File pickPicture(View opener, String name) throws Exception {
        shadowOf(DDApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the selector ignores a tap 600 ms after another
        opener.performClick();
        return pickPicture(name);
    }

    /** Picks one picture for the photo view (iv_image) of a form, which uploads it and shows its remove button. */
    public static void pickPhoto(Activity form) throws Exception {
        pickPicture(form.findViewById(R.id.iv_image), "shop");
        waitFor(() -> form.findViewById(R.id.iv_close).getVisibility() == View.VISIBLE);
    }
}
