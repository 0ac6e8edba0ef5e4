/*
 * Shows one parent category: a four-column grid of its hot subcategories on top and a paged goods
 * list below, loaded through MaterialPresenter3. loadData reads the ItemFatherCat argument, fills
 * the subcategory grid and requests page 1; it needs the adapters that createProgressHud builds,
 * and initData wires the refresh, load-more, click and scroll listeners. Every request sends
 * cat_name, sort, tbk_cat and pageNo, and each answer arrives in onMaterialLoaded, where the
 * refreshing flag chooses between replacing and appending the list. The filter tabs change sortKey
 * and reload from page 1, and the last tab switches the goods list between a grid and a single
 * column.
 */
package com.zalvaro.tbk.ui.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.ItemFatherCat;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.activity.CatResultActivity;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.adapter.RightAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.MaterialPresenter3;
import com.zalvaro.tbk.ui.view.MaterialFourthListener;
import com.zalvaro.tbk.ui.widget.filter.FilterTab;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.zalvaro.tbk.ui.widget.filter.FilterTabChange;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildCategoryFragment extends BaseFragment implements MaterialFourthListener {
    /**
     * Argument key under which callers pass the ItemFatherCat to show.
     */
    public static String fatherCatKey = "father_cat_key";

    @BindView(R.id.refresh_layout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.empty)
    View vEmpty;
    @BindView(R.id.iv_to_top)
    View ivToTop;

    @BindView(R.id.filter_tab0)
    FilterTabAll filterTab0;

    @BindView(R.id.ablAppBar)
    AppBarLayout ablAppBar;

    private RightAdapter categoryAdapter;

    private GoodsAdapter goodsAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * True when the next response should replace the goods list (page 1) and false when it should
     * be appended (load more).
     */
    private boolean refreshing = false;

    private ItemFatherCat fatherCat;
    /**
     * catList and materials are the backing lists of the two adapters, so they are changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<ItemCat> catList = new ArrayList<>();
    private String catName = "";
    private String sortKey = "";
    private String tbkCat = "";
    /**
     * Page to request next; reset to 1 for a fresh load and increased after each successful
     * response, so after page 1 arrives it is 2 and load more asks for page 2.
     */
    private long pageNo = 1;
    private List<Material> materials = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_category;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {
        if (getArguments() != null
                && getArguments().containsKey(fatherCatKey)) {
            fatherCat = (ItemFatherCat) getArguments().getSerializable(fatherCatKey);
            // categoryAdapter is used here, so createProgressHud must have run before loadData.
            if (fatherCat != null && fatherCat.getHots() != null) {
                catList.addAll(fatherCat.getHots());
                categoryAdapter.notifyDataSetChanged();
            }

            // Only a parent with an ItemCat triggers a goods request; without one no request is
            // sent.
            if (fatherCat != null && fatherCat.getItemCat() != null) {
                catName = fatherCat.getItemCat().getCat_name();
                // tbk_cat keeps its previous value, initially the empty string, when the category
                // has none.
                if (!TextUtils.isEmpty(fatherCat.getItemCat().getTbk_cat())) {
                    tbkCat = fatherCat.getItemCat().getTbk_cat();
                }
                progressHud.show();
                loadFirstPage();
            }
        }

        Logger.log("cat_name == " + catName);
    }

    protected MaterialPresenter3 newPresenter() {
        return new MaterialPresenter3(this);
    }

    @Override
    public void createProgressHud(View rootView) {
        super.createProgressHud(rootView);


        // Hot subcategories sit four to a row; the goods list starts as two columns with layout
        // mode 0, matching the grid branch of switchLayout.
        GridLayoutManager gm = new GridLayoutManager(context, 4);
        rvTop.setLayoutManager(gm);
        categoryAdapter = new RightAdapter(catList);
        rvTop.setAdapter(categoryAdapter);

        layoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(materials);
        goodsAdapter.setLayoutMode(0);
        rv.setAdapter(goodsAdapter);

        // The "all" tab starts selected, matching the empty sortKey.
        filterTab0.setFilterTabSelected(true);

    }

    @Override
    public void initData() {
        super.initData();

        // Pull-to-refresh on the outer layout restarts from page 1; load-more on the inner layout
        // fetches pageNo.
        refreshLayout1.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                Material material = materials.get(position);

                Intent intent = new Intent();
                // The item id is sent as a string to GoodsDetailActivity.
                intent.putExtra(GoodsDetailActivity.itemIdKey, "" + material.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;

                ItemCat cat = catList.get(position);
                openCatResult(cat);

            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the list's vertical scroll offset exceeds
                // 5000 and hides again at or below that.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                if (scrollY > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void openCatResult(ItemCat cat) {
        Intent intent = new Intent();
        intent.putExtra(CatResultActivity.itemCatKey, cat);
        intent.setClass(context, CatResultActivity.class);
        startActivity(intent);
    }


    /**
     * Starts from page 1 and clears the no-more-data state so load-more works again after a
     * previous list ended.
     */
    private void loadFirstPage() {
        pageNo = 1;
        refreshing = true;
        refreshLayout.setNoMoreData(false);

        Map<String, String> parmas = new HashMap<>();
        parmas.put("cat_name", catName);
        parmas.put("sort", sortKey);
        parmas.put("tbk_cat", tbkCat);
        parmas.put("pageNo", pageNo + "");

        ((MaterialPresenter3) presenter).loadMaterials(parmas);
    }

    /**
     * Same request as loadFirstPage, but shows the progress HUD first; the filter tabs use it
     * after changing sortKey.
     */
    private void reloadFirstPage() {
        progressHud.show();
        refreshing = true;
        pageNo = 1;

        Map<String, String> parmas = new HashMap<>();
        parmas.put("cat_name", catName);
        parmas.put("sort", sortKey);
        parmas.put("tbk_cat", tbkCat);
        parmas.put("pageNo", pageNo + "");

        ((MaterialPresenter3) presenter).loadMaterials(parmas);
    }

    /**
     * pageNo already points at the next page, since onMaterialLoaded increments it after each
     * success; refreshing is cleared so the result is appended.
     */
    private void loadNextPage() {
        refreshing = false;

        Map<String, String> parmas = new HashMap<>();
        parmas.put("cat_name", catName);
        parmas.put("sort", sortKey);
        parmas.put("tbk_cat", tbkCat);
        parmas.put("pageNo", pageNo + "");

        ((MaterialPresenter3) presenter).loadMaterials(parmas);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the pull-to-refresh and the load-more animations and dismisses the HUD if it
        // is showing.
        refreshLayout1.finishRefresh();
        refreshLayout.finishLoadMore();
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @Override
    public void onMaterialLoaded(MaterialResp resp) {
        // Only a response with code 0 and data changes the list; otherwise materials and pageNo
        // stay as they were, so a later load-more asks for the same page again.
        if (resp != null
                && resp.getCode() != null
                && resp.getCode() == 0
                && resp.getData() != null){
            // An isDefault value of "true" marks the goods list as having no more data.
            if ("true".equals(resp.getData().getIsDefault())) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (refreshing) {
                materials.clear();
            }
            if (resp.getData().getRecord() != null) {
                materials.addAll(resp.getData().getRecord());
            }
            pageNo++;
        }

        goodsAdapter.notifyDataSetChanged();
        // Whatever the outcome, the empty view is shown only while materials is empty.
        if (materials.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_to_top, R.id.filter_tab0, R.id.filter_tab1, R.id.filter_tab2, R.id.filter_tab3})
    public void OnclickView(View v) {
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {

            // 置顶
            case R.id.iv_to_top:
                // Scrolling the list alone can leave a collapsed app bar hidden, so scrollToTop
                // also expands it.
                rv.scrollToPosition(0);
                scrollToTop();
                break;

            case R.id.filter_tab0:
                FilterTabAll filterTabAll = (FilterTabAll) v;
                filterTabAll.setFilterTabSelected(true);
                // An empty sort key requests the default order.
                sortKey = "";
                reloadFirstPage();
                break;

            case R.id.filter_tab1:
                FilterTab tab1 = (FilterTab) v;
                tab1.setFilterTabSelected(true);
                // Each click flips the direction and then reads it back, so a tab that was
                // ascending sends "price_des" on this click.
                tab1.setFilterSort(!tab1.isSortAscending());
                if (tab1.isSortAscending()) {
                    // 升序
                    sortKey = "price_asc";
                } else {
                    // 降序
                    sortKey = "price_des";
                }
                reloadFirstPage();
                break;

            case R.id.filter_tab2:
                FilterTab tab2 = (FilterTab) v;
                tab2.setFilterTabSelected(true);
                // Same toggle as the price tab, applied to total sales.
                tab2.setFilterSort(!tab2.isSortAscending());
                if (tab2.isSortAscending()) {
                    // 升序
                    sortKey = "total_sales_asc";
                } else {
                    // 降序
                    sortKey = "total_sales_des";
                }
                reloadFirstPage();
                break;

            case R.id.filter_tab3:

                FilterTabChange filterTabChange = (FilterTabChange) v;
                // Flips grid mode first, so a list that was in grid mode moves to the
                // single-column layout (mode 1), and the reverse.
                filterTabChange.setFilterSort(!filterTabChange.isGridMode());
                if (filterTabChange.isGridMode()) {
                    switchLayout(0);
                } else {
                    switchLayout(1);
                }
                break;
        }
    }

    private void scrollToTop() {
        AppBarLayout appBarLayout = ablAppBar;
        // Setting the AppBarLayout behavior offset to 0 expands the app bar fully; any other
        // behavior is left alone.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    // 1 为列表布局，其余为两列网格布局
    private void switchLayout(int mode) {
        // The adapter is set again on each switch so every item view is recreated, and
        // setLayoutMode passes the same mode to the adapter.
        if (mode == 1) {
            layoutManager = new LinearLayoutManager(context);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(goodsAdapter);
            goodsAdapter.setLayoutMode(1);
        } else {
            layoutManager = new GridLayoutManager(context, 2);
            rv.setAdapter(goodsAdapter);
            rv.setLayoutManager(layoutManager);
            goodsAdapter.setLayoutMode(0);
        }
    }

}
