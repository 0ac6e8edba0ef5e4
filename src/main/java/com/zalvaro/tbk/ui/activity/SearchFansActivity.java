/*
 * Searches fans by keyword and shows paged results; tapping a result opens a FansInfoDialog for
 * that fan's id. The search button first validates the trimmed input through
 * readKeywords, which stores it in keywords. searchFans then clears the list
 * and requests results with q=keywords. Load-more sends the same q plus the pageIndex cursor from
 * the last response. FansPresenter answers in onFansLoaded, which only ever appends to the shared
 * fans list, so the list has to be cleared before a new search is sent. initData runs one search
 * right away with the still-empty keywords.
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
import com.zalvaro.tbk.model.response.Fan;
import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.ui.adapter.FansAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.FansInfoDialog;
import com.zalvaro.tbk.ui.presenter.FansPresenter;
import com.zalvaro.tbk.ui.view.FansListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchFansActivity extends BaseActivity implements FansListener {

    @BindView(R.id.set_keywords)
    SearchEditText setKeywords;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * The last query read from the input; it starts empty, so the initial load in initData sends q
     * as an empty string.
     */
    private String keywords = "";
    /**
     * Set only from responses; before any response arrives, loadMore omits pageIndex.
     */
    private Long pageIndex;

    private FansAdapter fanAdapter;
    /**
     * The adapter holds this same list, so it must be changed in place and then notified.
     */
    private List<Fan> fans = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_fans;
    }

    protected FansPresenter newPresenter() {
        return new FansPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        fanAdapter = new FansAdapter(fans);
        rv.setAdapter(fanAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        searchFans();
    }

    @OnClick({R.id.rl_back, R.id.rtv_search})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back: {
                ActivityUtils.hideKeyboard(this);
                finish();
                break;
            }
            case R.id.rtv_search: {
                // The search runs only for non-empty input; otherwise a toast is shown and no
                // request is sent.
                if (readKeywords()) {
                    searchFans();
                }
                break;
            }
        }
    }

    private boolean readKeywords() {
        // keywords is overwritten before the check, so it holds the trimmed text, possibly empty,
        // even when the search is rejected. requireNonNull throws if the field returns null text.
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

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchFans();
            }
        });

        fanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The position is used directly as an index into fans, which matches the list the
                // adapter shows.
                Fan fan = fans.get(position);
                showFanInfo(fan.getFanId() + "");
            }
        });
    }

    private void showFanInfo(String fanId) {
        FansInfoDialog fansInfoDialog = new FansInfoDialog(context, fanId);
        fansInfoDialog.show();
    }

    private void searchFans() {
        // Clearing before the request is what makes a new search replace the old results. If that
        // request fails, the list stays empty and the empty view appears.
        fans.clear();
        if (fanAdapter != null) {
            fanAdapter.notifyDataSetChanged();
        }
        Map<String, String> options = new HashMap<>();
        options.put("q", keywords);
        ((FansPresenter) presenter).loadFans(options);
    }

    private void loadMore() {
        Map<String, String> options = new HashMap<>();
        if (pageIndex != null) {
            options.put("pageIndex", pageIndex + "");
        }
        options.put("q", keywords);
        ((FansPresenter) presenter).loadFans(options);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The progress HUD is dismissed only if one exists and is showing.
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
    }

    @Override
    public void onFansLoaded(FansResp result) {
        // Nothing changes unless all four checks pass; otherwise only the adapter and the
        // visibility of the list and empty view are updated.
        if (result != null && result.getCode() != null && result.getCode() == 0 && result.getData() != null) {
            pageIndex = result.getData().getPageIndex();
            // A cursor of 0 triggers the no-more-data finish, and the records are still appended below.
            if (pageIndex == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            fans.addAll(result.getData().getRecord());
        }
        fanAdapter.notifyDataSetChanged();
        if (fans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Calls the same ActivityUtils.hideKeyboard that the back button calls, then release, both
        // before the superclass teardown.
        ActivityUtils.hideKeyboard(this);
        ActivityUtils.release(this);
        super.onDestroy();
    }
}
