/*
 * Shows the user's orders as a paged list. initData starts a full load with an empty map. The
 * single listener on refreshLayout either reloads from the start through reloadOrders or
 * loads the next page through loadMoreOrders. Each response lands in onOrdersLoaded, which appends
 * to orders and updates the empty view. Tapping an order's child view copies its trade_parent_id,
 * and the search icon opens SearchOrdersActivity.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Order;
import com.zalvaro.tbk.model.response.OrdersResp;
import com.zalvaro.tbk.ui.adapter.OrdersAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.OrdersPresenter;
import com.zalvaro.tbk.ui.view.OrdersListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单。
 */
public class OrdersActivity extends BaseActivity implements OrdersListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    View vEmpty;

    /**
     * Backing list of the adapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<Order> orders = new ArrayList<>();
    private OrdersAdapter adapter;
    /**
     * Page index from the last response. It is null before the first response and after a reset,
     * and is echoed as "pageIndex" by loadMoreOrders.
     */
    private Long pageIndex;

    private TitleBar titleBar;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_orders);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
        titleBar.setRightIcon(R.mipmap.icon_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openActivity(SearchOrdersActivity.class);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }

    protected OrdersPresenter newPresenter() {
        return new OrdersPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(mLinearLayoutManager);
        // The adapter wraps orders itself, so later changes to that list appear after a notify. It
        // must exist before initListener attaches click listeners to it.
        adapter = new OrdersAdapter(orders);
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        reloadOrders();
    }

    /**
     * Resets paging and drops the current orders before requesting with no pageIndex, so the next
     * response starts the list over.
     */
    private void reloadOrders() {
        pageIndex = null;
        orders.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> maps = new HashMap<>();
        ((OrdersPresenter) presenter).loadOrders(maps);
    }

    private void loadMoreOrders() {
        Map<String, String> maps = new HashMap<>();
        // Example: after a response with pageIndex 4, this sends "4".
        if (pageIndex != null) {
            maps.put("pageIndex", "" + pageIndex);
        }
        ((OrdersPresenter) presenter).loadOrders(maps);
    }

    @Override
    public void initListener() {
        super.initListener();
        // One listener object handles both: onLoadMore loads the next page and onRefresh starts over.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadOrders();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes orders directly. An empty or null trade_parent_id copies
                // nothing.
                Order order = orders.get(position);
                if(!TextUtils.isEmpty(order.getTrade_parent_id())) {
                    ClipboardUtils2.copyTextWithToast(order.getTrade_parent_id(), context);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onOrdersLoaded(OrdersResp resp) {
        // Non-zero codes and null responses append nothing, but the adapter is still notified and
        // the empty view updated below.
        if (resp != null && resp.getCode() != null) {
            int nCode = resp.getCode();
            switch (nCode) {
                case 0: {
                    if (resp.getData() != null) {
                        if (resp.getData().getPageIndex() != null) {
                            // A missing pageIndex is stored as 0. A pageIndex of 0 calls
                            // the no-more-data finish and still appends its records; for example,
                            // pageIndex 0 with 5 records adds 5 orders and leaves pageIndex at 0.
                            pageIndex = resp.getData().getPageIndex();
                        } else {
                            pageIndex = 0L;
                        }
                        // The comparison unboxes pageIndex, which cannot be null here because it
                        // was just assigned.
                        if (pageIndex == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        List<Order> orderList = resp.getData().getRecord();
                        if (orderList != null) {
                            orders.addAll(orderList);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view shows whenever orders holds nothing, including after a failed first load.
        if (orders.size() == 0) {
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }
    }

}
