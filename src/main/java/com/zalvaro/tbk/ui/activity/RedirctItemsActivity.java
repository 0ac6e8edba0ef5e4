/*
 * Shows a category filter in a right-side drawer next to a RedirctContentFragment for the chosen
 * category. initData reads the title and item id from the launching intent and asks
 * ItemChildCatSubPresenter for that item's child categories. onItemChildCatLoaded appends them to
 * catList, selects the first one and creates the fragment. Tapping a category or the reset button
 * moves the selection and pushes it into the fragment through setCategory, and the ok button calls
 * closeCategoryDrawer. The selection lives both in selectedCat and in each ItemCat's selected
 * flag, which the click handlers keep in step.
 */
package com.zalvaro.tbk.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.ItemCat;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.ui.adapter.RedirctCatAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.fragment.RedirctContentFragment;
import com.zalvaro.tbk.ui.presenter.ItemChildCatSubPresenter;
import com.zalvaro.tbk.ui.view.ItemChildCatThirdListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedirctItemsActivity extends BaseActivity implements ItemChildCatThirdListener {

    /**
     * Public keys for intent extras; titleKey and catCodeKey are also reused as argument keys for
     * the content fragment.
     */
    public static String itemIdKey = "item_id_key";
    public static String titleKey = "title_key";
    public static String catCodeKey = "cat_code_key";
    public static String catCodeNameKey = "cat_code_name";

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.rv_right)
    public RecyclerView rvRight;
    @BindView(R.id.drawer_right)
    public View drawerRight;

    private ItemCat selectedCat;
    /**
     * Empty until initData copies it from the intent; it is sent as the item_id option even if it
     * is still empty.
     */
    private String itemId = "";
    private String title = "";

    private RedirctCatAdapter catAdapter;
    private List<ItemCat> catList = new ArrayList<>();
    private RedirctContentFragment contentFragment;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redirct_items;
    }

    protected ItemChildCatSubPresenter newPresenter() {
        return new ItemChildCatSubPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // Six spans let full-width (6) and half-width (3) cells share a row. The lookup receives
        // adapter positions, and the header view set below takes a position too.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        // Position 0 (the header) spans the whole row, every other item half of it
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i == 0) {
                    return 6;
                } else {
                    return 3;
                }
            }
        });
        catAdapter = new RedirctCatAdapter(catList);
        // The header is inflated with a null parent, so the layout_ attributes on its root element
        // are not applied at inflation.
        View headView = getLayoutInflater().inflate(R.layout.view_header_redirect, null);
        catAdapter.setHeaderView(headView);
        rvRight.setAdapter(catAdapter);
        rvRight.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().hasExtra(titleKey))
            title = getIntent().getStringExtra(titleKey);
        if (getIntent().hasExtra(itemIdKey)) {
            itemId = getIntent().getStringExtra(itemIdKey);
        }
        Logger.log("title ==" + title);
        // Shown before the request; hideLoading dismisses it when loading ends.
        progressHud.show();
        loadCats();
    }

    @Override
    public void initListener() {
        super.initListener();

        catAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemCat cat = catList.get(position);
                if (selectedCat != null) {
                    // Tapping the category that is already selected does nothing, which avoids a
                    // redundant setCategory call.
                    if (selectedCat == cat)
                        return;
                    selectedCat.setSelected(false);
                    cat.setSelected(true);
                }
                selectedCat = cat;
                // The whole list is refreshed so that both the old and the new highlight are
                // redrawn.
                adapter.notifyDataSetChanged();
                // contentFragment stays null until the first load that returns at least one
                // category.
                if (contentFragment != null) {
                    contentFragment.setCategory(selectedCat);
                }
            }
        });
    }

    private void loadCats() {
        // The list is cleared before each request so that the response appends to an empty list.
        catList.clear();
        final Map<String, String> options = new HashMap<>();
        options.put("item_id", itemId);
        ((ItemChildCatSubPresenter) presenter).loadItemChildCatSub(options);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Checking both null and isShowing lets this run safely even when the HUD was never shown
        // or was already dismissed.
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
    }

    @Override
    public void onItemChildCatLoaded(ItemChildCatResp result) {
        // Categories are added only when the code is 0 and data is present; the adapter is
        // notified in every case.
        if (result != null && result.getCode() != null && result.getCode() == 0) {
            if (result.getData() != null) {
                List<ItemCat> cats = result.getData();
                catList.addAll(cats);
                // An empty result leaves selectedCat and contentFragment null, so later clicks
                // skip setCategory.
                if (catList.size() > 0) {
                    selectedCat = catList.get(0);
                    selectedCat.setSelected(true);
                    showContentFragment();
                }
            }
        }
        catAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rtv_reset, R.id.rtv_ok})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rtv_reset: {
                // Reset targets the first category; this guard covers an empty list or a null
                // first entry.
                if (catList != null && !catList.isEmpty() && catList.get(0) != null) {
                    ItemCat cat = catList.get(0);
                    // Reset is skipped when the selected category's cat_code equals the first
                    // category's tbk_cat.
                    if (selectedCat.getCat_code().equals(cat.getTbk_cat())) {
                        return;
                    }
                    selectedCat.setSelected(false);
                    cat.setSelected(true);
                    selectedCat = cat;
                    catAdapter.notifyDataSetChanged();
                    if (contentFragment != null) {
                        contentFragment.setCategory(selectedCat);
                    }
                }
                break;
            }
            case R.id.rtv_ok: {
                // The ok button makes the same call that runs right after the fragment is first
                // shown.
                closeCategoryDrawer();
                break;
            }
        }
    }

    private void showContentFragment() {
        // A new fragment is created on every call. It receives selectedCat as a Serializable under
        // catCodeKey and the title under titleKey.
        contentFragment = new RedirctContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(catCodeKey, selectedCat);
        args.putString(titleKey, title);
        contentFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();
        closeCategoryDrawer();
    }


    public void openCategoryDrawer() {
        drawerLayout.openDrawer(drawerRight);
    }

    public void closeCategoryDrawer() {
        drawerLayout.closeDrawer(drawerRight);
    }
}
