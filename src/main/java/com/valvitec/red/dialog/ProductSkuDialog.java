/*
 * Shows a bottom sheet where the user picks one SKU of a product and confirms it for purchase. The
 * caller supplies the product data with setdata, a price mode with setType and a
 * DetailGoBuyListener before showing it. onStart sizes the window, then initUI fills the title,
 * price, image and SKU list from that data. Tapping a SKU updates the shared mSelectPos and
 * refreshes the price and image. Submit passes the SKU at mSelectPos to the listener, or null when
 * the product has none, and then dismisses.
 */
package com.valvitec.red.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valvitec.red.R;
import com.valvitec.red.adapter.goods.SKUAdapter;
import com.valvitec.red.bean.ShopDetailBean;
import com.valvitec.red.bean.goods.SKUBean;
import com.valvitec.red.listener.DetailGoBuyListener;
import com.valvitec.red.utils.DDLog;
import com.valvitec.red.view.base.BaseDialogFragment;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.valvitec.red.widget.recyclerview.AutoLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ProductSkuDialog  extends BaseDialogFragment {

    @BindView(R.id.iv_sku_logo)
    RoundedImageView ivSkuLogo;
    @BindView(R.id.tv_sku_selling_name)
    TextView tvSkuSellingName;
    @BindView(R.id.pre_sku_selling_price)
    TextView preSkuSellingPrice;
    @BindView(R.id.ib_sku_close)
    ImageView ibSkuClose;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_product_sku;
    }
    /**
     * Source of all displayed data. It stays null until setdata is called; if it is still null,
     * initUI throws inside its try and the views keep their layout content.
     */
    private ShopDetailBean shopDetailBean;
    /**
     * Price mode: 2 shows each SKU's product price, and any other value, including the default 0,
     * shows its group price.
     */
    private int type;

    @BindView(R.id.rule_recyclerView)
    RecyclerView recyclerView;
    private SKUAdapter skuAdapter;
    /**
     * Index into skuBeanList of the chosen SKU, shared by the click handler, initUI and submit. It
     * starts at 0 and keeps its value when the dialog is started again.
     */
    private int mSelectPos;

    private  DetailGoBuyListener detailGoBuyListener;

    /**
     * Working copy of the product's SKUs. If it is empty, the product has none, and submit reports
     * null instead of a SKU.
     */
    List<SKUBean> skuBeanList =new ArrayList<>();

    public DetailGoBuyListener getDetailGoBuyListener() {
        return detailGoBuyListener;
    }

    public void setDetailGoBuyListener(DetailGoBuyListener detailGoBuyListener) {
        this.detailGoBuyListener = detailGoBuyListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width comes from the base class's mWidthAndHeight. Height is screen height divided by
        // 1.5 and truncated, so a 1920-pixel screen gives 1280.
        int WidthPix = mWidthAndHeight[0];
        DDLog.i("info==", WidthPix + "+===" + mWidthAndHeight[1]);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.height = (int) (ScreenUtils.getScreenHeight()/1.5);
        lp.width = WidthPix;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomAnimation);
        // Clears FLAG_ALT_FOCUSABLE_IM so the window's input-method behaviour follows its normal
        // focusability.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Runs on every start, so the list and views are rebuilt from shopDetailBean each time the
        // dialog becomes visible.
        initUI();
    }

    private void initUI() {
        // Any exception here, such as from missing data, is only printed, and the views not yet
        // filled stay as they were.
        try {

            tvSkuSellingName.setText(shopDetailBean.getData().getProduct_title());
            if(shopDetailBean.getData().getSku()!=null &&shopDetailBean.getData().getSku().size()>0){
                // Clearing first keeps repeated onStart calls from appending the SKUs twice.
                skuBeanList.clear();
                skuBeanList.addAll(shopDetailBean.getData().getSku());

                skuAdapter =new SKUAdapter(getContext(), skuBeanList, mSelectPos, new SKUAdapter.OnSKUClickListener() {
                    @Override
                    public void skuClick(int pos) {
                        // Re-tapping the selected SKU does nothing. Otherwise the adapter is told
                        // the new index, and the price and image follow it.
                        if (pos == mSelectPos) {
                            return;
                        }
                        mSelectPos = pos;
                        skuAdapter.setSelectPos(mSelectPos);
                        // A SKU without an image leaves the previous picture in place.
                        if(!TextUtils.isEmpty(skuBeanList.get(mSelectPos).getImage())){
                            GlideApp.with(mActivity).load(skuBeanList.get(mSelectPos).getImage()).placeholder(R.mipmap.bg_default)
                                    .error(R.mipmap.bg_default).into(ivSkuLogo);
                        }
                        if (type == 2) {
                            preSkuSellingPrice.setText(skuBeanList.get(mSelectPos).getProduct_price() );
                        } else {
                            preSkuSellingPrice.setText(  skuBeanList.get(mSelectPos).getGroup_price());
                        }

                    }
                });

                AutoLayoutManager gridLayoutManager = new AutoLayoutManager();
                gridLayoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(skuAdapter);
                // The initial price picks the same field as the click handler: with type 2 and
                // mSelectPos 0, the first SKU's product price is shown.
                if (type == 2) {
                    preSkuSellingPrice.setText(skuBeanList.get(mSelectPos).getProduct_price() );
                } else {
                    preSkuSellingPrice.setText(  skuBeanList.get(mSelectPos).getGroup_price() );
                }

                if(!TextUtils.isEmpty(skuBeanList.get(mSelectPos).getImage())){
                    GlideApp.with(mActivity).load(skuBeanList.get(mSelectPos).getImage()).placeholder(R.mipmap.bg_default)
                            .error(R.mipmap.bg_default).into(ivSkuLogo);
                }else{
                    // Falls back to the product's small image when the selected SKU has no image.
                    GlideApp.with(mActivity).load(shopDetailBean.getData().getSmall_img_file()).placeholder(R.mipmap.bg_default)
                            .error(R.mipmap.bg_default).into(ivSkuLogo);
                }

            }else{
                // With no SKUs, the product-level price is shown regardless of type.
                preSkuSellingPrice.setText(shopDetailBean.getData().getProduct_price() );
                GlideApp.with(mActivity).load(shopDetailBean.getData().getSmall_img_file()).placeholder(R.mipmap.bg_default).
                        error(R.mipmap.bg_default).into(ivSkuLogo);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public void setdata(ShopDetailBean shopDetailBean) {
        this.shopDetailBean = shopDetailBean;
    }
    public void setType(int type) {
        this.type = type;
    }


    /**
     * Close only dismisses. Submit reports first and dismisses afterwards, so the listener runs
     * while the dialog is still showing.
     */
    @OnClick({R.id.ib_sku_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_sku_close:
                dismiss();
                break;
            case R.id.btn_submit:
                if(skuBeanList.size()>0){
                    detailGoBuyListener.gobuy(skuBeanList.get(mSelectPos));
                }else{
                    detailGoBuyListener.gobuy(null);
                }

                dismiss();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives the dialog a white navigation bar with dark icons.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

}
