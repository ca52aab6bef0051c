/*
 * A bottom share sheet that loads share content from the server and displays it: a QR code of the
 * share URL, the current and next level images, and the daily red-packet limits. Button clicks
 * dismiss the sheet and post a message code to a Handler. The handler shares the loaded URL,
 * title, content and icon to WeChat friends or Moments through ShareUtils. Shares are ignored
 * until the GET_CONTENT response has filled sharBean, so a tap made before loading finishes does
 * nothing.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvitec.red.R;
import com.valvitec.red.bean.GetContentBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.ShareUtils;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.MyOnClickListener;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 底部分享的Dialog
 *
 */

public class Share_Dialog extends Dialog {

    /**
     * Kept so the toast, the color lookups, the Glide loads and the ShareUtils construction can
     * use the Activity passed in.
     */
    private Context context;
    /**
     * Message codes placed in msg.what; handleMessage acts only on SHOWWECHAT and
     * SHOWWECHATMOMENTS and ignores the others.
     */
    public static final int SHOWQQ = 3333;
    public static final int SHOWQZONE = 33334;
    public static final int SHOWSINA = 33335;
    public static final int SHOWWECHAT = 11132;
    public static final int SHOWWECHATMOMENTS = 2223;
    public static final int COPY_URL = 33336;

    /**
     * Created on the first handled share and reused afterwards.
     */
    private ShareUtils shareUtil;

    private Handler handler;

    private ImageView iv_qrcode;    //二维码
    private TextView tv_title;     //标题
    private TextView tv_content;    //内容
    private ImageView iv_left_img; //左侧图片
    private TextView tv_left_text;  //左侧文本
    private ImageView iv_right_img; //右侧图片
    private TextView tv_right_text; //右侧文本
    private TextView tv_update_text; //下侧文本

    /**
     * Null until a successful response arrives; handleMessage returns early while it is null.
     */
    private GetContentBean.DataBean sharBean; //分享的内容


