/*
 * Shows a bottom sheet listing a shop's products, with a count header, an empty-state label and a
 * close icon. The caller passes in the shop id and a product list. That same list object backs the
 * adapter, so getShopProduct can refill it from the server in place and only needs
 * notifyDataSetChanged to redraw. Tapping a row opens ShopDetailActivity with the product id, the
 * shop id and a "sourese" extra. getShopProduct touches the views built in onCreateView, so it
 * must run after the view exists.
 */
package com.valvitec.red.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvitec.red.R;
import com.valvitec.red.adapter.LiveProductAdapter;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LiveProductDialog extends BottomSheetDialogFragment {

    private String                shopId;
    /**
     * Shared with LiveProductAdapter and refilled in place by getShopProduct, so it must stay the
     * same list instance once the adapter holds it.
     */
    private List<HomeListBean.DataBean> mData;
    private View mView;
    private TextView           tvProductNum, tvNoData;
    private RecyclerView       recyclerView;
    private LiveProductAdapter productAdapter;

    /**
     * Leaves shopId and mData null. Android uses this no-argument constructor when it recreates a
     * fragment, and in that case the sheet shows zero products.
     */
    public LiveProductDialog() {
    }

    public LiveProductDialog(String shopId, List<HomeListBean.DataBean> mData) {
        this.shopId = shopId;
        this.mData = mData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is attached, which happens after onCreateView
        // returns, so the sheet gets no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_live_product_list_view, null);
        tvProductNum = (TextView) mView.findViewById(R.id.tv_product_num);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        tvNoData = (TextView) mView.findViewById(R.id.tv_no_data);
        View imageView = mView.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // The adapter receives the list reference itself, not a copy made here.
        productAdapter = new LiveProductAdapter(getActivity(), mData);
        productAdapter.setOnItemClickListener(new OnItemClickListener<HomeListBean.DataBean>() {
            @Override
            public void onItemClick(HomeListBean.DataBean dataBean, int pos) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", dataBean.getProduct_id());
                bundle.putString("shop_id", shopId);
                bundle.putString("sourese", "6");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(productAdapter);
        // A null list counts as zero: three products give "共3件商品" and a null list gives "共0件商品".
        tvProductNum.setText("共" + (mData==null? 0: mData.size()) + "件商品");
        // Only the empty case changes visibility here; otherwise the layout's defaults stay.
        if (mData == null || mData.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reloads the products for shopId and swaps them into mData. Errors and non-zero codes leave
     * the current list and views untouched.
     */
    public void getShopProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.SHOP_CAR, new FastCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(HomeListBean productBean, int i) {
                // Prefixing with "" turns the code into a string, so a numeric 0 and a string "0"
                // both pass.
                if (productBean == null || !"0".equals("" + productBean.getCode())) {
                    return;
                }
                if (productBean.getData() == null || productBean.getData().size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    tvProductNum.setText("共0件商品");
                    // Cleared rather than replaced so the adapter, which holds this same list,
                    // sees the change.
                    mData.clear();
                    productAdapter.notifyDataSetChanged();
                } else {
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tvProductNum.setText("共" + productBean.getData().size() + "件商品");
                    mData.clear();
                    mData.addAll(productBean.getData());
                    productAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
