/*
 * Shows a received red-packet offer passed in as the "data" extra: the amount and a strip of
 * friend avatars at the top, then either an image list or a video player with its cover, chosen by
 * info_type. adv_type selects the title, the button label and what the button does: 2 opens a
 * share dialog, 3 starts a credit application, and any other value opens the shop named by the
 * "shop_id" extra. onCreate binds the views first and then calls initUi, which reads the extras
 * and fills every bound view. onResume, onPause and onDestroy drive the player only when info_type
 * is not 1, which matches the branch in initUi that sets up the video.
 */
package com.valvitec.red.view.activity.red;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.ImgListAdapter;
import com.valvitec.red.adapter.ShopDetailHeadAdapter;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.dialog.BigRedDialog;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.activity.VideoPlayerActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.video.VideoControl;

import java.util.List;

public class RedOperationActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.more_text)
    TextView more_text;
    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;

    @BindView(R.id.btn_ok)
    TextView btn_ok;
    /**
     * Read from the "shop_id" extra and used only when the button opens StoreDetailsActivity; it
     * is null if the extra is absent.
     */
    private String mShopId;
    private ImgListAdapter mAdapter;
    private ShopDetailHeadAdapter mRedAdapter;
    /**
     * Set once in initUi, then read by every lifecycle method and by onViewClicked, so the "data"
     * extra has to be present when the activity starts.
     */
    private ReceiveRedBean.DataBean receiveDataBean;
    /**
     * Defaults to 0 when the extra is missing; only the value 1 shows the big red-packet dialog.
     */
    private int is_super;
    @BindView(R.id.ll_video_layout)
    LinearLayout ll_video_layout;
    @BindView(R.id.video_control)
    VideoControl video_control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_operation);
        // Binding has to come before initUi, because initUi writes straight into the bound views.
        ButterKnife.bind(this);
        // Lets a touch outside the window bounds finish the activity, which has an effect when the
        // activity is shown in a floating window theme.
        setFinishOnTouchOutside(true);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        is_super = getIntent().getIntExtra("is_super", 0);
        mShopId = getIntent().getStringExtra("shop_id");
        receiveDataBean = (ReceiveRedBean.DataBean) getIntent().getSerializableExtra("data");
        // Chained ternaries: adv_type 2 and 3 each have their own text, and any other value, such
        // as 1 or 5, gets the third label, which the button also uses.
        titleText.setText(receiveDataBean.getAdv_type() == 2 ? "邀请好友领红包" : receiveDataBean.getAdv_type() == 3 ? "先享后付消费特权" : "进店看看");
        btn_ok.setText(receiveDataBean.getAdv_type() == 2 ? "立即邀请好友" : receiveDataBean.getAdv_type() == 3 ? "立即申请“先享后付消费特权”" : "进店看看");
        initTopRed();
        // A user who already has the credit flag gets no button at all on an adv_type 3 offer.
        if (receiveDataBean.getAdv_type() == 3 && receiveDataBean.getCredit_flag() == 1) {
            btn_ok.setVisibility(View.GONE);
        }
        if (is_super == 1) {
            // The dialog is given only the red fee from the bean.
            BigRedDialog bigRedDialog = new BigRedDialog(RedOperationActivity.this, receiveDataBean.getRed_fee());
            bigRedDialog.show();
        }

        // The image list is filled in both branches: with the content images for info_type 1, or
        // with the video cover for video. The lifecycle methods touch the player for every
        // info_type other than 1.
        if (receiveDataBean.getInfo_type() == 1) {
            initImgRecyclerView(receiveDataBean.getInfo_img_files());
            ll_video_layout.setVisibility(View.GONE);
        } else {
            initVideoView(receiveDataBean.getInfo_video());
            initImgRecyclerView(receiveDataBean.getInfo_video_cover());
        }
    }

    /**
     * The player starts at position 0, and the callback reuses the same url.
     */
    private void initVideoView(String url) {
        video_control.initVideoView(url, 0, true);
        video_control.setFullListener(new VideoControl.OnFullListener() {
            @Override
            public void onFull() {
                // Full screen opens VideoPlayerActivity with the url and the current progress, so
                // playback can continue from the same point there; request code 1 identifies that
                // result.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putInt("currentPostion", video_control.getProgress());
                showActivityForResult(RedOperationActivity.this, VideoPlayerActivity.class, bundle, 1);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is forced again on every resume, which also covers returning from the
        // full-screen player.
        RedOperationActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        if (receiveDataBean.getInfo_type() != 1) {
            video_control.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (receiveDataBean.getInfo_type() != 1) {
            video_control.onPause();
        }
    }

    private void initTopRed() {
        if (receiveDataBean == null)
            return;
        // The fee is shown through FormatUtils rather than as a raw number.
        tv_money.setText(FormatUtils.format(receiveDataBean.getRed_fee()));
        // With no avatars, the people strip is hidden and tv_content is shown instead.
        if (receiveDataBean.getUser_header().size() == 0) {
            ll_people.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            ll_people.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            // More than four avatars shows "..." after the list; with four or fewer the text is
            // INVISIBLE, so it still keeps its space in the layout. For example, 5 avatars gives
            // "...", and 4 gives an empty, invisible text.
            if (receiveDataBean.getUser_header().size() > 4) {
                more_text.setText("...");
                more_text.setVisibility(View.VISIBLE);
            } else {
                more_text.setText("");
                more_text.setVisibility(View.INVISIBLE);
            }
            // The count comes from user_count, not from the size of the avatar list, so it can be
            // larger than the number of avatars shown.
            tv_num.setText(receiveDataBean.getUser_count() + "名好友挖红包奖励");
            mRedAdapter = new ShopDetailHeadAdapter(RedOperationActivity.this, receiveDataBean.getUser_header());
            recycleview.setAdapter(mRedAdapter);
            recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void initImgRecyclerView(List<String> list) {
        // A new adapter and a vertical layout manager are created on each call; initUi calls this
        // once, with either the content images or the video cover list.
        mAdapter = new ImgListAdapter(this, list);
        imgRecyclerView.setAdapter(mAdapter);
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.back_layout, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.btn_ok:
                if (receiveDataBean.getAdv_type() == 2) {
                    Share_Dialog share_dialog = new Share_Dialog(RedOperationActivity.this);
                    share_dialog.show();
                } else if (receiveDataBean.getAdv_type() == 3) {
                    if (receiveDataBean.getCredit_flag() == 1) {
                        DDToast.makeText(RedOperationActivity.this, "您已申请过中原银行分期");
                    } else {
                        // The auth flag comes from the user held in the application singleton; the
                        // certification screen opens only when the flag is exactly "0".
                        String auth_flag = DDApplication.getInstance().getUser_2().getAuth_flag();
                        if (!TextUtils.isEmpty(auth_flag) && auth_flag.equals("0")) {
                            //0未实名1已实名
                            showActivity(this, CertificationActivity.class);
                        } else {
                            // An empty or missing flag, or any value other than "0", opens the
                            // credit web page instead.
                            Bundle bundle = new Bundle();
                            bundle.putString("home_url", InterFaceConst.CREDIT_H5);
                            showActivity(this, BankWebActivity.class, bundle);
                        }
                    }
                } else {
                    // The shop ID goes to StoreDetailsActivity unchecked.
                    Intent intent = new Intent(this, StoreDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", mShopId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release the player for every info_type other than 1, the same condition used in
        // onResume and onPause.
        if (receiveDataBean.getInfo_type() != 1) {
            video_control.release();
        }
    }

}
