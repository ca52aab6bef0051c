/*
 * Shows a shop's products as two linked lists: product groups on the left, and grouped products
 * under a sticky header on the right. initUi sets up both RecyclerViews on the same empty starting
 * list, configures the empty view, requests SHOP_DETAIL_LIST for shop_id and wires the listeners.
 * A non-empty reply with code "0" gives the same data to both adapters. A tap on a left group
 * scrolls the right list to that group; a change of sticky header selects and centres the matching
 * left item; a tap on a right product opens ShopDetailActivity.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvitec.red.R;
import com.valvitec.red.adapter.LeftAdapter;
import com.valvitec.red.adapter.RightAdapter;
import com.valvitec.red.bean.StoreDetailList;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.grouprecycleview.StickyHeaderLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description  商品分类
 */

public class StoreProductFragment extends BaseFragment implements StickyHeaderLayout.StickListener {
    /**
     * Stays "" when neither the constructor nor the arguments supply a value.
     */
    private String shop_id = "";
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;
    /**
     * Both adapters start on this same empty list, until a reply hands them its data.
     */
    private List<StoreDetailList.DataBean> mListData = new ArrayList<>();

    @BindView(R.id.left_list)
    RecyclerView leftList;
    private LeftAdapter leftAdapter;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.right_recycleview)
    RecyclerView rightRecycleview;
    private RightAdapter rightAdapter;
    Unbinder unbinder;
    // LeftList 的LayoutManager
    private LinearLayoutManager mLayoutManager;
    //右List的LayoutManager
    private LinearLayoutManager mrightLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_left_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments take priority, and Bundle.getString returns null when the key is absent.
        if (getArguments() != null) shop_id = getArguments().getString("shop_id");
        initUi();
        return view;
    }

    /**
     * Android recreates fragments through this public no-arg constructor; shop_id then comes back
     * from the arguments in onCreateView.
     */
    public StoreProductFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * shop_id is also put into the fragment's arguments, so a recreated fragment keeps it.
     */
    public StoreProductFragment(String shop_id) {
        this.shop_id = shop_id;
        Bundle args = new Bundle();
        args.putString("shop_id", shop_id);
        setArguments(args);
    }


    @Override
    public void initUi() {
        super.initUi();
        // Registers this fragment for showStickView calls.
        stickyLayout.setStickListener(this);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mrightLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        leftList.setLayoutManager(mLayoutManager);

        leftAdapter = new LeftAdapter(getActivity(), mListData);
        leftList.setAdapter(leftAdapter);
        leftAdapter.notifyDataSetChanged();

        rightRecycleview.setLayoutManager(mrightLayoutManager);
        rightAdapter = new RightAdapter(getActivity());
        rightAdapter.setData(mListData);
        rightRecycleview.setAdapter(rightAdapter);
        closeDefaultAnimator();
        loading_layout.setEmptyImage(R.mipmap.ic_no_product2);
        loading_layout.setEmptyBtnText("付款给商家");
        loading_layout.setEmptyText("无微指,不消费,有机会免单,干嘛不用~");
        // The button casts the host to StoreDetailsActivity, so it works only when the fragment is
        // hosted there.
        loading_layout.setEmptyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StoreDetailsActivity) getActivity()).toScanPay();
            }
        });
        // The request starts after both adapters exist, because onResponse uses them.
        getListData(shop_id);
        initListener();
    }

    /**
     * 关闭默认动画
     * 防止左列表Item 切换闪烁
     */
    public void closeDefaultAnimator() {
        // Change animations are turned off so that moving the highlight redraws items without
        // fading.
        leftList.setHasFixedSize(true);
        ((SimpleItemAnimator) leftList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 获取店铺商品列表
     */
    public void getListData(String shop_id) {
        Map<String, Object> param = new HashMap<>();
        param.put("shop_id", shop_id);

        HttpRequestUtils.getInstance().request(param, getActivity(), InterFaceConst.SHOP_DETAIL_LIST, new FastCallback<StoreDetailList>() {
            @Override
            public void onError(Call call, Exception e, int code) {
                // An error only dismisses the dialog; the layout keeps its current state and no
                // message is shown.
                disLoadingDialog();
            }

            @Override
            public void onResponse(StoreDetailList response, int code) {
                disLoadingDialog();
                // The views are null once unbound, so a late reply stops here.
                if (loading_layout == null) return;
                if (response != null) {
                    DDToast.makeText(getActivity(), response.getMsg());

                    // An empty or missing list shows the empty state whatever the code; a
                    // non-empty list shows the content but updates the adapters only for code "0".
                    if (response.getData() == null || response.getData().size() == 0) {
                        loading_layout.showEmpty();
                    } else {
                        loading_layout.showContent();
                        if (response.getCode().equals("0")) {
                            leftAdapter.setMlist(response.getData());
                            rightAdapter.setData(response.getData());
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                // 点击左边条目，回调(被点击的位置)
                leftAdapter.setmSelect(position);
                // 获取点击条目在右list 中的位置(其后第一个)
                int index = rightAdapter.getPositionForGroup(position);
                //设置滚动
                mrightLayoutManager.scrollToPositionWithOffset(index, 0);
                // The whole left list is redrawn so the old highlight clears and the new one
                // appears.
                leftAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                StoreDetailList.DataBean rightBean = (StoreDetailList.DataBean) obj;
                Bundle bundle = new Bundle();
                // obj is the tapped group, and position indexes that group's products list.
                bundle.putString("product_id", rightBean.getProducts().get(position).getProduct_id());
                bundle.putString("shop_id", rightBean.getShop_id());
                bundle.putString("sourese", "2");
                showActivity(getActivity(), ShopDetailActivity.class, bundle);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void showStickView(int position) {
        // Maps a right-list position to the index of its group, which is then used as the
        // left-list position.
        int groupPosition = rightAdapter.getGroupPositionForPosition(position);
        leftList.smoothScrollToPosition(groupPosition);
        leftList.scrollToPosition(groupPosition);
        leftAdapter.setmSelect(groupPosition);
        moveToCenter(groupPosition);
    }

    /**
     * 将点击的条目滚动到中间位置
     */
    private void moveToCenter(int position) {
        // getChildAt counts only attached children, so the adapter position is offset by the first
        // visible one: with first visible 3 and position 5, child 2 is read. If the item is off
        // screen, the result is null and nothing scrolls.
        View childAt = leftList.getChildAt(position - mLayoutManager.findFirstVisibleItemPosition());
        if (null != childAt) {
            // 条目距离顶部距离
            int y = childAt.getTop();
            // List 总高度的一半
            int listHalfY = leftList.getHeight() / 2;
            // 最终要移动的距离
            int moveY = y - listHalfY;
            //去移动
            leftList.smoothScrollBy(0, moveY);
        }
    }
}
