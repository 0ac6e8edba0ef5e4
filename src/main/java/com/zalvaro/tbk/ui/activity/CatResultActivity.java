/*
 * Lists the goods in one category, which arrives as an ItemCat extra, in a refreshable grid or
 * list with sort tabs. Every request goes through presenter2 with the same four parameters:
 * pageNo, cat_name, tbk_cat and sort. A refresh or a new sort resets pageNo to 1 and sets
 * refreshing, so the next response replaces the list; loading more clears refreshing so the
 * response is appended. Each successful response advances pageNo, and the filter tabs either
 * change sort and reload or switch between the grid and the list without reloading.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.MaterialPresenter3;
import com.zalvaro.tbk.ui.view.MaterialFourthListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.ui.widget.filter.FilterTab;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.zalvaro.tbk.ui.widget.filter.FilterTabChange;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级分类页面
 */
public class CatResultActivity extends BaseActivity implements MaterialFourthListener {

    /**
     * Extra key for the ItemCat that selects the category; CategoryActivity puts the tapped
     * category under this key.
     */
    public static String itemCatKey = "item_cat_key";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.filter_tab0)
    FilterTabAll filterTab0;

    private TitleBar titleBar;

    private ItemCat itemCat;

    private MaterialPresenter3 presenter2;

    /**
     * Page number for the next request: set to 1 by a refresh or sort change, and raised by one
     * after each successful response.
     */
    private int pageNo = 1;

    /**
     * True while the pending response should replace the list rather than extend it; only
     * loadNextPage sets it back to false.
     */
    private boolean refreshing = false;

    private List<Material> materials = new ArrayList<Material>();

    /**
     * These stay empty strings when the intent has no ItemCat or the fields are empty, and they
     * are still sent as "" in every request.
     */
    private String tbkCat = "";

    private String catName = "";

    /**
     * An empty sort is the default order chosen by tab 0; the other tabs set one of four fixed
     * sort strings.
     */
    private String sort = "";

    private GoodsAdapter goodsAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is created; this activity keeps its own MaterialPresenter3 in
        // presenter2, built in createProgressHud, and never uses the inherited one.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(catName);
        titleBar.setLeftIcon(R.drawable.icon_back,
                (view) -> onBackClick(view));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cat_result;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();

    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // presenter2 and goodsAdapter are created here, so this must run before initData sends a
        // request and before initListener attaches the item click listener.
        presenter2 = new MaterialPresenter3(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(materials);
        rv.setAdapter(goodsAdapter);
        // Layout mode 0 goes with the two-column grid, matching switchLayout below.
        goodsAdapter.setLayoutMode(0);
        filterTab0.setFilterTabSelected(true);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().hasExtra(itemCatKey)) {
            itemCat = (ItemCat) getIntent().getSerializableExtra(itemCatKey);
            // Each field replaces its "" default only when the extra holds a non-empty value.
            if (!TextUtils.isEmpty(itemCat.getCat_name())) {
                catName = itemCat.getCat_name();
            }
            if (!TextUtils.isEmpty(itemCat.getTbk_cat())) {
                tbkCat = itemCat.getTbk_cat();
            }

        }
        Logger.log("cat_name ==" + catName);
        Logger.log("tbk_cat ==" + tbkCat);
        progressHud.show();
        // The first load goes through the refresh path, so pageNo is 1 and the list is replaced.
        loadFirstPage();
    }

    @Override
    public void initListener() {
        super.initListener();
        // onLoadMore loads the next page with the current pageNo, while onRefresh restarts from
        // page 1 and replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFirstPage();
            }
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes materials directly, and the item id is passed as a string under
            // GoodsDetailActivity's key.
            if (ClickUtils.isFastClick()) return;
            Material material = materials.get(position);
            Intent intent = new Intent();
            intent.putExtra(GoodsDetailActivity.itemIdKey, "" + material.getItem_id());
            intent.setClass(context, GoodsDetailActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Refresh request: resets pageNo to 1 and marks refreshing, so onMaterialLoaded clears the old
     * items before adding the new page.
     */
    private void loadFirstPage() {
        refreshing = true;
        pageNo = 1;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("cat_name", catName);
        map.put("tbk_cat", tbkCat);
        map.put("sort", sort);
        presenter2.loadMaterials(map);
    }

    /**
     * Sends the same request as a refresh; it is used when the sort changes, and it also calls
     * progressHud.show() first.
     */
    private void reloadWithSort() {
        progressHud.show();
        refreshing = true;
        pageNo = 1;
        Map<String, String> map1 = new HashMap<>();

        map1.put("cat_name", catName);
        map1.put("sort", sort);
        map1.put("tbk_cat", tbkCat);
        map1.put("pageNo", "" + pageNo);
        presenter2.loadMaterials(map1);
    }

    /**
     * Sends the current pageNo unchanged; it was already advanced by the last successful response.
     * For example, after page 1 loads, pageNo is 2 and this requests page 2.
     */
    private void loadNextPage() {
        refreshing = false;
        Map<String, String> map1 = new HashMap<>();
        map1.put("pageNo", "" + pageNo);
        map1.put("cat_name", catName);
        map1.put("tbk_cat", tbkCat);
        map1.put("sort", sort);
        presenter2.loadMaterials(map1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();  //刷新完成
        refreshLayout.finishLoadMore();  //加载完成
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @OnClick({R.id.filter_tab0, R.id.filter_tab1, R.id.filter_tab2, R.id.filter_tab3})
    public void OnclickView(View view) {
        // DebouncingOnClickListener in the binding already filters clicks; this check adds a
        // second, app-level fast-click guard.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.filter_tab0:
                ((FilterTabAll) view).setFilterTabSelected(true);
                sort = "";
                reloadWithSort();
                break;

            case R.id.filter_tab1:
                FilterTab tab1 = (FilterTab) view;
                tab1.setFilterTabSelected(true);
                // Each click flips the tab's direction. If the tab was not ascending, it becomes
                // ascending and sort becomes "price_asc"; the next click gives "price_des". The
                // list is then reloaded from page 1.
                boolean sort_asc1 = !tab1.isSortAscending();
                tab1.setFilterSort(sort_asc1);
                if (tab1.isSortAscending()) {
                    sort = "price_asc";
                } else {
                    sort = "price_des";
                }
                reloadWithSort();
                break;
            case R.id.filter_tab2:
                FilterTab tab2 = (FilterTab) view;
                tab2.setFilterTabSelected(true);
                boolean sort_asc2 = !tab2.isSortAscending();
                tab2.setFilterSort(sort_asc2);
                if (tab2.isSortAscending()) {
                    sort = "total_sales_asc";
                } else {
                    sort = "total_sales_des";
                }
                reloadWithSort();
                break;
            case R.id.filter_tab3:
                FilterTabChange tab3 = (FilterTabChange) view;
                // Flips the tab's grid mode and changes only the layout; the loaded items and
                // pageNo are kept.
                tab3.setFilterSort(!tab3.isGridMode());
                if (tab3.isGridMode()) {
                    switchLayout(0);
                } else {
                    switchLayout(1);
                }
                break;
        }
    }

    @Override
    public void onMaterialLoaded(MaterialResp resp) {
        if (resp != null) {
            if (resp.getCode() != null &&
                    resp.getCode() == 0
                    && resp.getData() != null) {

                // getIsDefault is compared as the string "true", so a null value or any other text
                // skips this call.
                if ("true".equals(resp.getData().getIsDefault()))
                    refreshLayout.finishLoadMoreWithNoMoreData();

                // refreshing stays true after a refresh response until loadNextPage clears it, so
                // it still reflects the last kind of request sent.
                if (refreshing) {
                    materials.clear();
                }
                if (resp.getData().getRecord() != null) {
                    materials.addAll(resp.getData().getRecord());
                }
                // Advances only on success. Starting from a refresh: page 1 arrives and pageNo
                // becomes 2, the next page-2 response makes it 3, and so on.
                pageNo += 1;
                goodsAdapter.notifyDataSetChanged();
            }
        }

        // Checked after every response, including null or failed ones, so the empty view always
        // matches the current item count.
        if (materials.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    // mode 1: list, otherwise two-column grid
    private void switchLayout(int mode) {
        if (mode == 1) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rv.setLayoutManager(manager);
            // The same adapter and list are reused; setLayoutMode tells the adapter which item
            // layout goes with the new layout manager.
            rv.setAdapter(goodsAdapter);
            goodsAdapter.setLayoutMode(1);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            rv.setAdapter(goodsAdapter);
            rv.setLayoutManager(gridLayoutManager);
            goodsAdapter.setLayoutMode(0);
        }
    }
}
