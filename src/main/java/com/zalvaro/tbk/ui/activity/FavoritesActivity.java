/*
 * Lists goods for the favorites ids passed in the launching Intent, one page at a time, through
 * HomeRecommendPresenter3. initData reads the extras and requests the first page. Pull-to-refresh
 * requests the first page again, and load-more requests the next page using the pageIndex the
 * server returned. Both results land in onHomeRecommendLoaded, which replaces or appends to
 * materials depending on isRefreshing. Tapping a row opens GoodsDetailActivity, and a back-to-top
 * button appears once the list is scrolled far enough.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.HomeRecommendPresenter3;
import com.zalvaro.tbk.ui.view.HomeRecommendThirdListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesActivity extends BaseActivity implements HomeRecommendThirdListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.iv_to_top)
    View ivToTop;
    private GoodsAdapter adapter;
    private TitleBar toolbarHelper;
    /**
     * The next page's index comes from the server. Null until a page has loaded; a refresh keeps
     * it until its own response comes.
     */
    private Long pageIndex;
    /**
     * Set by whichever request started last: true for loadFirstPage and false for requestNextPage.
     * The response handler uses it to replace or append.
     */
    private boolean isRefreshing = false;
    /**
     * The list handed to GoodsAdapter. It is changed here and then followed by
     * notifyDataSetChanged.
     */
    private List<Material> materials = new ArrayList<>();
    /**
     * Public keys that callers use to put the title and favorites ids into the launching Intent.
     */
    public static String favoritesIdsKey = "favorites_ids_key";
    public static String titleKey = "title_key";
    private String title = "";
    private String favoritesIds = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HomeRecommendPresenter3 newPresenter() {
        return new HomeRecommendPresenter3(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorites;
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        toolbarHelper = new TitleBar(toolbar);
        toolbarHelper.setTitle(title);
        toolbarHelper.setLeftIcon(R.drawable.icon_back, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }


    @Override
    public void createProgressHud() {
        super.createProgressHud();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter is built over materials, so item positions match indexes in that list.
        adapter = new GoodsAdapter(materials);
        rv.setAdapter(adapter);
        adapter.setLayoutMode(1);
    }

    @Override
    public void initData() {
        super.initData();
        // Both extras are optional. A missing one leaves the field at its initial value.
        if (getIntent().hasExtra(titleKey)) {
            title = getIntent().getStringExtra(titleKey);
        }
        if (getIntent().hasExtra(favoritesIdsKey)) {
            favoritesIds = getIntent().getStringExtra(favoritesIdsKey);
        }
        // The progress HUD stays up until hideLoading dismisses it when the first response ends.
        progressHud.show();
        loadFirstPage();
    }

    @Override
    public void initListener() {
        super.initListener();
        // One listener serves both gestures. A pull restarts from the first page and a load-more
        // continues from pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFirstPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //跳转到商品详情
                Material material = materials.get(position);
                Intent intent = new Intent();
                intent.putExtra(GoodsDetailActivity.itemIdKey, "" + material.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is in pixels from the top of the list. For example, at 4800 the
                // button stays hidden and at 5200 it is shown.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick(R.id.iv_to_top)
    public void OnclickView(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_to_top:
                // Jumps to the first row without an animated scroll.
                rv.scrollToPosition(0);
                break;
        }
    }


    // 请求初始数据
    private void loadFirstPage() {
        // Marks this as a refresh so the response replaces the list instead of appending to it.
        isRefreshing = true;
        Map<String, String> params = new HashMap<>();
        // No pageIndex is sent, so the server returns its first page.
        params.put("favorites_ids", favoritesIds);
        ((HomeRecommendPresenter3) presenter).loadHomeRecommend(params);
    }

    // 请求下一页数据
    private void requestNextPage() {
        isRefreshing = false;
        Map<String, String> params = new HashMap<>();
        // If no page has loaded yet, pageIndex is null and is not sent.
        if (pageIndex != null) {
            params.put("pageIndex", pageIndex+"");
        }
        params.put("favorites_ids", favoritesIds);
        ((HomeRecommendPresenter3) presenter).loadHomeRecommend(params);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are ended because this method cannot tell whether a refresh or a
        // load-more has just finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @Override
    public void onHomeRecommendLoaded(HomeRecommendResp homeRecommendResp) {
        if (homeRecommendResp != null && homeRecommendResp.getCode() != null && homeRecommendResp.getCode() == 0) {
            if (homeRecommendResp.getData() != null) {
                // Stores the server's index for the next page. For example, a first page that
                // returns pageIndex 2 makes the next load-more send pageIndex=2.
                pageIndex = homeRecommendResp.getData().getPageIndex();
                // An index of 0 means the server has no more pages, so the footer switches to its
                // no-more-data state.
                if (pageIndex == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // A refresh drops the old rows before adding the new ones. A load-more appends to
                // the end.
                if (isRefreshing) {
                    materials.clear();
                }
                materials.addAll(homeRecommendResp.getData().getRecord());
            }
        }
        // The redraw and the empty-state switch run even when the response failed. A failed
        // load-more keeps the existing rows visible.
        adapter.notifyDataSetChanged();
        if (materials.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }
}
