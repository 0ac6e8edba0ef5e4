/*
 * Shows a two-column grid of recommended goods that loads page by page and opens a goods detail
 * screen when an item is tapped. The presenter delivers each page to onHomeRecommendLoaded, which
 * appends it to the list shared with the adapter and swaps between the grid and an empty view.
 * initView and a "base_info_update" broadcast both restart from the first page, and load-more
 * requests the next page using the server-returned pageIndex.
 */
package com.zalvaro.tbk.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.HomeRecommendPresenter2;
import com.zalvaro.tbk.ui.view.HomeRecommendSecondListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VIPRecomFragment
        extends BaseFragment
        implements HomeRecommendSecondListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * notifying updates the grid.
     */
    private List<Material> materials;

    private GoodsAdapter adapter;
    /**
     * Cursor from the last successful response; null until one arrives, and 0 means no more pages.
     */
    private Long pageIndex;

    public VIPRecomFragment() {
        // Created here so the list exists before the adapter is built on it.
        materials = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_recom;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HomeRecommendPresenter2 newPresenter() {
        return new HomeRecommendPresenter2(this);
    }

    @Override
    public void initView() {
        super.initView();
        loadFirstPage();
    }

    @Override
    public void createProgressHud(View view) {
        super.createProgressHud(view);

        // Pull-down refresh is turned off; this layout is used only for load-more.
        refreshLayout.setEnableRefresh(false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(materials);
        adapter.setLayoutMode(0);
        rv.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the load-more spinner whenever loading stops.
        refreshLayout.finishLoadMore();
    }

    private void loadFirstPage() {
        materials.clear();
        // The null checks let this run before createProgressHud has built the adapter or views are
        // bound.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // No pageIndex is sent, so the presenter fetches the first page.
        Map<String, String> map = new HashMap<>();
        if (presenter != null) {
            ((HomeRecommendPresenter2) presenter).loadRecommend(map);
        }
    }

    private void loadNextPage() {
        Map<String, String> map = new HashMap<>();
        // Omits the parameter when no response has set a cursor yet.
        if (pageIndex != null) {
            map.put("pageIndex", "" + pageIndex);
        }
        ((HomeRecommendPresenter2) presenter).loadRecommend(map);
    }

    @Override
    public void initData() {
        super.initData();
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                // The position indexes materials directly, since the adapter is backed by that
                // same list.
                final Material material = materials.get(position);
                Intent intent = new Intent();
                intent.putExtra(GoodsDetailActivity.itemIdKey, "" + material.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHomeRecommendLoaded(HomeRecommendResp resp) {
        // Accepts a response only with code 0 and data present; otherwise the list stays as it
        // was.
        if (resp != null && resp.getCode() != null && resp.getCode() == 0 && resp.getData() != null) {
            // 有数据
            pageIndex = resp.getData().getPageIndex();
            // E.g. a page returning pageIndex 2 lets the next load-more send pageIndex=2, while a
            // returned 0 stops further loads. That page's records are still appended below.
            if (pageIndex == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData(); // 设置完全完毕
            }

            if (resp.getData().getRecord() != null) {
                materials.addAll(resp.getData().getRecord());
            }
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        // An empty list after any response, including a rejected first load, shows the empty view
        // instead of the grid.
        if (materials.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.debug("VIPFragment");
        if (intent == null) return;
        switch (Objects.requireNonNull(intent.getAction())) {
            case "base_info_update":
                // Restarts from page one, clearing the items already shown.
                loadFirstPage();
                break;
        }
    }
}
