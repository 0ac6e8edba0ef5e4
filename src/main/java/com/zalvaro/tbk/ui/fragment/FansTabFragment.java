/*
 * Shows a paged, pull-to-refresh list of a user's fans, fetching either the plain list or a
 * summary depending on a type read from the fragment arguments. Requests go through FansPresenter2
 * with a map holding the sort and, for later pages, a pageIndex. Replies come back through
 * onFansLoaded or onFansUpdated, which merge records into the fans list the adapter was built on.
 * The refreshing flag, set before each request, decides whether a reply replaces or extends the
 * list. pageIndex carries the paging position from one reply to the next request.
 */
package com.zalvaro.tbk.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Fan;
import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.ui.adapter.FansAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.FansInfoDialog;
import com.zalvaro.tbk.ui.presenter.FansPresenter2;
import com.zalvaro.tbk.ui.view.FansSecondListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansTabFragment extends BaseFragment implements FansSecondListener {
    /**
     * Argument key for the fans type: "1" requests the plain list and "2" the summary. Any other
     * value makes both loadFans and loadMore send no request.
     */
    public static String fansTypeKey = "fans_type_key";

    private String fansType = "1";
    private String sort = "";
    private List<Fan> fans = new ArrayList<>();
    /**
     * Null until the first reply that carries data; after that it is taken from the reply, or set
     * to 0 when the reply omits it.
     */
    private Long pageIndex;

    /**
     * True for a full reload and false for a page append. The reply handlers read it to decide
     * whether to clear fans first.
     */
    private boolean refreshing = true;
    private FansAdapter fansAdapter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {
        // Keeps the default type "1" when getArguments() is null or lacks the key.
        if (getArguments() != null && getArguments().containsKey(fansTypeKey)) {
            fansType = getArguments().getString(fansTypeKey);
        }
        Logger.debug("fansType == " + fansType);

        loadFans(sort);

    }

    protected FansPresenter2 newPresenter() {
        return new FansPresenter2(this);
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;

    @Override
    public void createProgressHud(View v) {
        super.createProgressHud(v);
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        // The adapter is built on the fans list, and every change to that list below is followed
        // by notifyDataSetChanged.
        fansAdapter = new FansAdapter(fans);
        rv.setAdapter(fansAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Of the two callbacks, onLoadMore fetches the next page through loadMore, and onRefresh reloads from the
        // start with the current sort.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFans(sort);
            }
        });
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The clicked position is used directly as an index into fans, the list the
                // adapter was built on.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Fan fan = fans.get(i);
                showFanInfoDialog(fan.getFanId() + "");
            }
        });
    }

    private void showFanInfoDialog(String uidStr) {
        FansInfoDialog fansInfoDialog = new FansInfoDialog(context,uidStr);
        fansInfoDialog.show();
    }

    /**
     * Stores sort so later refreshes and loadMore reuse it, and clears fans immediately at request
     * time. The reply handler clears again because refreshing is true.
     */
    public void loadFans(String sort) {
        refreshing = true;
        Logger.debug("fansType == " + fansType);
        this.sort = sort;
        fans.clear();
        Map map = new HashMap<String, String>();
        map.put("sort", sort + "");
        switch (fansType) {
            case "1":
                ((FansPresenter2) presenter).loadFans(map);
                break;
            case "2":
                ((FansPresenter2) presenter).loadFansSummary(map);
                break;
            default:
                break;
        }
    }

    private void loadMore() {
        refreshing = false;
        Map map = new HashMap<String, String>();
        // pageIndex is sent only once a reply has set it. Before that the map carries only the
        // sort. Example: after a reply with pageIndex 2, this map holds pageIndex "2" plus the
        // sort.
        if (pageIndex != null) {
            map.put("pageIndex", pageIndex + "");
        }
        map.put("sort", sort + "");
        switch (fansType) {
            case "1":
                ((FansPresenter2) presenter).loadFans(map);
                break;
            case "2":
                ((FansPresenter2) presenter).loadFansSummary(map);
                break;
            default:
                break;
        }
    }


    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFansLoaded(FansResp fansResp) {
        // Only a reply with code 0 and non-null data changes state. Any other reply leaves fans
        // untouched and falls through to the visibility check.
        if (fansResp != null && fansResp.getCode() != null) {
            if (fansResp.getCode() == 0) {
                if (fansResp.getData() != null) {
                    if (fansResp.getData().getPageIndex() != null) {
                        pageIndex = fansResp.getData().getPageIndex();
                    } else {
                        pageIndex = 0L;
                    }
                    // A missing pageIndex counts as 0, and only 0 triggers finishLoadMoreWithNoMoreData().
                    // Example: a reply with pageIndex 3 skips that call and stores 3 for the next
                    // loadMore.
                    if (pageIndex == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Example: a refresh reply with 10 records leaves exactly 10. A following
                    // load-more reply with 10 more, with refreshing false, leaves 20.
                    if (refreshing) {
                        fans.clear();
                    }
                    if (fansResp.getData().getRecord() != null) {
                        fans.addAll(fansResp.getData().getRecord());
                    }
                    fansAdapter.notifyDataSetChanged();
                }
            }
        }
        // Runs after every reply, valid or not, so a failed first load shows the empty view
        // instead of a blank list.
        if (fans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFansUpdated(FansResp fansResp) {
        // Identical handling to onFansLoaded, so either presenter callback updates paging, the
        // list and the empty view the same way.
        if (fansResp != null && fansResp.getCode() != null) {
            if (fansResp.getCode() == 0) {
                if (fansResp.getData() != null) {
                    if (fansResp.getData().getPageIndex() != null) {
                        pageIndex = fansResp.getData().getPageIndex();
                    } else {
                        pageIndex = 0L;
                    }
                    if (pageIndex == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (refreshing) {
                        fans.clear();
                    }
                    if (fansResp.getData().getRecord() != null) {
                        fans.addAll(fansResp.getData().getRecord());
                    }
                    fansAdapter.notifyDataSetChanged();
                }
            }
        }
        if (fans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_tab;
    }


}
