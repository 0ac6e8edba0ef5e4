/*
 * Lists the user's saved items page by page, opens a detail screen when a row is tapped, and lets
 * the user select rows in an edit mode and remove them through the presenter. Pages come back
 * through onRCItemLoaded into the shared items list that the adapter draws, and the loading flag
 * decides whether a response replaces or extends that list. Edit mode is toggled by
 * toggleEditMode from the title bar or a long press. Selection lives both in each RCItem's
 * checked flag and in selectedItems, and updateSelectAllIcon keeps the select-all icon in step
 * with them. Checked rows are dropped only after onCommonLoaded reports that the delete succeeded.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.RCItem;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.ui.adapter.CollectionsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.RcItemPresenter;
import com.zalvaro.tbk.ui.view.RCItemCommonListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.ruffian.library.widget.RImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionsActivity extends BaseActivity implements RCItemCommonListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    View vEmpty;
    /**
     * pageIndex holds the index from the last successful response and is sent back on the next
     * page's request; null means no index is sent. loading set to true means the next successful
     * response replaces items instead of appending to them.
     */
    private Long pageIndex;  private boolean loading = false;
    @BindView(R.id.ll_slide)
    RelativeLayout mLayoutSlide;
    @BindView(R.id.cb_all)
    RImageView cbAll;
    @BindView(R.id.iv_to_top)
    View ivToTop;
    private boolean editMode;// 是否处于编辑模式
    private TitleBar titleBar;
    /**
     * The same list is handed to the adapter in createProgressHud, so changes here show on screen
     * only after a notify call.
     */
    private List<RCItem> items = new ArrayList<>();

    private CollectionsAdapter adapter;
    /**
     * Mirrors the items whose checked flag is set; comparing its size with items decides the
     * select-all icon.
     */
    private List<RCItem> selectedItems = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createRcItemPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        initStatusBar();
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_collections);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
        titleBar.setRightText(R.string.title_right_man,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Toggling from the title bar is ignored while the list is empty, so there is
                // nothing to select and the slide panel stays hidden.
                if(items.size()==0)return;
                toggleEditMode();
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Method: toggleEditMode 切换编辑模式
     */
    private void toggleEditMode() {
        if (editMode) {
            editMode = false;
            adapter.exitEditMode();
            toggleSlide(mLayoutSlide);
            titleBar.updateRightText(R.string.title_right_man);
        } else {
            editMode = true;
            adapter.enterEditMode();
            toggleSlide(mLayoutSlide);
            titleBar.updateRightText(R.string.title_right_fin);
        }

    }


    /**
     * Method: updateSelectAllIcon 刷新选中状况
     */
    private void updateSelectAllIcon() {
        // Select-all shows as selected only when every item is selected. For example, with 3 items
        // and 3 selected it is selected, and with 2 of 3 it is not. Two empty lists also compare
        // equal, which shows it selected.
        if (items.size() == selectedItems.size()) {
            cbAll.setSelected(true);
        } else {
            cbAll.setSelected(false);
        }

    }

    /**
     * Method: initStatusBar 初始化状态栏
     */
    private void initStatusBar() {
        ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collections;
    }


    protected RcItemPresenter createRcItemPresenter() {
        return new RcItemPresenter(this);
    }

    /**
     * The adapter is built here over items, and initListener attaches listeners to it, so
     * initListener relies on this method having already run.
     */
    @Override
    public void createProgressHud() {
        super.createProgressHud();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        adapter = new CollectionsAdapter( items);
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        loadFirstPage();
    }

    /**
     * Marks the response as a replacement and sends no pageIndex.
     */
    private void loadFirstPage() {
        loading = true;
        Map<String, String> params = new HashMap<>();
        ((RcItemPresenter) presenter).loadRcItem(params);

    }

    /**
     * Clearing loading makes onRCItemLoaded append this page to the existing items.
     */
    private void loadNextPage() {
        loading = false;
        Map<String, String> params = new HashMap<>();
        if (pageIndex != null) {
            params.put("pageIndex", pageIndex + "");
        }
        ((RcItemPresenter) presenter).loadRcItem(params);
    }

    @Override
    public void initListener() {
        super.initListener();
        // onLoadMore requests the next page. onRefresh sends no index and the result replaces the
        // list; pageIndex is kept until then, so load-more after a failed refresh goes on.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFirstPage();

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                // Position indexes items directly, which matches the adapter's rows because both
                // share one list.
                Material material = items.get(position).getMaterial();
                Intent intent = new Intent();
                intent.putExtra(GoodsDetailActivity.itemIdKey, material.getItem_id() + "");
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                // Toggles one row: its checked flag, its entry in selectedItems and its cb_status
                // icon change together. The row is then redrawn and the select-all state
                // recomputed. For example, with 3 items and 2 selected, checking the third makes
                // the sizes 3 and 3, so cbAll turns selected.
                RCItem item = (RCItem) adapter.getData().get(position);
                RImageView cbStatus = view.findViewById(R.id.cb_status);
                if (item.isChecked() != true) {
                    item.setChecked(true);
                    selectedItems.add(item);
                    cbStatus.setSelected(true);
                } else {
                    item.setChecked(false);
                    selectedItems.remove(item);
                    cbStatus.setSelected(false);

                }
                adapter.notifyItemChanged(position);

                updateSelectAllIcon();

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press toggles edit mode in either direction. Returning true consumes the
                // event so no click follows.
                toggleEditMode();
                return true;
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top view appears only once the list has scrolled more than 5000
                // units of vertical offset, and it hides again above that.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset > 5000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }


            }


        });
    }
    @OnClick({R.id.rtv_del, R.id.cb_all, R.id.iv_to_top})
    public void OnclickView(View view) {
        switch (view.getId()) {
            case R.id.rtv_del:
                if (ClickUtils.isFastClick()) return;
                // Collects the ids of checked rows and joins them with commas; for example, ids 11
                // and 42 become "11,42" for numIids. Nothing is removed locally here; the rows go
                // only after the server confirms in onCommonLoaded.
                List<String> chekList = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    RCItem item = items.get(i);
                    if (item.isChecked()) {
                        chekList.add(item.getMaterial().getItem_id() + "");
                    }

                }
                Logger.log("chekList" + chekList.size());
                if (chekList.size() == 0) {
                    ToastBuilder.make(context, "请先选择要删除的商品!", Toast.LENGTH_SHORT, 0).showWarning();
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("numIids", TextUtils.join(",", chekList));
                ((RcItemPresenter) presenter).postCommonData(params);
                break;
            case R.id.cb_all:
                // Select-all acts only in edit mode. selectedItems is cleared first so refilling
                // it cannot duplicate entries. If cbAll was not selected, every item is checked
                // and added; otherwise every item is unchecked and selectedItems stays empty.
                // updateSelectAllIcon then recomputes cbAll from the two sizes.
                if (editMode == true) {
                    selectedItems.clear();
                    if (cbAll.isSelected() != true) {
                        for (int i = 0; i < items.size(); i++) {
                            RCItem sortType = items.get(i);
                            sortType.setChecked(true);
                            selectedItems.add(sortType);

                        }
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            RCItem sortType = items.get(i);
                            sortType.setChecked(false);
                        }
                    }
                    updateSelectAllIcon();
                    adapter.notifyDataSetChanged();
                }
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRCItemLoaded(RCItemResp resp) {
        // Code 0 stores the new pageIndex and fills the list. Code 2001 is ignored without a
        // message, and any other code shows the server message. A null response or code skips
        // straight to the redraw below.
        if (resp != null && resp.getCode() != null) {
            int code = resp.getCode();
            switch (code) {
                case 0:
                    if (resp.getData() != null) {
                        pageIndex = resp.getData().getPageIndex();
                        // loading is true only after loadFirstPage, so the first page replaces old
                        // rows and later pages are appended.
                        if (loading) {
                            items.clear();
                            selectedItems.clear();
                        }
                        List<RCItem> records = resp.getData().getRecord();
                        if (records != null) {
                            items.addAll(records);
                        }

                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    break;
                case 2001:
                    break;
                default:
                    ToastBuilder.make(context, resp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
                    break;
            }
        }
        // Runs for every response, including errors, so the empty view always matches the current
        // size of items.
        adapter.notifyDataSetChanged();
        if(items.size()==0){
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            rv.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCommonLoaded(CommonResp resp) {
        // Only code 0 removes rows; on any other code the list and the selection are left
        // unchanged.
        if (resp.getCode() != null && resp.getCode() == 0) {
            ToastBuilder.make(context, "取消收藏成功!", Toast.LENGTH_SHORT, 0).showSuccess();
            removeCheckedItems();
        } else {
            ToastBuilder.make(context, resp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
        }
    }


    private void removeCheckedItems() {
        // Removal happens only in edit mode. The loop walks backwards so that removing index i
        // does not shift rows not yet visited. For example, with rows 1 and 2 of 4 checked, row 2
        // is removed and then row 1.
        if (editMode == true) {
            for (int i = items.size() - 1; i >= 0; i--) {
                RCItem sortType = items.get(i);
                if (sortType.isChecked() == true) {
                    selectedItems.remove(sortType);
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                    adapter.notifyItemRangeChanged(0,items.size());
                }
            }
            // When every row has been removed, edit mode is left and the first page is requested
            // again, without the stored index.
            if(items.size()==0){
                toggleEditMode();
                pageIndex = null;
                loadFirstPage();
            }
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Inverts the current visibility instead of setting a target state, so each call must pair
     * with a change of editMode.
     */
    private void toggleSlide(RelativeLayout llSlide) {

        if (llSlide.getVisibility() == View.VISIBLE) {
            llSlide.setVisibility(View.GONE);
        } else {
            llSlide.setVisibility(View.VISIBLE);
        }
    }


}
