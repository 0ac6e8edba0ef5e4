/*
 * Lists the goods of one shop, identified by a seller id and title passed as intent extras, and
 * opens GoodsDetailActivity for a tapped item. initData reads the extras and requests the list
 * through MaterialPresenter2 via loadShopGoods, which the refresh listener also calls to
 * reload. Results come back in onMaterialLoaded, which replaces goodsList in place for the adapter
 * and toggles the empty view, and hideLoading then updates the refresh layout. initListener
 * attaches to goodsAdapter, so createProgressHud, which creates the adapter, has to run before it.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.MaterialPresenter2;
import com.zalvaro.tbk.ui.view.MaterialThirdListener;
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

public class ShopGoodsActivity extends BaseActivity implements MaterialThirdListener {

    /**
     * Extra keys that callers use to pass the seller id and the shop title.
     */
    public static String shopInfoKey = "shop_info_key";
    public static String shopInfoTitleKey = "shop_info_title";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TitleBar toolbarHelper;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    View vEmpty;

    private GoodsAdapter goodsAdapter;
    private List<Material> goodsList = new ArrayList<>();

    /**
     * Both stay empty strings, and are sent as such, when the intent lacks the matching extra.
     */
    private String shopTitle="";
    private String sellerId="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_goods;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected MaterialPresenter2 buildPresenter() {
        return new MaterialPresenter2(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Here applyImmersionBar only configures ImmersionBar with the toolbar.
        applyImmersionBar();

        toolbarHelper = new TitleBar(toolbar);

        // Uses whatever shopTitle holds at this point; initData is where it is read from the
        // intent.
        toolbarHelper.setTitle(shopTitle);
        toolbarHelper.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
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
    public void initData() {
        super.initData();

        if(getIntent().hasExtra(shopInfoKey)){
            sellerId = getIntent().getStringExtra(shopInfoKey);
        }
        if(getIntent().hasExtra(shopInfoTitleKey)){
            shopTitle = getIntent().getStringExtra(shopInfoTitleKey);
        }

        // Requested only after both extras are read, so the first load carries them.
        loadShopGoods();
    }


    @Override
    public void createProgressHud() {
        super.createProgressHud();
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(mLayoutManager);
        // The adapter wraps goodsList itself, so the later clear, addAll and notifyDataSetChanged
        // calls refresh it without a new adapter.
        goodsAdapter = new GoodsAdapter(goodsList);
        rv.setAdapter(goodsAdapter);
        goodsAdapter.setLayoutMode(1);
    }

    private void loadShopGoods() {
        // Every load sends the same two fields, shop_title and seller_id.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("shop_title", shopTitle);
        parameters.put("seller_id", sellerId);
        ((MaterialPresenter2) presenter).loadMaterials(parameters);
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing repeats the same request with the current title and seller id.
                loadShopGoods();
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes goodsList directly, which holds because the adapter was built
                // on that list.
                Material goodsModel = goodsList.get(position);
                Intent intent = new Intent();
                // The item id is sent as a String by concatenating it with an empty string,
                // whatever type getItem_id returns.
                intent.putExtra(GoodsDetailActivity.itemIdKey, "" + goodsModel.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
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
    public void onMaterialLoaded(MaterialResp materialResp) {
        // Only code 0 replaces the list; any other code keeps the previous items.
        if (materialResp.getCode() == 0) {
            goodsList.clear();
            if (materialResp.getData() != null && materialResp.getData().getRecord() != null) {
                goodsList.addAll(materialResp.getData().getRecord());
            }
            goodsAdapter.notifyDataSetChanged();
        }

        // Visibility follows the list after the update, so a failed reload still shows earlier
        // items, while an empty successful result shows the empty view.
        if (goodsList.size() > 0) {
            vEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

    }
}
