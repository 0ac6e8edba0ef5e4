/*
 * Shows a paged, sortable list of goods for one category, loaded through MaterialPresenter and
 * drawn by GoodsAdapter into a RecyclerView with pull-to-refresh and load-more. The title and
 * category come from the fragment arguments. setCategory, the filter tabs and the refresh layout
 * all lead to refreshData, refreshDataWithLoading or loadMore, which send pageNo, cat_code and
 * sort as a string map. Results return to onMaterialLoaded, which uses the shared isRefreshing
 * flag to choose between replacing and appending, advances pageNo and toggles the empty view.
 * hideLoading closes whichever spinner or progress dialog the request opened.
 */
package com.zalvaro.tbk.ui.fragment;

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
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.RedirctItemsActivity;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.MaterialPresenter;
import com.zalvaro.tbk.ui.view.MaterialListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.ui.widget.filter.FilterTab;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.zalvaro.tbk.ui.widget.filter.FilterTabNormal;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedirctContentFragment extends BaseFragment implements MaterialListener {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TitleBar titleBar;
    @BindView(R.id.filter_tab0)
    FilterTabAll filterTab0;
    @BindView(R.id.filter_tab3)
    FilterTabNormal filterTab3;
    @BindView(R.id.iv_to_top)
    View ivToTop;
    private GoodsAdapter goodsAdapter;
    /**
     * Set by the three request methods and read in onMaterialLoaded: true makes the next
     * successful response replace the list, false makes it append.
     */
    private boolean isRefreshing = false;
    /**
     * Backing list given to GoodsAdapter; onMaterialLoaded changes it in place, and item clicks
     * index into it by adapter position.
     */
    private List<Material> materials = new ArrayList<>();

    private String catCode = "";//分类code
    private String catName = "";//分类名字
    /**
     * Next page to request. Both refresh methods reset it to 1 and each successful response
     * increments it, so after a refresh loads page 1, loadMore asks for page 2.
     */
    private int pageNo = 1;//加载更多的时候使用

    /**
     * Empty for the default order, otherwise one of the price or sales keys chosen in OnclickView;
     * it is sent as the sort parameter on every request.
     */
    private String sortOrder = "";//排序方式

    private String title = "";
    private ItemCat itemCat;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redirct_content;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * The title bar is built once from the current title, so this must run after loadData has read
     * the title from the arguments. The back icon casts context to Activity and finishes it.
     */
    public void setupTitleBar() {
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(title);
        titleBar.setLeftIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
        // Makes the status bar transparent with dark icons and uses topView as its backing view at
        // half opacity.
        com.gyf.barlibrary.ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).statusBarView(topView).statusBarAlpha(0.5f).init();
    }

    @Override
    public void createProgressHud(View contentView) {
        // The list is set up here; initData registers a click listener on goodsAdapter, so it
        // depends on this method having created the adapter first.
        super.createProgressHud(contentView);
        //创建RecyclerView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(mLayoutManager);
        goodsAdapter = new GoodsAdapter(materials);
        rv.setAdapter(goodsAdapter);
        goodsAdapter.setLayoutMode(1);
        //默认选中“全部”
        filterTab0.setFilterTabSelected(true);
    }

    @Override
    protected void loadData() {
        // Title and category are optional. With no arguments or no ItemCat, the fields stay empty
        // and setCategory below does nothing, so no first load is started from here.
        if (getArguments() != null) {
            title = getArguments().getString(RedirctItemsActivity.titleKey);
            itemCat = (ItemCat) getArguments().getSerializable(RedirctItemsActivity.catCodeKey);
            if (itemCat != null) {
                catName = itemCat.getCat_name();
                catCode = itemCat.getCat_code();
            }
        }
        setupTitleBar();
        setCategory(itemCat);
    }

    public void setCategory(ItemCat cat) {
        // A null category is ignored, which keeps the current code, tab label and list. Otherwise
        // the tab shows the new name and page 1 is requested without the progress dialog.
        if (cat != null) {
            catName = cat.getCat_name();
            catCode = cat.getCat_code();
            filterTab3.setText(catName);
            refreshData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        //初始化刷新
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                refreshData();
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when ClickUtils.isFastClick reports a rapid repeat, so a quick
                // double tap does not open the detail screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Material material = materials.get(position);
                Intent intent = new Intent();
                // Appending the empty string turns the item id into text, whatever its numeric
                // type, before it goes into the extra.
                intent.putExtra(GoodsDetailActivity.itemIdKey, material.getItem_id() + "");
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动距离超过 5000 时显示回到顶部按钮
                if (recyclerView.computeVerticalScrollOffset() > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 刷新（主动刷新，第一次进入加载）
     */
    private void refreshData() {
        // Used for pull-to-refresh and the first load: it marks the next result as a replacement
        // and restarts at page 1 without showing the progress dialog.
        isRefreshing = true;
        pageNo = 1;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("cat_code", catCode);
        map.put("sort", sortOrder);
        ((MaterialPresenter) this.presenter).loadMaterials(map);
    }

    /**
     * 刷新有loading（切换排序方式）
     */
    private void refreshDataWithLoading() {
        isRefreshing = true;
        pageNo = 1;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("cat_code", catCode);
        map.put("sort", sortOrder);
        // hideLoading dismisses this dialog, but only if it is still showing.
        progressHud.show();
        ((MaterialPresenter) this.presenter).loadMaterials(map);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Keeps the current pageNo, which onMaterialLoaded has already moved past the last loaded
        // page, and marks the result for appending.
        isRefreshing = false;
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("cat_code", catCode);
        map.put("sort", sortOrder);
        ((MaterialPresenter) this.presenter).loadMaterials(map);
    }

    @OnClick({R.id.filter_tab0, R.id.filter_tab1, R.id.filter_tab2, R.id.filter_tab3, R.id.iv_to_top})
    public void OnclickView(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Tabs 0 to 2 change sortOrder and reload from page 1 with the progress dialog. Tab 3 only
        // opens the category drawer, and the to-top view jumps to the first row.
        switch (v.getId()) {
            case R.id.filter_tab0://默认排序
                ((FilterTabAll) v).setFilterTabSelected(true);
                sortOrder = "";
                refreshDataWithLoading();
                break;
            case R.id.filter_tab1://按价格
                FilterTab column1 = (FilterTab) v;
                column1.setFilterTabSelected(true);
                // Flips the tab's direction, then reads it back to pick the key, so the value
                // after the flip decides between ascending and descending price order.
                column1.setFilterSort(!column1.isSortAscending());
                if (column1.isSortAscending()) {
                    sortOrder = "price_asc";
                } else {
                    sortOrder = "price_des";
                }
                refreshDataWithLoading();
                break;
            case R.id.filter_tab2://按销量
                FilterTab column2 = (FilterTab) v;
                column2.setFilterTabSelected(true);
                // Same flip-then-read pattern as the price tab, choosing between the two
                // total-sales keys.
                column2.setFilterSort(!column2.isSortAscending());
                if (column2.isSortAscending()) {
                    sortOrder = "total_sales_asc";
                } else {
                    sortOrder = "total_sales_des";
                }
                refreshDataWithLoading();
                break;
            case R.id.filter_tab3://分类
                ((RedirctItemsActivity) activity).openCategoryDrawer();
                break;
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
        // Finishes both the refresh and the load-more animation, since either may have started the
        // request. The progress dialog is dismissed only if it exists and is showing.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (progressHud != null) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }

    protected MaterialPresenter newPresenter() {
        return new MaterialPresenter(this);
    }

    @Override
    public void onMaterialLoaded(MaterialResp results) {
        // Only a non-null response with code 0 changes the list. Any other response leaves
        // materials and pageNo as they were and falls through to the empty-view check.
        if (results != null && results.getCode() != null && results.getCode() == 0) {
            if (isRefreshing) {
                materials.clear();
            }
            if (results.getData() != null) {
                // When isDefault equals the text "true", further load-more is stopped, but this
                // page's records are still appended.
                if ("true".equals(results.getData().getIsDefault())) {
                    //暂无更多
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (results.getData().getRecord() != null) {
                    materials.addAll(results.getData().getRecord());
                }
                // Advances even when the page has no records, so the next loadMore asks for the
                // following page.
                pageNo++;
                goodsAdapter.notifyDataSetChanged();
            } else {
                //暂无更多
                refreshLayout.finishLoadMoreWithNoMoreData();
                goodsAdapter.notifyDataSetChanged();
            }
        }

        // Runs for every response, so a failed refresh keeps showing the previous items. The empty
        // view appears only when the list holds nothing.
        if (materials.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }
}
