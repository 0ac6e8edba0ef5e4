/*
 * Shows a paged list of RCItem records inside a SmartRefreshLayout, loaded through
 * RCItemPresenter, which answers in onRCItemLoaded. The first load and every pull-to-refresh go
 * through loadFirstPage, which sets isRefresh and clears pageIndex. Load-more goes
 * through loadMore, which sends the pageIndex the server last returned. onRCItemLoaded uses
 * isRefresh to decide whether a response replaces or extends the shared records list, which the
 * adapter reads directly, and then switches between the list and the empty view. Tapping a record
 * opens GoodsDetailActivity with its material's item id, and a scroll listener toggles a
 * back-to-top button.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.RCItem;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.ui.adapter.CollectionsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.RCItemPresenter;
import com.zalvaro.tbk.ui.view.RCItemListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordsActivity extends BaseActivity implements RCItemListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    View vEmpty;
    @BindView(R.id.iv_to_top)
    View ivToTop;

    private TitleBar titleBar;
    /**
     * Set before each request so that onRCItemLoaded knows whether the response replaces the list
     * (true) or is appended to it (false).
     */
    private boolean isRefresh = false;
    /**
     * Paging cursor taken from the last successful response; null means the next request carries
     * no pageIndex option at all.
     */
    private Long pageIndex;

    private CollectionsAdapter collectionsAdapter;
    /**
     * The adapter holds this same list object. It must therefore be changed in place with clear
     * and addAll, followed by notifyDataSetChanged, never reassigned.
     */
    private List<RCItem> records = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Routing through newPresenter guarantees that the presenter is an RCItemPresenter, which
        // the load methods cast it to.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_records;
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();

        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_records);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }

    protected RCItemPresenter newPresenter() {
        return new RCItemPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        // collectionsAdapter must exist before initListener attaches its item click listener.
        collectionsAdapter = new CollectionsAdapter(records);
        rv.setAdapter(collectionsAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The initial load takes the same path as pull-to-refresh.
        loadFirstPage();
    }

    private void loadFirstPage() {
        // This request goes out with empty options, and its response replaces whatever is on
        // screen. The cursor is kept until then, so load-more after a failed refresh goes on from
        // the rows still shown.
        isRefresh = true;
        Map<String, String> options = new HashMap<>();
        ((RCItemPresenter) presenter).loadRCItems(options);
    }

    private void loadMore() {
        isRefresh = false;
        Map<String, String> options = new HashMap<>();
        // With no cursor yet, load-more sends empty options, the same as a refresh, but appends
        // the result. With pageIndex 20 it sends {pageIndex="20"}.
        if (pageIndex != null) {
            options.put("pageIndex", pageIndex + "");
        }
        ((RCItemPresenter) presenter).loadRCItems(options);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Both callbacks only start a request; the result arrives later in onRCItemLoaded.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });

        collectionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The position is used directly as an index into records, which works because the
                // adapter shows that same list.
                RCItem record = records.get(position);
                Material material = record.getMaterial();
                Intent intent = new Intent();
                // The item id is passed as a string under GoodsDetailActivity.itemIdKey.
                intent.putExtra(GoodsDetailActivity.itemIdKey, material.getItem_id() + "");
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This check runs on every scroll event, so scrolling back under the threshold
                // hides the button again.
                super.onScrolled(recyclerView, dx, dy);
                // Show the back-to-top button once the list is scrolled far enough
                if (recyclerView.computeVerticalScrollOffset() > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_to_top})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_to_top:
                rv.scrollToPosition(0);
                break;
        }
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
    public void onRCItemLoaded(RCItemResp result) {
        // A null response, a missing code or a non-zero code changes no data, but the code still
        // falls through to notify the adapter and update the empty view.
        if (result != null && result.getCode() != null && result.getCode() == 0) {
            if (result.getData() != null) {
                // A missing pageIndex is treated as 0.
                if (result.getData().getPageIndex() != null) {
                    pageIndex = result.getData().getPageIndex();
                } else {
                    pageIndex = 0l;
                }
                // A cursor of 0 triggers the no-more-data finish, and the records from this response are
                // still added below.
                if (pageIndex == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The list is cleared only here, after a successful response, so a failed refresh
                // keeps the old rows on screen.
                if (isRefresh) {
                    records.clear();
                }
                List<RCItem> bargains = result.getData().getRecord();
                // A null record list adds nothing, but the new cursor set above is kept.
                if (bargains != null)
                    records.addAll(bargains);
            } else {
                // A success code with no data calls finishLoadMoreWithNoMoreData(), the same as a cursor of 0.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        collectionsAdapter.notifyDataSetChanged();
        // The empty view shows whenever records ends up empty, whether the server returned nothing
        // or the very first load failed.
        if (records.size() == 0) {
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }

    }
}
