/*
 * Runs a staged countdown while an installment order's status is pending, then polls the server
 * and routes to the success or failure screen. A Timer fires once per second and hands each tick
 * to a main-thread Handler. The Handler counts timer_num down from 6 and then moves to the next
 * entry of the state string array. On each move except the last, it requests the order status and
 * restarts the countdown. A server response with code "0" or "-1" stops the timer and opens the
 * matching result activity. Leaving early by back key, back button or the last stage shows a
 * toast, posts OrderStatusEvent("hexiao") and exits.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.TiKuanResultBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OrderStatusEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TiKuanLoadingActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout_all)
    RelativeLayout backLayoutAll;
    @BindView(R.id.tikuan_state_type)
    TextView stateType;
    @BindView(R.id.tikuan_state_number)
    TextView stateNumber;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.gif_imageview)
    GifImageView gifImageview;
    @BindView(R.id.tikuan_img)
    RelativeLayout tikuanImg;
    GifDrawable gifFromAssets;
    private TimerTask task;
    private Timer timer;
    /**
     * Seconds left in the current stage. stopTimer resets it to 6, so each stage shows 6 down to 1
     * before advancing.
     */
    private int timer_num = 6;
    /**
     * Index into state for the stage currently shown. It is only incremented, never reset.
     */
    private int current = 0;
    private String[] state;
    /**
     * Defaults to the empty string, so a missing extra still sends a non-null order_id parameter.
     */
    private String order_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tikuan_loading);
        ImmersionBarUtils.initColorBar(this,R.color._FF5151);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Extras are optional here, unlike the result screens, which dereference them directly.
        if (extras != null) {
            if (extras.containsKey("order_id")) {
                order_id = extras.getString("order_id", order_id);
            }
        }
        initUi();

    }

    @Override
    public void initUi() {
        super.initUi();
        backLayoutAll.setBackgroundColor(getResources().getColor(R.color._FF5151));

        titleText.setText("结果");
        // If loading.gif cannot be opened from assets, the stack trace is printed and the
        // countdown still starts.
        try {
            gifFromAssets = new GifDrawable(getAssets(), "loading.gif");
            gifImageview.setImageDrawable(gifFromAssets);
            if (!gifFromAssets.isPlaying()) {
                gifFromAssets.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must load before startTimer, because the first stage change reads state.
        state = getResources().getStringArray(R.array.state);
        startTimer();
    }

    /**
     * The task fires immediately (delay 0) and then every 1000 ms. Each run only posts message 1,
     * so UI work happens on the Handler's thread.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 0, 1000);

    }

    /**
     * Created in a field initializer, so it binds to the Looper of the thread that builds the
     * activity, which is the main thread. Example with a three-entry state array: ticks show 6秒 to
     * 1秒, then the seventh tick moves current to 1, polls and restarts. The next cycle moves
     * current to 2, which is the last index, so the timer stops and outActivity runs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (timer_num == 0) {
                    current++;
                    stateType.setText(state[current]);
                    // The poll is sent before the restart, and its response arrives
                    // asynchronously. A "0" or "-1" answer calls stopTimer, which cancels the
                    // timer that was just restarted.
                    if (current < state.length - 1) {
                        startgetstatus(order_id);
                        stopTimer();
                        startTimer();
                    } else {
                        stopTimer();
                        outActivity();
                    }
                } else {
                    stateNumber.setText(timer_num + "秒");
                    timer_num--;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Cancels both the Timer thread and the task, then resets the countdown. startTimer then
     * creates a fresh Timer, because a cancelled Timer cannot schedule again.
     */
    private void stopTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        timer_num = 6;
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                outActivity();
                break;
        }
    }

    /**
     * Consumes the back key so it follows the same exit path as the back button, including the
     * toast and the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Every early exit notifies EventBus subscribers with the same OrderStatusEvent that the
     * result branches post.
     */
    public void outActivity() {
        DDToast.makeText(this, "银行正在替您向商户支付消费余款中，请耐心等待");
        EventBus.getDefault().post(new OrderStatusEvent("hexiao"));
        exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation and the timer, so no new ticks are scheduled after the activity is
        // destroyed.
        if (gifFromAssets != null) {
            gifFromAssets.stop();
        }

        stopTimer();
    }

    private void startgetstatus(String order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.CHECCK_STATUS,
                new FastCallback<TiKuanResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        TiKuanLoadingActivity.this.disLoadingDialog();
                    }

                    @Override
                    public void onResponse(TiKuanResultBean response, int id) {
                        // Only codes "0" and "-1" end polling. Any other code leaves the restarted
                        // countdown running, so the next stage polls again.
                        if (response != null) {
                            if (response.getCode().equals("0")) {
                                stopTimer();
                                Bundle bundle=new Bundle();
                                bundle.putString("order_id",order_id);
                                // The loan fee is passed under the key pay_fee, which is the key
                                // TiKuanSuccessActivity reads.
                                bundle.putString("pay_fee",response.getData().getLoan_fee());
                                bundle.putString("order_type",response.getData().getOrder_type());
                                EventBus.getDefault().post(new OrderStatusEvent("hexiao"));
                                showActivity(TiKuanLoadingActivity.this,TiKuanSuccessActivity.class,bundle);
                                TiKuanLoadingActivity.this.exit();
                            } else if (response.getCode().equals("-1")) {
                                stopTimer();
                                Bundle bundle=new Bundle();
                                bundle.putString("order_id",order_id);
                                EventBus.getDefault().post(new OrderStatusEvent("hexiao"));
                                showActivity(TiKuanLoadingActivity.this,TiKuanFailedActivity.class,bundle);
                                TiKuanLoadingActivity.this.exit();
                            }

                        }
                    }
                });

    }
}
