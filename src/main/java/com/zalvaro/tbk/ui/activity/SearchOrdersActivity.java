/*
 * Lets the user search orders by a typed keyword and shows the result in a list with an
 * empty-state panel. A tap on rtv_search reads the box, clears the list and sends the keyword as
 * "q" through OrderSearchPresenter while showing progressHud; the reply arrives in
 * onOrderSearchLoaded, which refills orders and calls updateEmptyView. Tapping a row's child view
 * copies its trade_parent_id to the clipboard. Nothing is loaded before the first search, so the
 * empty panel is what shows at start.
 */
package com.zalvaro.tbk.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.SearchEditText;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.ActivityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Order;
import com.zalvaro.tbk.model.response.OrderSearchResp;
import com.zalvaro.tbk.ui.adapter.OrdersAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.OrderSearchPresenter;
import com.zalvaro.tbk.ui.view.OrderSearchListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchOrdersActivity extends BaseActivity implements OrderSearchListener  {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.set_keywords)
    SearchEditText setKeywords;
    /**
     * Built in createProgressHud over orders; initListener registers on it, so it must exist by
     * then.
     */
    private OrdersAdapter ordersAdapter;
    /**
     * Shared with ordersAdapter and changed only in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<Order> orders = new ArrayList<>();
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_orders;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {

    }


    protected OrderSearchPresenter newPresenter() {
        return new OrderSearchPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        ordersAdapter = new OrdersAdapter(orders);
        rv.setAdapter(ordersAdapter);
        // Pure scroll mode keeps only the elastic scrolling of SmartRefreshLayout, without pull to
        // refresh or load more.
        refreshLayout.setEnablePureScrollMode(true);
        // orders is still empty here, so the empty panel shows before any search.
        updateEmptyView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.rl_back, R.id.rtv_search})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rtv_search:
                // An empty or blank box shows a toast and sends nothing.
                if (!readKeywords()) {
                    return;
                }
                searchOrders();
                break;
            case R.id.rl_back:
                ActivityUtils.hideKeyboard(this);
                ActivityUtils.release(this);
                finish();
                break;
        }
    }

    private boolean readKeywords() {
        // requireNonNull throws NullPointerException if the box returns null text.
        keywords = Objects.requireNonNull(setKeywords.getText()).toString().trim();
        Logger.log("keywords == " + keywords);
        if (TextUtils.isEmpty(keywords)) {
            ToastBuilder.make(context, "请输入搜索信息!", Toast.LENGTH_SHORT, 0).show();
            return false;
        }
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        ordersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
            }
        });
        ordersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes orders directly, since that list is the adapter's data.
                Order order = orders.get(position);
                // Only a non-empty parent trade id is copied; rows without one ignore the tap.
                if (!TextUtils.isEmpty(order.getTrade_parent_id())) {
                    ClipboardUtils2.copyText(order.getTrade_parent_id(), context, true);
                }
            }
        });
    }

    private void searchOrders() {
        // Clears old results before the request and notifies the adapter so the list view
        // drops them too.
        orders.clear();
        ordersAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("q", keywords);
        ((OrderSearchPresenter) presenter).loadOrderSearch(map);
        // Shown after the request is issued; hideLoading dismisses it.
        progressHud.show();
    }

    @Override
    public void hideLoading() {
        // Guarded so a call with no dialog, or one already dismissed, does nothing.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        ActivityUtils.hideKeyboard(this);
        ActivityUtils.release(this);
        super.onDestroy();
    }

    @Override
    public void onOrderSearchLoaded(OrderSearchResp resp) {
        // On code 0 the list is replaced by the single order in data, so at most one row appears;
        // a failed reply leaves the list as searchOrders cleared it.
        if (resp != null && resp.getCode() != null && resp.getCode() == 0) {
            orders.clear();
            if (resp.getData() != null) {
                orders.add(resp.getData());
            }
            ordersAdapter.notifyDataSetChanged();
        }
        // Runs on every reply, so a failed search still ends on the empty panel.
        updateEmptyView();
    }

    private void updateEmptyView() {
        // For example, one order shows the list and hides the panel; zero orders do the reverse.
        if (orders.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }
}
