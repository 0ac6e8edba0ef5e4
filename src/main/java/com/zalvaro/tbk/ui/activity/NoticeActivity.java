/*
 * Shows the latest activity message as a header cell above a paged list of activity messages. The
 * list comes from ActiMessesPresenter through onActiMessesLoaded and is appended to notices, which
 * the adapter shows directly. The header is held in selectedNotice and redrawn by
 * refreshNoticeDetail. HomePopupPresenter is asked for the activity message alongside each full
 * reload. Tapping the header marks it read, broadcasts "last_msg_update" and opens
 * ServiceMsgActivity; onUpdateReceived handles that action by re-reading the latest message from
 * the repository.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.ui.adapter.NoticeAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.ActiMessesPresenter;
import com.zalvaro.tbk.ui.presenter.HomePopupPresenter;
import com.zalvaro.tbk.ui.view.ActiMessesListener;
import com.zalvaro.tbk.ui.view.ActiMessPictBannerListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NoticeActivity extends BaseActivity implements ActiMessesListener, ActiMessPictBannerListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cre_dt)
    TextView tvCreDt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_acti_type)
    TextView tvActiType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.empty)
    View vEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter, which reads this list directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<ActiMess> notices = new ArrayList<>();
    /**
     * The message shown in the header cell. Once set, a null input to onActiMessLoaded never
     * clears it.
     */
    private ActiMess selectedNotice = null;
    private NoticeAdapter adapter;
    /**
     * Page index from the last list response. It is null before any page and after a reset, and is
     * sent back as "pageIndex" when loading more.
     */
    private Long pageIndex;

    private HomePopupPresenter noticePresenter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_notice);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
        titleBar.setRightText(R.string.title_msg_setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openActivity(MsgSettingActivity.class);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        super.initData();
        // Created here, so noticePresenter is null until initData has run. Both presenters receive
        // the same empty map, which carries no pageIndex.
        noticePresenter = new HomePopupPresenter(this);
        HashMap<String, String> maps = new HashMap<>();
        ((ActiMessesPresenter) presenter).loadActiMesses(maps);
        noticePresenter.loadActivityMessage(maps);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Repeats the initData requests; it is called after the list and pageIndex have been reset.
     */
    private void loadNotices() {
        HashMap<String, String> maps = new HashMap<>();
        ((ActiMessesPresenter) presenter).loadActiMesses(maps);
        noticePresenter.loadActivityMessage(maps);
    }

    private void loadMoreNotices() {
        if (pageIndex == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        Map<String, String> maps = new HashMap<>();
        // Example: after a response with pageIndex 2, the request carries "pageIndex" = "2".
        maps.put("pageIndex", "" + pageIndex);
        ((ActiMessesPresenter) presenter).loadActiMesses(maps);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // The adapter is created here over notices. initListener calls
        // adapter.setOnItemClickListener, so this method must run before it.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(mLinearLayoutManager);
        adapter = new NoticeAdapter(notices);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageIndex is reset and the old items are dropped before reloading, so the next
                // responses rebuild the list from scratch.
                pageIndex = null;
                notices.clear();
                adapter.notifyDataSetChanged();
                NoticeActivity.this.refreshLayout.setNoMoreData(false);
                loadNotices();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreNotices();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // position indexes notices directly, since notices holds the same items the
                // adapter shows.
                ActiMess m = notices.get(position);
                String is_alive = m.getIs_alive(); //是否有效 0 是 1 否
                // Per the is_alive field, "1" marks a message that is no longer valid, so it is
                // not routed. Any other value, including null, goes on to routeUrl.
                if ("1".equals(is_alive)) {
                    return;
                }
                AppUtils.routeUrl(context, m.getRedict_url());
            }
        });
    }

    @OnClick({R.id.ll_cell})
    public void OnclickView(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_cell: {
                // Nothing happens until a message has been shown in the header.
                if (selectedNotice == null) {
                    return;
                }
                // The read mark is stored before broadcasting, so a handler that reads the
                // repository on "last_msg_update" sees it.
                RepositoryFactory.getActiMessRepository().markAsRead(selectedNotice);

                Intent intent = new Intent("last_msg_update");
                sendBroadcast(intent);

                openActivity(ServiceMsgActivity.class);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    protected ActiMessesPresenter newPresenter() {
        return new ActiMessesPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        refreshLayout1.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onActiMessesLoaded(ActiMessesResp resp) {
        if (resp != null && resp.getCode() != null) {
            int nCode = resp.getCode();
            switch (nCode) {
                case 0:
                    // A response without data or without a pageIndex changes nothing except the
                    // empty view below.
                    if (resp.getData() != null && resp.getData().getPageIndex() != null) {
                        // A pageIndex of 0 only ends load-more with no more data: its records are not
                        // appended and pageIndex keeps its earlier value. Otherwise, for example
                        // pageIndex 3 with 10 records, pageIndex becomes 3 and the list grows by
                        // 10.
                        if (resp.getData().getPageIndex() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageIndex = resp.getData().getPageIndex();
                            if (resp.getData().getRecord() != null) {
                                notices.addAll(resp.getData().getRecord());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every response, including failures, so the empty view appears whenever notices
        // holds nothing.
        if (notices.size() == 0) {
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            vEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActiMessLoaded(ActiMess notice) {
        if (notice != null) {
            selectedNotice = notice;
        }
        refreshNoticeDetail();
    }

    /**
     * Read messages get a black type label and unread ones red. The title is shown as "[title]"
     * and the date is followed by ">". With no message, the date is cleared, a placeholder text is
     * shown and the label is hidden.
     */
    private void refreshNoticeDetail() {
        if (selectedNotice != null) {
            tvActiType.setVisibility(View.VISIBLE);
            tvContent.setText(selectedNotice.getContent());
            if (selectedNotice.isRead()) {
                tvActiType.setTextColor(Color.parseColor("#000000"));
            } else {
                tvActiType.setTextColor(Color.parseColor("#D60000"));
            }
            tvActiType.setText(String.format("[%s]", selectedNotice.getTitle()));
            tvCreDt.setText(String.format("%s>", selectedNotice.getCre_dt()));
        } else {
            tvCreDt.setText("");
            tvContent.setText("暂无新通知");
            tvActiType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.log("HomeFragment");
        if (intent == null) {
            return;
        }
        // requireNonNull throws a NullPointerException for an intent with no action; a null intent
        // has already returned above.
        String action = Objects.requireNonNull(intent.getAction());
        switch (action) {
            case "last_msg_update":
                // Only "last_msg_update" is handled. The latest stored message goes through
                // onActiMessLoaded, so a null result keeps the current header.
                ActiMess activityMsg = RepositoryFactory.getActiMessRepository().getLatestActiMess();
                onActiMessLoaded(activityMsg);
                break;
        }
    }

    @Override
    public void onPictBannerLoaded(PictBanner resp) {

    }
}
