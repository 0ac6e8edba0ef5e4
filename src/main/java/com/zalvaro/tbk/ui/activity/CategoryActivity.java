/*
 * Shows a two-level category browser: top-level categories in a left list, and for the selected
 * one a "hot" grid plus a grid of child categories on the right. The first response selects the
 * first top-level category, which fills the hot grid from the category's own data and requests its
 * children by cat_code. Both right grids open CatResultActivity with the tapped ItemCat. Header
 * views are added only when their grid has items, and they are removed before each refill so they
 * never stack.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.model.response.ItemFatherCat;
import com.zalvaro.tbk.model.response.ItemFatherResp;
import com.zalvaro.tbk.ui.adapter.LeftAdapter;
import com.zalvaro.tbk.ui.adapter.RightAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.CategoryPresenter2;
import com.zalvaro.tbk.ui.view.ItemFatherListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页面
 */
public class CategoryActivity extends BaseActivity implements ItemFatherListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refresh_layout_left)
    SmartRefreshLayout refreshLayoutLeft;

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;

    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    @BindView(R.id.rv_right_top)
    RecyclerView rvRightTop;

    /**
     * Shared with leftAdapter; each entry's selected flag drives the highlight and is reset for
     * all entries before a new one is selected.
     */
    private List<ItemFatherCat> fatherCats = new ArrayList<ItemFatherCat>();

    private LeftAdapter leftAdapter;

    private RightAdapter rightAdapter;

    /**
     * Same adapter class as the child grid, but this instance is backed by hotCats and is shown
     * above the children.
     */
    private RightAdapter rightTopAdapter;

    /**
     * Filled from the selected category's getHots, not from a separate request.
     */
    private List<ItemCat> hotCats = new ArrayList<ItemCat>();

    private List<ItemCat> childCats = new ArrayList<ItemCat>();

    /**
     * Both headers are inflated once and reused; they are added to or removed from their adapters
     * as the contents change.
     */
    private View headerView;

    private View secondHeaderView;

    private TextView headerTitle;

    private TextView secondHeaderTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CategoryPresenter2 newPresenter() {
        return new CategoryPresenter2(this);
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_category);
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
    public void createProgressHud() {
        super.createProgressHud();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvLeft.setLayoutManager(manager);
        leftAdapter = new LeftAdapter(fatherCats);
        rvLeft.setAdapter(leftAdapter);

        // Both right grids use three columns.
        GridLayoutManager rightTopManager = new GridLayoutManager(context, 3);
        rvRightTop.setLayoutManager(rightTopManager);
        rightTopAdapter = new RightAdapter(hotCats);
        rvRightTop.setAdapter(rightTopAdapter);
        headerView = getLayoutInflater().inflate(R.layout.view_header_category, null);
        headerTitle = (TextView) headerView.findViewById(R.id.tv_header_title);
        // The hot grid's header always shows this fixed title, while the child grid's header takes
        // the selected category's name.
        headerTitle.setText("品质爆款");

        GridLayoutManager rightManager = new GridLayoutManager(context, 3);
        rvRight.setLayoutManager(rightManager);
        rightAdapter = new RightAdapter(childCats);
        rvRight.setAdapter(rightAdapter);

        secondHeaderView = getLayoutInflater().inflate(R.layout.view_header_category, null);
        secondHeaderTitle = (TextView) secondHeaderView.findViewById(R.id.tv_header_title);
    }

    @Override
    public void initData() {
        super.initData();
        requestFatherCategories();
    }


    /**
     * Requests the top-level categories with an empty parameter map; the answer arrives in
     * onItemFatherLoaded.
     */
    private void requestFatherCategories() {
        HashMap<String, String> map = new HashMap<>();
        ((CategoryPresenter2) presenter).loadFatherCategories(map);

    }

    /**
     * Requests the children of one category; the answer arrives in onItemChildCatLoaded.
     */
    private void requestChildCats(String catCode) {
        Map<String, String> map = new HashMap<>();
        map.put("catCode", catCode);
        ((CategoryPresenter2) presenter).loadChildCategories(map);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only onRefresh is overridden; it reloads the top-level categories, and hideLoading
        // then calls refreshLayoutLeft.finishRefresh().
        refreshLayoutLeft.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestFatherCategories();
            }
        });
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag first, so only the tapped category ends up selected.
                for (int i = 0; i < fatherCats.size(); i++) {
                    fatherCats.get(i).setSelected(false);
                }
                selectFatherCat(fatherCats.get(position));

            }
        });

        // The position indexes childCats directly, and the fast-click guard stops repeated taps
        // from opening the screen more than once.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            ItemCat itemCat = childCats.get(position);
            openCatResult(itemCat);
        });
        rightTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            ItemCat itemCat = hotCats.get(position);
            openCatResult(itemCat);
        });
    }

    private void openCatResult(ItemCat itemCat) {
        Intent intent = new Intent();
        // ItemCat is passed as an extra under CatResultActivity's key, where it is read back with
        // getSerializableExtra.
        intent.putExtra(CatResultActivity.itemCatKey, itemCat);
        intent.setClass(context, CatResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        refreshLayoutLeft.finishRefresh();
    }

    /**
     * Marks the category, sets the child header title, rebuilds the hot grid, and then requests
     * the children; the child grid keeps its previous content until that response arrives.
     */
    private void selectFatherCat(ItemFatherCat itemFatherCat) {
        itemFatherCat.setSelected(true);
        secondHeaderTitle.setText(itemFatherCat.getItemCat().getCat_name());
        hotCats.clear();
        // The header is removed even when the new hot list is empty, so a category without hots
        // shows neither a header nor items.
        rightTopAdapter.removeAllHeaderView();
        if (itemFatherCat.getHots() != null && itemFatherCat.getHots().size() > 0) {
            hotCats.addAll(itemFatherCat.getHots());
            rightTopAdapter.addHeaderView(headerView);
        }
        leftAdapter.notifyDataSetChanged();
        rightTopAdapter.notifyDataSetChanged();
        requestChildCats(itemFatherCat.getItemCat().getCat_code());
    }

    @Override
    public void onItemFatherLoaded(ItemFatherResp itemFatherResp) {
        // A non-zero code leaves fatherCats as they were. An empty success clears the left list
        // but selects nothing, so the right grids keep their earlier content.
        if (itemFatherResp.getCode() == 0) {
            fatherCats.clear();
            if (itemFatherResp.getData() != null && itemFatherResp.getData().size() > 0) {
                fatherCats.addAll(itemFatherResp.getData());
                // The first category is selected automatically, so the right side is filled
                // without a tap.
                selectFatherCat(itemFatherResp.getData().get(0));
            }
        }
        leftAdapter.notifyDataSetChanged();
        rightTopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildCatLoaded(ItemChildCatResp itemChildCatResp) {
        // Only a code of 0 changes anything; otherwise the child grid and its header stay as they
        // were, and the adapter is not refreshed.
        if (itemChildCatResp.getCode() == 0) {
            childCats.clear();
            // The header is detached before the list is refilled and added back only when children
            // exist, so an empty result leaves no orphan title.
            rightAdapter.removeAllHeaderView();
            if (itemChildCatResp.getData() != null && itemChildCatResp.getData().size() > 0) {
                childCats.addAll(itemChildCatResp.getData());
                rightAdapter.addHeaderView(secondHeaderView);
            }
            rightAdapter.notifyDataSetChanged();
        }
    }
}
