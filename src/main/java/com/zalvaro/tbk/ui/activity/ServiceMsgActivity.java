/*
 * Shows a paged list of service messages with pull-down refresh and load-more. initData and a
 * pull-down request the first page with no parameters. Load-more sends the pageIndex taken from
 * the previous response. ActiMessesListPresenter answers through onActiMessesLoaded, which appends
 * records, stores the next pageIndex, switches between the list and the empty view, and saves the
 * first record's id to preferences. hideLoading stops both refresh animations, and records,
 * pageIndex and adapter are shared by all these callbacks.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.ui.adapter.ServiceMsgAdapter;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.presenter.ActiMessesListPresenter;
import com.zalvaro.tbk.ui.view.ActiMessesSecondListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceMsgActivity extends BaseActivity implements ActiMessesSecondListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.empty)
    View vEmpty;

    //adapter里面的list
    private List<ActiMess> records = new ArrayList<>();
    private ServiceMsgAdapter adapter;
    /**
     * Overwritten by each successful response that carries data, and reset to null on pull-down
     * refresh.
     */
    private Long pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_service_msg);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setStatusBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // An empty map carries no pageIndex, so this asks for the first page, the same as
        // requestNextPage with a null pageIndex.
        HashMap<String, String> map = new HashMap<>();
        ((ActiMessesListPresenter) presenter).loadActiMessesList(map);

    }


    /**
     * If pageIndex is still null, no page index is sent and the server returns the first page.
     */
    private void requestNextPage() {
        Map<String, String> map = new HashMap<>();
        if (pageIndex != null) {
            // The index is sent as text; for example pageIndex 3 becomes the string "3".
            map.put("pageIndex", pageIndex + "");
        }
        ((ActiMessesListPresenter) presenter).loadActiMessesList(map);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        //开启一个布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The adapter is built here over records, and onRefresh and onActiMessesLoaded both call
        // adapter, so this setup must have run before any refresh or response arrives.
        rv.setLayoutManager(manager);
        adapter = new ServiceMsgAdapter(records);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//上拉
                requestNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉
                //赋值为空,从头刷新
                pageIndex = null;
                // Old records are cleared before the request, so the new first page is not
                // appended after stale rows.
                records.clear();
                adapter.notifyDataSetChanged();
                loadFirstPage();
            }
        });
    }

    /**
     * loadFirstPage and requestNextPage cast the base presenter field to ActiMessesListPresenter,
     * so whatever this returns is the presenter they use.
     */
    protected ActiMessesListPresenter newPresenter() {
        return new ActiMessesListPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both animations are ended because the same callback closes either a pull-down or a
        // load-more request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActiMessesLoaded(ActiMessesResp resp) {
        // A null response or a null code skips all list changes, but the code still reaches the
        // empty-view check below.
        if (resp != null && resp.getCode() != null) {
            if (resp.getCode() != 0) {
                ToastBuilder.make(context, resp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
            } else {
                if (resp.getData() != null) {
                    // The index is stored before the records are appended, so the next load-more
                    // sends whatever index this response carried.
                    pageIndex = resp.getData().getPageIndex();
                    if (resp.getData().getRecord() != null) {
                        records.addAll(resp.getData().getRecord());
                    }
                    adapter.notifyDataSetChanged();
                } else {//没有更多数据了给提示
                    // A successful response with no data is treated as the end of the list, and
                    // load-more is put into its no-more-data state.
                    refreshLayout.finishLoadMoreWithNoMoreData();

                }
            }
        }
        // This check runs for every response, errors included, so an error on the first load
        // leaves the empty view shown. Otherwise the recordId of records.get(0), the first record
        // of the first page, is saved under last_msg_record_id.
        if(records.size()==0){
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            /*存储活动最新一条消息id*/
            PrefsHelper.putLong2("last_msg_record_id",records.get(0).getRecordId());
            vEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

        }
        adapter.notifyDataSetChanged();

    }
}
