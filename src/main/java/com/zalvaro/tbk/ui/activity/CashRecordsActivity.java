/*
 * Shows a paged list of cash records, requesting pages through CashRecordsPresenter and rendering
 * the results with CashRecordsAdapter. The activity sets up the title bar and list, then requests
 * the first page; the presenter answers through onCashRecordsLoaded, which appends the records and
 * switches between the list and the empty view. The page index returned by the server is
 * remembered in pageIndex and sent back on the next request, while a reset clears both the index
 * and the list before asking again.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.CashRecord;
import com.zalvaro.tbk.model.response.CashRecordsResp;
import com.zalvaro.tbk.ui.adapter.CashRecordsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.CashRecordsPresenter;
import com.zalvaro.tbk.ui.view.CashRecordsListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashRecordsActivity extends BaseActivity implements CashRecordsListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.empty)
    View vEmpty;

    private TitleBar titleBar;

    /**
     * Shared with the adapter, which is built on this same list; it is always changed in place and
     * followed by notifyDataSetChanged, so the adapter never needs a new list.
     */
    private List<CashRecord> records = new ArrayList<CashRecord>();

    private CashRecordsAdapter adapter;

    /**
     * Null means no page is known yet, so the request carries no pageIndex parameter; otherwise it
     * holds the index from the last successful response, or 0 when that response gave none.
     */
    private Long pageIndex;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_cash_records);
        titleBar.setLeftIcon(R.drawable.icon_back,
                (view) -> onBackClick(view));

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
    protected int getLayoutId() {
        return R.layout.activity_cash_records;
    }

    protected CashRecordsPresenter newPresenter() {
        return new CashRecordsPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // The list is set up here rather than in initView; it must exist before any response
        // arrives, because onCashRecordsLoaded notifies the adapter unconditionally.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        adapter = new CashRecordsAdapter(records);
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        requestCashRecords();
    }


    /**
     * Builds and sends the records request: with pageIndex null the map is empty, and with
     * pageIndex 3 it is {"pageIndex": "3"}; the result comes back through onCashRecordsLoaded.
     */
    private void requestCashRecords() {
        Map<String, String> map = new HashMap<>();
        if (pageIndex != null)
            map.put("pageIndex", "" + pageIndex);
        ((CashRecordsPresenter) presenter).loadCashRecords(map);
    }

    @Override
    public void initListener() {
        super.initListener();
        // onLoadMore repeats the request with the stored pageIndex, while onRefresh forgets the
        // index and empties the list first, so its response starts a fresh list instead of
        // appending to old rows.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestCashRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = null;
                // The list is emptied before the request is sent, so it stays empty until the
                // response is added.
                records.clear();
                adapter.notifyDataSetChanged();
                requestCashRecords();
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();  //刷新完成
        refreshLayout.finishLoadMore();  //加载完成
    }

    @Override
    public void onCashRecordsLoaded(CashRecordsResp resp) {
        // A response counts only with code 0 and non-null data; anything else leaves records and
        // pageIndex unchanged, though the adapter refresh and empty-view check below still run.
        if (resp.getCode()!=null&&resp.getCode() == 0
                && resp.getData() != null) {
            // For example, a response with pageIndex 2 makes the next onLoadMore send "2"; a
            // response without one stores 0, which also meets the check on the next line.
            if(resp.getData().getPageIndex()!=null)
                pageIndex =  resp.getData().getPageIndex();
            else
                pageIndex = 0l;
            if (pageIndex == 0) refreshLayout.finishLoadMoreWithNoMoreData();
            List<CashRecord> reds = resp.getData().getRecord();
            if (reds != null) {
                records.addAll(reds);
            }
        }
        // Runs for every response, failed ones included, so the empty view always reflects what
        // records currently holds.
        adapter.notifyDataSetChanged();
        if (records.size() == 0) {
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }
    }
}