    /**
     * For each share button, the sheet is dismissed first and the share is then posted as a
     * message, so it runs after this click handler returns. The background and cancel view only
     * dismiss.
     */
    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            // A new Message is built per click, because a Message already sent cannot be reused.
            Message msg = new Message();
            switch (v.getId()) {
                case R.id.root_layout: //点击整个背景
                    dismiss();
                    break;
                case R.id.share_cancel: //取消
                    dismiss();
                    break;
                case R.id.wechat: // 微信

                    dismiss();
                    msg.what = SHOWWECHAT;
                    handler.sendMessage(msg);
                    break;
                case R.id.wechatMoments: //朋友圈

                    dismiss();
                    msg.what = SHOWWECHATMOMENTS;
                    handler.sendMessage(msg);
                    break;
                case R.id.sinaweibo: //微博

                    dismiss();
                    msg.what = SHOWSINA;
                    handler.sendMessage(msg);
                    break;
            }
        }
    };


    /**
     * Needs an Activity context for the casts. It sizes the window to the full screen width in
     * pixels with wrapped height, anchors it at the bottom, wires the buttons, creates the handler
     * and starts loading the content.
     */
    public Share_Dialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.project_share_dialog);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        View v = LayoutInflater.from(context).inflate(R.layout.project_share_dialog, null);

        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = width;//设置宽度

        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);//显示位置
        getWindow().setContentView(v);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.root_layout);//根layout
        ImageView shareWechatImage = (ImageView) v.findViewById(R.id.wechat);//微信
        ImageView shareWechatMInage = (ImageView) v.findViewById(R.id.wechatMoments);//微信朋友圈
        ImageView sinaweibo = (ImageView) v.findViewById(R.id.sinaweibo);//新浪微博
        TextView cancel = (TextView) v.findViewById(R.id.share_cancel);//取消
        iv_qrcode = (ImageView) v.findViewById(R.id.iv_qrcode);//二维码
        tv_title = (TextView) v.findViewById(R.id.tv_title); //标题
        tv_content = (TextView) v.findViewById(R.id.tv_content); //内容
        iv_left_img = (ImageView) v.findViewById(R.id.iv_left_img); //左侧图片
        tv_left_text = (TextView) v.findViewById(R.id.tv_left_text);//左侧文本
        iv_right_img = (ImageView) v.findViewById(R.id.iv_right_img); //右侧图片
        tv_right_text = (TextView) v.findViewById(R.id.tv_right_text); //右侧文本
        tv_update_text = (TextView) v.findViewById(R.id.tv_update_text);

        shareWechatImage.setOnClickListener(onClick);
        shareWechatMInage.setOnClickListener(onClick);
        cancel.setOnClickListener(onClick);
        rootLayout.setOnClickListener(onClick);

        // The handler is created before any click can send to it; a click would otherwise reach a
        // null handler.
        initHandler();

        getContent();
    }

    /**
     * Sends user_id only when someone is logged in; otherwise the request goes with an empty
     * parameter map. A network error shows a toast and leaves sharBean null, so the share buttons
     * stay inert.
     */
    private void getContent() {
        Map<String, Object> requestParames = new HashMap<>();
        if (DDApplication.getInstance().isLogin()) {
            requestParames.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }
        HttpRequestUtils.getInstance().request(requestParames, context, InterFaceConst.GET_CONTENT, new FastCallback<GetContentBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "获取分享内容失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(GetContentBean response, int id) {
                // Only a response code of "0" counts as success; any other code leaves the view
                // and sharBean unchanged.
                if (response != null && response.getCode().equals("0")) {
                    sharBean = response.getData();
                    // The share URL is encoded as a QR bitmap 400 pixels on a side.
                    Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(response.getData().getUrl(), 400);
                    iv_qrcode.setImageBitmap(bitmap);

                    String beforeLeftText = "每天最多挖红包" + sharBean.getLevel_dig_total() + "个";
                    String backgroundNum1 = sharBean.getLevel_dig_total();
                    // StringTextUtils gets the _ff5151 color, the full sentence and the count
                    // contained in it. For example, a total of "5" gives the sentence "每天最多挖红包5个"
                    // with "5" as the part to match.
                    tv_left_text.setText(StringTextUtils.matcherSpannable(ContextCompat.getColor(context, R.color._ff5151), beforeLeftText, backgroundNum1));

                    GlideApp.with(context).load(sharBean.getLevel_image().big).into(iv_left_img);
                    GlideApp.with(context).load(sharBean.getNext_level_image().big).into(iv_right_img);

                    // A value of 1 means there is no next level: the right text shows a fixed
                    // message and the upgrade hint is hidden. Any other value shows the next limit
                    // and the number of invites still needed.
                    if (sharBean.getIs_max_level() == 1) {    //1表示已达到最高等级
                        tv_right_text.setText("恭喜您已达到目前最高等级");
                        tv_update_text.setVisibility(View.GONE);
                    } else {
                        tv_update_text.setVisibility(View.VISIBLE);
                        String beforeRightText = "每天最多挖红包" + sharBean.getNext_dig_total() + "个";
                        String backgroundNum = sharBean.getNext_dig_total();
                        tv_right_text.setText(StringTextUtils.matcherSpannable(ContextCompat.getColor(context, R.color._ff5151), beforeRightText, backgroundNum));

                        String beforeText = "再邀请";
                        String endText = "名好友\n注册成功升级";
                        String backgroundNum2 = sharBean.getNext_level_need_member();
                        // The number of invites is both inside the sentence and the part passed
                        // for matching. For example, "3" gives "再邀请3名好友\n注册成功升级" with "3" as the
                        // part to match.
                        tv_update_text.setText(StringTextUtils.matcherSizeSpannable(beforeText + backgroundNum2 + endText, backgroundNum2));
                    }
                }
            }
        });
    }


    /**
     * Adds nothing beyond the base dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The Handler takes the looper of the thread running the constructor. Each handled code lazily
     * creates ShareUtils and shares the same four loaded fields, varying only the target platform.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (sharBean == null) {
                    return;
                }
                switch (msg.what) {
                    case SHOWWECHAT://分享微信好友
                    {
                        if (shareUtil == null)
                            shareUtil = new ShareUtils((Activity) context);
                        shareUtil.shareWeb(SHARE_MEDIA.WEIXIN, sharBean.getUrl(), sharBean.getTitle(),
                                sharBean.getContent(), sharBean.getIcon());
                        break;
                    }
                    case SHOWWECHATMOMENTS://分享微信朋友圈
                    {
                        if (shareUtil == null)
                            shareUtil = new ShareUtils((Activity) context);
                        shareUtil.shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, sharBean.getUrl(), sharBean.getTitle(),
                                sharBean.getContent(), sharBean.getIcon());
                        break;
                    }


                    default:
                        break;
                }
            }
        };
    }

}
