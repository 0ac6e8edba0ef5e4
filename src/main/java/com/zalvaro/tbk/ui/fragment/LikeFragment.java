/*
 * Shows a paged two-column grid of materials fetched through MaterialSearchPresenter2, with
 * pull-to-refresh, load-more, an empty view and a back-to-top button. loadData and onRefresh call
 * loadFirstPage, and onLoadMore calls loadNextPage. Both send a "pageNo" map to the presenter,
 * which answers through onMaterialLoaded and hideLoading. The pageNo and isRefreshing fields carry
 * state from each request to its response: a refresh restarts at page 1 and replaces the list,
 * while load-more appends to it. goodsAdapter is built in createProgressHud, and initData relies
 * on it already existing.
 */
package com.zalvaro.tbk.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.MaterialSearchPresenter2;
import com.zalvaro.tbk.ui.view.MaterialFifthListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeFragment extends BaseFragment  implements MaterialFifthListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView      rv;
    @BindView(R.id.empty)
    LinearLayout      empty;
    @BindView(R.id.iv_to_top)
    View              ivToTop;

    private GoodsAdapter goodsAdapter;

    /**
     * Next page to request. It is incremented only when a response has code 0, so after a failed
     * request load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Set by whichever request was sent last. onMaterialLoaded reads it to decide between clearing
     * the list and appending to it.
     */
    private boolean isRefreshing = false;
    /**
     * Handed to GoodsAdapter and changed in place, with notifyDataSetChanged after each change.
     * Item clicks index into this list by adapter position.
     */
    private List<Material> materials = new ArrayList<>();

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected void loadData() {
        // The HUD shown here is dismissed in hideLoading once the presenter finishes.
        progressHud.show();
        loadFirstPage();
    }

    private void loadFirstPage(){
        isRefreshing = true;
        Map<String, String> data = new HashMap<>();
        // Restarting at 1 means that after a successful first load pageNo becomes 2, so the next
        // load-more asks for page 2.
        pageNo = 1;
        data.put("pageNo", pageNo+"");
        ((MaterialSearchPresenter2)presenter).searchMaterial(data);
    }
    private void loadNextPage(){
        isRefreshing = false;
        Map<String, String> data = new HashMap<>();
        data.put("pageNo", pageNo+"");
        ((MaterialSearchPresenter2)presenter).searchMaterial(data);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_like;
    }

    protected MaterialSearchPresenter2 newPresenter() {
        return (new MaterialSearchPresenter2(this));
    }

    @Override
    public void createProgressHud(View view) {
        super.createProgressHud(view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(materials);
        goodsAdapter.setLayoutMode(0);
        rv.setAdapter(goodsAdapter);
    }

    @Override public void initData() {
        super.initData();
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            // load more
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }

            // pull to refresh
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFirstPage();
            }
        });

        // Items are looked up in materials by the clicked position. ClickUtils.isFastClick drops
        // rapid repeat taps, so the detail screen is not opened twice.
        goodsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (ClickUtils.isFastClick())return;

            Material m = materials.get(i);
            Intent intent = new Intent();
            // The detail screen receives the item id as a string.
            intent.putExtra(GoodsDetailActivity.itemIdKey, m.getItem_id()+"");
            intent.setClass(context, GoodsDetailActivity.class);
            startActivity(intent);
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is in pixels. For example, an offset of 5200 shows the button and an
                // offset of 4000 hides it.
                int distance=recyclerView.computeVerticalScrollOffset();
                if (distance  > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

        // Both spinners are finished on every response, so the same code ends either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
    @OnClick({  R.id.iv_to_top })
    public void OnclickView(View view) {
        if(ClickUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.iv_to_top:
                rv.scrollToPosition(0);
                break;
        }
    }

    /**
     * Only a non-null response with code 0 changes the list or the page. If isRefreshing is set,
     * the old items are cleared first, and the records are then appended.
     */
    @Override public void onMaterialLoaded(MaterialResp response) {
        if (response != null && response.getCode() != null) {
            if (response.getCode() == 0) {
                if (response.getData() != null) {
                    if (isRefreshing){
                        materials.clear();
                    }
                    materials.addAll(response.getData().getRecord());
                } else {

                    // Code 0 with no data counts as the end of the list, yet pageNo is still
                    // incremented.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                pageNo++;
            }
        }
        // This runs for every response, including failures. For example, a failed first load
        // leaves the list empty and shows the empty view.
        goodsAdapter.notifyDataSetChanged();
        if (materials.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }
}
