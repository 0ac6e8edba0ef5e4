/*
 * Shows a paged, filterable list of search results for a keyword and lets the user refine the
 * query. The keyword comes from an intent extra or from the search box. searchFirstPage,
 * reloadWithFilter and requestNextPage all build the same four-key parameter map from the shared
 * fields keywords, sortOrder, hasCoupon and pageNo, and hand it to the presenter. Results come
 * back through onMaterialLoaded, which replaces or extends the shared materials list depending on
 * the refreshing flag and then advances pageNo. Filter tabs change sortOrder or hasCoupon and
 * reload from page one.
 */
package com.zalvaro.tbk.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.SearchEditText;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.ActivityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.KeyWords;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.MaterialSearchPresenter;
import com.zalvaro.tbk.ui.view.MaterialSecondListener;
import com.zalvaro.tbk.ui.widget.filter.FilterTab;
import com.zalvaro.tbk.ui.widget.filter.FilterTabAll;
import com.zalvaro.tbk.ui.widget.filter.FilterTabCheckBox;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchResultActivity extends BaseActivity implements MaterialSecondListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.set_keywords)
    SearchEditText setKeywords;
    @BindView(R.id.filter_tab0)
    FilterTabAll filterTab0;
    @BindView(R.id.filter_tab3)
    FilterTabCheckBox filterTab3;
    @BindView(R.id.iv_to_top)
    View ivToTop;

    /**
     * Created in createProgressHud; initListener dereferences it, so it depends on that method
     * having run first.
     */
    private GoodsAdapter adapter;

    /**
     * Page to request next. It is reset to 1 for a fresh search and incremented only after a
     * successful response, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Backing list shared by reference with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<Material> materials = new ArrayList<>();

    private String keywords = "";
    /**
     * Sent as the sort parameter; empty means the default ordering, otherwise one of the price or
     * sales values set by the filter tabs.
     */
    private String sortOrder = "";
    /**
     * Starts as "1" to match filterTab3 being checked in createProgressHud, and is toggled between
     * "1" and "0" by that tab.
     */
    private String hasCoupon = "1";

    public static String keywordsKey = "keywords_key"; // intent extra key
    /**
     * True while a first-page request is outstanding, so onMaterialLoaded clears the list before
     * adding; false for load-more, so results are appended.
     */
    private boolean refreshing = false;

    // filter 0:综合
    // filter 1:价格正序，      price_asc
    // filter 1:价格逆序，      price_des
    // filter 2:销量正序，      total_sales_asc
    // filter 2:销量逆序，      total_sales_des
    // filter 3：优惠券使用，   has_coupon(1:使用优惠券)

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSearchResultPresenter();
    }

    protected MaterialSearchPresenter createSearchResultPresenter() {
        return new MaterialSearchPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops both the pull-to-refresh and load-more animations, since either may have started the
     * request, and dismisses the progress dialog if it is showing.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    /**
     * Besides the base dialog setup, connects the RecyclerView to a vertical layout and to an
     * adapter over materials. It also puts the filter tabs in their initial state: default tab
     * selected and coupon box checked.
     */
    @Override
    public void createProgressHud() {
        super.createProgressHud();
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        adapter = new GoodsAdapter(materials);
        rv.setAdapter(adapter);
        adapter.setLayoutMode(1);
        filterTab0.setFilterTabSelected(true);
        filterTab3.setFilterBox(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra, keywords stays empty and the first search is sent with an empty
        // query.
        if (getIntent().hasExtra(keywordsKey)){
            keywords = getIntent().getStringExtra(keywordsKey);
            setKeywords.setText(keywords);
        }
        Logger.log("keywords ==" + keywords);
        // The dialog is shown here because searchFirstPage does not show it itself; hideLoading
        // dismisses it when the request finishes.
        progressHud.show();
        searchFirstPage();
    }

    /**
     * One click handler for all bound controls; rapid repeat clicks are dropped by the ClickUtils
     * check before any branch runs.
     */
    @OnClick({R.id.iv_to_top,
            R.id.filter_tab0, R.id.filter_tab1, R.id.filter_tab2,
            R.id.filter_tab3, R.id.rl_back, R.id.rtv_search})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_back:
                ActivityUtils.release(this);
                ActivityUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.rtv_search:
                if (validateKeywords()) {
                    searchFirstPage();
                }
                break;
            case R.id.iv_to_top:
                rv.scrollToPosition(0);
                break;
            case R.id.filter_tab0: // 综合
                ((FilterTabAll) view).setFilterTabSelected(true);
                sortOrder = "";
                reloadWithFilter();
                break;
            case R.id.filter_tab1: // 价格
                final FilterTab tab1 = (FilterTab) view;
                tab1.setFilterTabSelected(true);
                // Each click flips the tab's sort direction and then reads it back: ascending
                // sends price_asc, otherwise price_des.
                tab1.setFilterSort(!tab1.isSortAscending());
                if (tab1.isSortAscending()) {
                    sortOrder = "price_asc";
                } else {
                    sortOrder = "price_des";
                }
                reloadWithFilter();
                break;
            case R.id.filter_tab2: // 销量
                final FilterTab tab2 = (FilterTab) view;
                tab2.setFilterTabSelected(true);
                // Same toggle scheme as the price tab, mapped to the sales sort values.
                tab2.setFilterSort(!tab2.isSortAscending());
                if (tab2.isSortAscending()) {
                    sortOrder = "total_sales_asc";
                } else {
                    sortOrder = "total_sales_des";
                }
                reloadWithFilter();
                break;
            case R.id.filter_tab3: // 有券
                final FilterTabCheckBox tab3 = (FilterTabCheckBox) view;
                // Flips the checkbox, then maps its new selected state to has_coupon "1" or "0".
                tab3.setFilterBox(!tab3.isSelected());
                if (tab3.isSelected()) {
                    hasCoupon = "1";
                } else {
                    hasCoupon = "0";
                }
                reloadWithFilter();
                break;
            default:
                break;
        }
    }

    /**
     * Reads and trims the search box into keywords. Blank input shows a toast and returns false
     * without searching. Otherwise the keyword is stored in the search history and the method
     * returns true. requireNonNull throws if the box returns no text object.
     */
    private boolean validateKeywords() {
        keywords = Objects.requireNonNull(setKeywords.getText()).toString().trim();
        Logger.log("keywords == " + keywords);
        if (TextUtils.isEmpty(keywords)) {
            ToastBuilder.make(context, "请输入搜索信息!", Toast.LENGTH_SHORT, 0).show();
            return false;
        } else {
            saveKeyword(keywords);
            return true;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // 上拉加载下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchFirstPage();
            }
        });

        // 条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                // position indexes materials directly, which matches the adapter's rows because
                // the adapter was built over this same list.
                final Material material = materials.get(position);
                final Intent intent = new Intent();
                // The item id is passed as a string by concatenating it onto an empty string.
                intent.putExtra(GoodsDetailActivity.itemIdKey, "" + material.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the list has scrolled more than 5000 pixels
                // down and hides again below that.
                if (recyclerView.computeVerticalScrollOffset() > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });

        // 监听回车键，响应搜索事件
        setKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key. The event is
                // consumed even when validation rejects a blank query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (validateKeywords()){
                        searchFirstPage();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    // 搜索初始页
    private void searchFirstPage() {
        // Resets to page 1 and marks the request as a refresh, so the response replaces the list.
        // Used on start, on pull-to-refresh and for explicit searches; unlike reloadWithFilter it
        // does not show the progress dialog.
        refreshing = true;
        pageNo = 1;
        final Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("q", keywords);
        params.put("sort", sortOrder);
        params.put("has_coupon", hasCoupon);
        ((MaterialSearchPresenter) presenter).loadMaterialSearch(params);
    }

    // 根据筛选条件，加载初始页
    private void reloadWithFilter() {
        // Same request as searchFirstPage, but it shows the progress dialog, since a filter change
        // has no pull-to-refresh indicator of its own.
        refreshing = true;
        progressHud.show();
        pageNo = 1;
        final Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("q", keywords);
        params.put("sort", sortOrder);
        params.put("has_coupon", hasCoupon);
        ((MaterialSearchPresenter) presenter).loadMaterialSearch(params);
    }

    // 请求下一页
    private void requestNextPage() {
        // Leaves pageNo unchanged because it already points at the next page. Example: after page
        // 1 loads, onMaterialLoaded has set pageNo to 2, so this asks for page 2.
        refreshing = false;
        final Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("q", keywords);
        params.put("sort", sortOrder);
        params.put("has_coupon", hasCoupon);
        ((MaterialSearchPresenter) presenter).loadMaterialSearch(params);
    }

    /**
     * Only a non-null response with code 0 and non-null data changes the list; anything else
     * leaves the list and pageNo untouched. An isDefault of "true" stops further load-more. In
     * every case the adapter is refreshed, and either the empty view or the list is shown
     * depending on whether materials ended up empty.
     */
    @Override
    public void onMaterialLoaded(MaterialResp taobaoMaterialResp) {
        if (taobaoMaterialResp != null) {
            if (taobaoMaterialResp.getCode() != null && taobaoMaterialResp.getCode() == 0) {
                if (taobaoMaterialResp.getData() != null) {
                    if ("true".equals(taobaoMaterialResp.getData().getIsDefault())) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (refreshing) materials.clear();
                    materials.addAll(taobaoMaterialResp.getData().getRecord());
                    pageNo++;
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (materials.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    // 保存搜索历史
    public void saveKeyword(String keywords) {
        // Records the keyword with the current date in the keyword repository and logs the result
        // of the insert.
        final KeyWords words = new KeyWords();
        words.setDate(DateUtils.currentDate());
        words.setWords(keywords);
        Logger.log("status == " + RepositoryFactory.getKeyWordsRepository().insert(words));
    }

    @Override
    protected void onDestroy() {
        // Releases the activity and hides the keyboard before the base teardown runs.
        ActivityUtils.release(this);
        ActivityUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
