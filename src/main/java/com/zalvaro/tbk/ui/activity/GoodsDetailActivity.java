/*
 * Shows one product's detail screen. It reads an item id from the launching intent, asks
 * ItemDetailPresenter for the item detail and for a list of recommended materials, and fills the
 * banner, price, coupon, shop and title views from the replies. A custom scroll view with three
 * sections is kept in step with a top radio group: scroll progress fades the tab bar in, a section
 * change checks the matching tab, and checking a tab scrolls to its section, with
 * scrollSyncEnabled breaking that loop. Taps go through OnclickView to buy, collect, share,
 * download or navigate, and the replies to those requests arrive in the listener callbacks, which
 * reload the detail or open other screens.
 */
package com.zalvaro.tbk.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.uikit.imagepicker.ImagePagerActivity;
import com.zalvaro.core.uikit.imagepicker.ImageItem;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.model.response.TbkItemDetail;
import com.zalvaro.tbk.model.response.TbkItemDetailResp;
import com.zalvaro.tbk.model.response.TbkShop;
import com.zalvaro.tbk.model.response.TbkTpwdCreate;
import com.zalvaro.tbk.model.response.TbkTpwdCreateResp;
import com.zalvaro.tbk.ui.adapter.BannerTopViewHolder;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.presenter.ItemDetailPresenter;
import com.zalvaro.tbk.ui.presenter.RcItemPresenter;
import com.zalvaro.tbk.ui.presenter.TpwdCreatePresenter;
import com.zalvaro.tbk.ui.view.ItemDetailListener;
import com.zalvaro.tbk.ui.view.RCItemCommonListener;
import com.zalvaro.tbk.ui.view.TbkTpwdCreateListener;
import com.zalvaro.tbk.ui.widget.MagicScrollview;
import com.zalvaro.tbk.ui.widget.indicator.NumberIndicator;
import com.zalvaro.tbk.uitil.ActivityUtil;
import com.zalvaro.tbk.uitil.ActivityUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.DateUtils;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.image.ImageDownloader;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RTextView;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for three presenters at once: the base presenter built in createPresenter for
 * detail, materials, collect-by-json and buy-link requests; a TpwdCreatePresenter for share data;
 * and an RcItemPresenter for the collected-item request.
 */
public class GoodsDetailActivity extends BaseActivity implements RCItemCommonListener, ItemDetailListener, TbkTpwdCreateListener {

    /**
     * Intent extra key holding the item id as a string; the recommendation click handler reuses it
     * to open another instance of this screen for a different item.
     */
    public static String itemIdKey = "item_id_key";
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_pict_url)
    ImageView ivPictUrl;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_shop_type)
    ImageView tvShopType;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_zk_final_price)
    TextView tvZkFinalPrice;
    @BindView(R.id.tv_zhuan)
    TextView tvZhuan;
    @BindView(R.id.tv_coupon_final_price)
    TextView tvCouponFinalPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_coupon_time)
    TextView tvCouponTime;
    @BindView(R.id.tv_provcity)
    TextView tvProvcity;
    @BindView(R.id.rtv_update_vip)
    RTextView rtvUpdateVip;
    @BindView(R.id.ll_coupon_buy)
    View llCouponBuy;
    @BindView(R.id.rtv_buy)
    RTextView rtvBuy;
    @BindView(R.id.rtv_col)
    RTextView rtvCol;
    @BindView(R.id.rtv_share)
    RTextView rtvShare;
    @BindView(R.id.ll_header_fa)
    LinearLayout llHeaderFa;
    @BindView(R.id.rb_goods)
    RadioButton rbGoods;
    @BindView(R.id.rb_rec)
    RadioButton rbRec;
    @BindView(R.id.rb_detail)
    RadioButton rbDetail;
    @BindView(R.id.rg_top)
    RadioGroup rgTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tabbar_header)
    LinearLayout tabbarHeader;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ms_fa)
    MagicScrollview msFa;//外层自定义ScrollView
    @BindView(R.id.banner_top)
    BannerViewPager<String, BannerTopViewHolder> bannerTop;//自定义顶部轮播图
    @BindView(R.id.one)
    LinearLayout one;//自定义顶部轮播图父容器
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.rv)
    RecyclerView rv;
    private GoodsAdapter goodsAdapter;
    private TpwdCreatePresenter sharePresenter;
    private RcItemPresenter collectPresenter;
    /**
     * Share result from the latest successful onTbkTpwdCreated, handed to the share screen
     * together with the item material.
     */
    private TbkTpwdCreate tpwdCreate;
    private ImageDownloader imageDownloader;
    private Material material;
    /**
     * True only when the loaded detail reports isColl equal to "1"; it decides which request the
     * collect button sends and is refreshed each time the detail reloads.
     */
    private boolean collected;
    /**
     * Built once in createPermissionDialog and shown by both permission flows when a storage
     * permission is denied without a rationale.
     */
    InfoDialog permissionDialog;

    /**
     * Returns the ItemDetailPresenter, and the activity casts presenter to that type in several
     * places, so an override of createDetailPresenter must still return an ItemDetailPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    /**
     * 创建商品详情Presenter
     *
     * @return
     */
    protected ItemDetailPresenter createDetailPresenter() {
        return new ItemDetailPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The share and collect presenters are separate objects from the base presenter and report
        // to this activity through TbkTpwdCreateListener and RCItemCommonListener.
        sharePresenter = new TpwdCreatePresenter(this);
        collectPresenter = new RcItemPresenter(this);
        imageDownloader = new ImageDownloader(context);
        // Without the extra, itemId stays the empty string and both requests are still sent with
        // an empty item_id.
        if (getIntent().hasExtra(itemIdKey)) {
            itemId = getIntent().getStringExtra(itemIdKey);
        }
        loadDetailAndGoods();
    }

    private void loadDetailAndGoods() {
        // Both requests show the progress hud, which hideLoading dismisses once it is showing.
        loadItemDetail();
        loadMaterials();
    }

    /**
     * Also called after a collect or uncollect succeeds, so the reloaded isColl value updates
     * collected and the selected state of the collect button.
     */
    private void loadItemDetail() {
        progressHud.show();
        Map<String, String> maps = new HashMap<>();
        maps.put("item_id", itemId);
        ((ItemDetailPresenter) presenter).loadItemDetail(maps);
    }

    private void loadMaterials() {
        progressHud.show();
        Map<String, String> maps = new HashMap<>();
        maps.put("item_id", itemId);
        ((ItemDetailPresenter) presenter).loadMaterialDetail(maps);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // These steps need the bound views. createPermissionDialog must run before any permission
        // result is handled, because it creates permissionDialog.
        setupScrollHeader();//设置滚动的Header控件
        setupBanner();//重新设置轮播图的操作
        setupRecycler();//设置推荐商品recyclerView
        setupWebView();//设置WebView
        createPermissionDialog();
    }


    /**
     * 设置滚动的Header控件
     */
    private void setupScrollHeader() {
        // frame.top is the top edge of the window's visible area; subtracting it lines the section
        // offsets up with what the scroll view can actually show.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        ArrayList<Integer> disArr = new ArrayList<>();
        disArr.add(0);
        // Section offsets grow cumulatively: with one measuring 600, two measuring 400 and
        // frame.top at 60, the list becomes 0, 540 and 940.
        disArr.add(measureHeight(one) - frame.top);
        disArr.add(measureHeight(one) + measureHeight(two) - frame.top);
        // The header height is measured the same way and is what the scroll view uses to work out
        // its fade progress.
        msFa.setHeaderHeight(measureHeight(llHeaderFa) - frame.top);
        msFa.setArrayDistance(disArr);
        // The tab group starts fully transparent; applyScrollAlpha raises its alpha as the page
        // scrolls.
        rgTop.setAlpha(0);
        // Guarding the programmatic check keeps the checked-change listener from calling
        // msFa.setPosition and scrolling the page back to the first section.
        scrollSyncEnabled = false;
        rgTop.check(rgTop.getChildAt(0).getId());
        scrollSyncEnabled = true;
    }

    /**
     * 重新设置轮播图的操作
     */
    private void setupBanner() {
        // The banner is built without auto play but looping, shows a number indicator and binds
        // each page through BannerTopViewHolder; its images arrive later through bannerTop.create
        // in onItemDetailLoaded.
        bannerTop.setAutoPlay(false).setCanLoop(true).setIndicatorSlideMode(0)
                .setPageMargin(com.zhpan.bannerview.utils.BannerUtils.dp2px(20f)).setIndicatorGravity(4)
                .setIndicatorView(createBannerIndicator()).setHolderCreator(BannerTopViewHolder::new);
        // Adds the strike-through flag to the flags already set, so the original price shows
        // crossed out next to the coupon price.
        tvZkFinalPrice.setPaintFlags(tvZkFinalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 创建顶部的banner指示器
     *
     * @return
     */
    private com.zhpan.bannerview.indicator.IIndicator createBannerIndicator() {
        // The indicator radius and text size are converted from dp with the banner library's
        // helper, so they scale with screen density.
        NumberIndicator numberIndicator = new NumberIndicator(context);
        numberIndicator.setRadius(com.zhpan.bannerview.utils.BannerUtils.dp2px(18f));
        numberIndicator.setTextSize(com.zhpan.bannerview.utils.BannerUtils.dp2px(13f));
        numberIndicator.setBackgroundColor(Color.parseColor("#59000000"));
        return numberIndicator;
    }

    /**
     * 设置推荐商品recyclerView
     */
    private void setupRecycler() {
        // Recommended goods show in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.setLayoutMode(0);
        goodsAdapter.openLoadAnimation();
        rv.setAdapter(goodsAdapter);
        rv.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer MagicScrollview handles all scrolling and
        // the grid scrolls as part of the page.
        rv.setNestedScrollingEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Wide viewport, overview mode and single-column layout make the detail page fit the
        // screen width; JavaScript and DOM storage are on for the page's own scripts.
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // handling of mixed content.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * Scroll progress above this value is treated as 1, so the header becomes fully opaque just
     * before the header is scrolled fully away.
     */
    private float fadeThreshold = 0.9f;
    /**
     * False while the code checks a tab itself, so the checked-change listener recolours the tabs
     * without moving the scroll view.
     */
    private boolean scrollSyncEnabled = true;
    /**
     * Last progress passed to applyScrollAlpha, kept so tab colours chosen in the checked-change
     * listener match the current fade.
     */
    private float scrollProgress = 0;

    @Override
    public void initListener() {
        super.initListener();

        msFa.setOnScrollChangedColorListener(new MagicScrollview.ScrollColorListener() {
            @Override
            public void onAlphaChanged(float v) {//主要是这个返回的v参数0~1，我用这个值判断渐变程度
                // The scroll view reports progress from 0 to 1; only this callback is used, and
                // both color callbacks are left empty.
                applyScrollAlpha(v);
            }

            @Override
            public void onFirstColorChanged(float v) {

            }

            @Override
            public void onSecondColorChanged(float v) {

            }
        });

        rgTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Picking the detail tab reveals the web view as well as scrolling to its section.
                if (i == R.id.rb_detail) {
                    showWebView();
                }
                for (int j = 0; j < rgTop.getChildCount(); j++) {
                    RadioButton button = (RadioButton) rgTop.getChildAt(j);
                    // Each tab is recoloured on every change, so the newly checked one turns
                    // purple and the others gray at the current fade alpha.
                    button.setTextColor(button.isChecked() ? purpleWithAlpha(scrollProgress) : grayWithAlpha(scrollProgress));
                    // Only a tab the user picked moves the scroll view; checks made from
                    // onIndicateChanged or setupScrollHeader run with the flag cleared.
                    if (button.isChecked() && scrollSyncEnabled) {
                        msFa.setPosition(j);
                    }
                }
            }
        });

        msFa.setOnSelectedIndicateChangedListener(new MagicScrollview.IndicateChangedListener() {
            @Override
            public void onIndicateChanged(int i) {
                Logger.debug("position == " + i);
                // The scroll view moved into section i on its own, so the matching tab is checked
                // with syncing off to avoid scrolling it again.
                scrollSyncEnabled = false;
                rgTop.check(rgTop.getChildAt(i).getId());
                scrollSyncEnabled = true;
            }
        });

        /**
         * 设置推荐的商品的事件
         */
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Position indexes goodsList directly, so the list and the adapter's data must
                // stay in the same order.
                Material material = goodsList.get(position);
                Intent intent = new Intent();
                intent.putExtra(itemIdKey, "" + material.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 设置Banner的点击事件
         */
        bannerTop.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Fast repeat taps are dropped so one tap does not open the preview screen twice.
                showImagePager(position);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                Material material = goodsList.get(position);
                Intent intent = new Intent();
                intent.putExtra(itemIdKey, "" + material.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void applyScrollAlpha(float v) {
        // Progress above the threshold clamps to 1: v of 0.95 gives alpha 255, while v of 0.5
        // gives (int)(127.5), which is 127.
        int color = whiteWithAlpha(v > fadeThreshold ? 1 : v);
        tabbarHeader.setBackgroundDrawable(new ColorDrawable(color));
        rgTop.setAlpha(v > fadeThreshold ? 1 : v);
        for (int i = 0; i < rgTop.getChildCount(); i++) {
            RadioButton button = (RadioButton) rgTop.getChildAt(i);

            // Each tab's background drawable gets the same clamped alpha scaled to the 0 to 255
            // range.
            button.getBackground().setAlpha((int) ((v > fadeThreshold ? 1 : v) * 255));
            button.setTextColor(button.isChecked() ? purpleWithAlpha(v > fadeThreshold ? 1 : v) : grayWithAlpha(v > fadeThreshold ? 1 : v));
            // Tabs that are barely visible, at progress 0.1 or below, are disabled so a tap on the
            // faded header cannot switch sections.
            if (v > 0.1f) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        }
        // Stored after the loop so later tab changes reuse this fade level.
        scrollProgress = v;
    }


    @Override
    public void hideLoading() {
        // Both initial loads show the same hud, so the showing check keeps a second hide from
        // dismissing it again.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }


    /**
     * 返回，购买，领券购买，收藏，下载图片，分享，开通会员，回首页
     *
     * @param view
     */
    @OnClick({2131296678, 2131296509, 2131296558, 2131296725, 2131296698, 2131296716, 2131296700, 2131296573,
            2131296568, 2131296731})
    public void OnclickView(View view) {
        // A fast second tap is dropped before any work or request starts.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // finish does not return here, so the method goes on; the switch below has no rl_back
        // case.
        if (view.getId() == R.id.rl_back) {
            finish();
        }

        // Until the detail has loaded, every action except back is ignored, because each one needs
        // the loaded material.
        if (itemDetail == null) {
            return;
        }
        Material itemMaterial = itemDetail.getMaterial();

        // A detail without material shows an error toast instead of running any action.
        if (itemMaterial == null) {
            ToastBuilder.make(context, "数据有误，请稍后重试!", Toast.LENGTH_SHORT, 0).showInfo();
            return;
        }

        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.ll_open:
                // Checking the detail tab triggers the checked-change listener, which shows the
                // web view and scrolls to the detail section.
                rbDetail.setChecked(true);
                break;
            case R.id.iv_download:
                // requestEach emits one Permission result for the storage permission, handled
                // below.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        // When granted, all small images of the item are downloaded; the callback
                        // set at the end of this method drives the hud.
                        if (permission.granted) {
                            // 这个权限已经被授予
                            if (itemMaterial.getSmallImages() != null) {
                                imageDownloader.download(itemMaterial.getSmallImages());
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).showInfo();
                        } else {
                            // permissionDialog is created in createPermissionDialog during
                            // createProgressHud, so it exists before any tap can reach this point.
                            permissionDialog.show();
                        }
                    }
                });
                break;
            case R.id.rtv_col:
                // A collected item sends its numeric id to collectPresenter; otherwise the whole
                // material is serialized with Gson and sent through the base presenter, and either
                // success reloads the detail.
                if (collected) {
                    Map<String, Object> collectMap = new HashMap<>();
                    collectMap.put("numIids", itemMaterial.getItem_id());
                    collectPresenter.postCommonData(collectMap);
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(itemDetail.getMaterial());
                    ((ItemDetailPresenter) presenter).submitJson(json);
                }
                break;
            case R.id.ll_coupon_buy:
            case R.id.rtv_buy:
                // Asks the base presenter for a buy link for this item; a code 0 reply in
                // onCommonFailed opens that link through the trade SDK.
                Map orderMap = new HashMap<>();
                orderMap.put("item_id", "" + itemMaterial.getItem_id());
                ((ItemDetailPresenter) presenter).submitForm(orderMap);
                break;
            case R.id.rtv_share:
                // Sharing also waits for storage permission before asking for share data,
                // following the same three outcomes as the download flow.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 这个权限已经被授予
                            submitShare();

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastBuilder.make(context, "权限已拒绝！", Toast.LENGTH_SHORT, 0).showInfo();
                        } else {
                            permissionDialog.show();
                        }
                    }
                });
                break;
            case R.id.rtv_update_vip:
                openActivity(MyVIPActivity.class);
                break;
            case R.id.ll_shop:
                intent.putExtra(ShopGoodsActivity.shopInfoTitleKey, itemMaterial.getShop_title());
                intent.setClass(context, ShopGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.rtv_home:
                intent.setClass(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity instance forward and
                // closes the screens above it, and this screen then finishes too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }

        // The download callback is set again on each click that reaches this point; it shows the
        // hud with a progress label, updates the label on error or when paths are ready, and
        // dismisses it on completion.
        imageDownloader.setCallback(new ImageDownloader.Callback() {
            @Override
            public void onSaveStart() {
                progressHud.show();
                progressHud.setLabel("图片下载中...");
            }

            @Override
            public void onError() {
                progressHud.setLabel("下载出错！");
            }

            @Override
            public void onPathsReady(ArrayList<String> pathList) {
                progressHud.setLabel("下载完成！");
            }

            @Override
            public void onComplete() {
                progressHud.dismiss();
            }
        });
    }

    private void showWebView() {
        Logger.debug("h5url == " + detailUrl);
        webView.setVisibility(View.VISIBLE);
        // The web view is made visible first and the expand row is hidden 200 ms later; the null
        // check covers the case where the view is no longer bound when the delay runs.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llOpen != null) {
                    llOpen.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    /**
     * 创建权限被拒绝时的提示对话框
     */
    public void createPermissionDialog() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        dialogModel.setContent("所需权限已拒绝，是否重新打开！");
        dialogModel.setRightTitle(ClickUtils.getString(R.string.label_ok));
        // The dialog routes both of its buttons to onDialogClick through a method reference.
        permissionDialog = new InfoDialog(context, this::onDialogClick, dialogModel);
    }

    private void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                permissionDialog.dismiss();
                break;
            case R.id.tv_right:
                //重新打开权限
                permissionDialog.dismiss();
                // The right button closes the dialog and opens this app's system settings page,
                // where the user can grant the permission by hand.
                ActivityUtil.openAppSettings(this);
                break;
        }
    }

    /**
     * 分享此商品
     */
    private void submitShare() {
        // Reads the fields of the loaded detail's material, which OnclickView has already checked.
        Map maps = new HashMap<>();
        // The share request carries id, title, both prices and the presale profit; the id is sent
        // as a string.
        Material material = itemDetail.getMaterial();
        maps.put("item_id", "" + material.getItem_id());
        maps.put("title", material.getTitle());
        maps.put("zk_final_price", material.getZk_final_price());
        maps.put("coupon_final_price", material.getCoupon_final_price());
        maps.put("presale_profit", material.getPresale_profit());

        sharePresenter.createTpwd(maps);
    }

    /**
     * 图片预览
     *
     * @param position
     */
    private void showImagePager(int position) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // material is set only by bindMaterial, which runs only when the detail had small images,
        // so before that the tap does nothing.
        if (material == null) {
            return;
        }
        ArrayList<ImageItem> smallImages = new ArrayList<>();
        // Each image becomes an ImageItem of type 0 with its own index, and the tapped banner
        // position is passed as the start index.
        for (int i = 0; i < material.getSmallImages().size(); i++) {
            String imgUrl = material.getSmallImages().get(i);
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(imgUrl);
            imageItem.setType(0);
            imageItem.setIndex(i);
            smallImages.add(imageItem);
        }
        intent.putExtra("image_urls", smallImages);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @OnLongClick(R.id.tv_title)
    public boolean OnLongClick(View view) {
        // The title is copied only after bindMaterial has set material.
        if (view.getId() == R.id.tv_title && material != null) {
            ClipboardUtils2.copyText(material.getTitle(), context, true);
        }
        // Returning true consumes the long press so no normal click follows it.
        return true;
    }


    private TbkItemDetail itemDetail;
    private TbkShop shop;
    private List<String> bannerImages = new ArrayList<>();
    private List<String> tempList = new ArrayList<>();
    private List<Material> goodsList = new ArrayList<>();
    private String itemId = "";
    private String detailUrl = "";

    /**
     * 测量view高度
     *
     * @param view
     * @return
     */
    public int measureHeight(View view) {
        // Measuring with UNSPECIFIED in both directions gives the height the view wants regardless
        // of its parent, which works even before layout has run.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public int whiteWithAlpha(float alpha) {
        // Alpha is scaled from 0 to 1 into 0 to 255 and truncated; purpleWithAlpha and
        // grayWithAlpha below do the same with their own fixed RGB values.
        return Color.argb((int) (255 * alpha), 0xFF, 0xFF, 0xFF);
    }

    public int purpleWithAlpha(float alpha) {
        return Color.argb((int) (255 * alpha), 0x93, 0x36, 0xEA);
    }

    public int grayWithAlpha(float alpha) {
        return Color.argb((int) (255 * alpha), 0x99, 0x99, 0x99);
    }

    /**
     * 初始化布局
     *
     * @param commonResp
     */
    @Override
    public void onItemDetailLoaded(TbkItemDetailResp commonResp) {
        // A reply without a code is ignored; code 0 fills the page, and any other code shows an
        // off-shelf toast and closes the screen.
        if (commonResp == null || commonResp.getCode() == null) {
            return;
        }
        switch (commonResp.getCode()) {
            case 0:
                TbkItemDetail itemDetail = commonResp.getData();
                if (itemDetail != null) {
                    this.itemDetail = itemDetail;
                    tempList.clear();

                    // The web view loads the detail url right away but stays hidden until the
                    // detail tab is chosen.
                    if (!TextUtils.isEmpty(itemDetail.getDetail_url())) {
                        detailUrl = itemDetail.getDetail_url();
                        webView.loadUrl(detailUrl);
                    }

                    // Only the exact string "1" marks the item as collected; null, empty or "0"
                    // all give false.
                    if (TextUtils.isEmpty(itemDetail.getIsColl()) || !"1".equals(itemDetail.getIsColl())) {
                        collected = false;
                    } else {
                        collected = true;
                    }

                    rtvCol.setSelected(collected);

                    // Shop info binds whenever material exists, but the banner and product fields
                    // bind only when the material also has small images.
                    if (itemDetail.getMaterial() != null) {
                        shop = itemDetail.getMaterial().getTbkShop();
                        bindShop();
                        if (itemDetail.getMaterial().getSmallImages() != null) {
                            bannerImages.clear();
                            bannerImages.addAll(itemDetail.getMaterial().getSmallImages());
                            bannerTop.create(bannerImages);
                            bindMaterial();
                        }
                    }

                }
                // Section offsets are measured again because the newly filled views change the
                // heights of one and two.
                setupScrollHeader();
                break;
            default:
                ToastBuilder.make(context, "该商品已下架！", Toast.LENGTH_SHORT, 0).showError();
                finish();
                break;
        }
    }

    @Override
    public void onMaterialLoaded(MaterialResp materialResp) {
        if (materialResp == null || materialResp.getCode() == null) {
            return;
        }
        switch (materialResp.getCode()) {
            case 0:
                goodsList.clear();
                // The whole recommendation list is replaced, then the adapter redraws and the
                // section offsets are measured again for the new grid height.
                goodsList.addAll((materialResp.getData().getRecord()));
                goodsAdapter.notifyDataSetChanged();
                setupScrollHeader();
                break;
        }
    }

    /**
     * 收藏请求的结果
     *
     * @param commonResp
     */
    @Override
    public void onCommonSucceeded(CommonResp commonResp) {
        if (commonResp == null || commonResp.getCode() == null) {
            return;
        }

        int code = commonResp.getCode();
        switch (code) {
            // Code 0 confirms the collect and reloads the detail so the collect button shows its
            // new state.
            case 0:
                ToastBuilder.make(context, "已收藏!", Toast.LENGTH_SHORT, 0).showSuccess();
                loadItemDetail();
                break;
            // Code 2001 is ignored without a toast.
            case 2001:
                break;
            default:
                ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
                break;

        }
    }

    /**
     * 获取购买链接的结果
     *
     * @param commonResp
     */
    @Override
    public void onCommonFailed(CommonResp commonResp) {
        if (commonResp == null || commonResp.getCode() == null) {
            return;
        }
        switch (commonResp.getCode()) {
            case 0:
                // On code 0 the reply data is read as a link string and opened through the trade
                // SDK; code 1 hands off to the auth-required flow, and other codes are ignored.
                String couponClickUrl = (String) commonResp.getData();
                openTaobao(couponClickUrl);
                break;
            case 1:

                ActivityUtils.handleAuthRequired((Activity) context);
                break;
        }
    }

    /**
     * 取消收藏
     *
     * @param commonResp
     */
    @Override
    public void onCommonLoaded(CommonResp commonResp) {
        if (commonResp == null || commonResp.getCode() == null) {
            return;
        }
        switch (commonResp.getCode()) {
            case 0:
                // On success the detail reloads first so the button state refreshes, then the
                // cancelled toast shows; other codes show the server message.
                loadItemDetail();
                ToastBuilder.make(context, "已取消!", Toast.LENGTH_SHORT, 0).showSuccess();
                break;
            default:
                ToastBuilder.make(context, commonResp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
                break;

        }
    }

    @Override
    public void onRCItemLoaded(RCItemResp reCommonResp) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * 绑定店铺信息
     */
    private void bindShop() {
        // Shop type "B" and "C" each pick their own badge; any other type leaves the badge as the
        // layout set it.
        if (shop != null) {
            tvShopTitle.setText(shop.getShop_title());
            if (!TextUtils.isEmpty(shop.getShop_type())) {
                switch (shop.getShop_type()) {
                    case "B":
                        tvShopType.setImageResource(R.mipmap.icon_shop_type_tm);
                        break;
                    case "C":
                        tvShopType.setImageResource(R.mipmap.icon_shop_type_tb);
                        break;
                }
            }

            // With no shop picture, a large icon is chosen from the shop type, and with a picture
            // the url is loaded by ImageLoader.
            if (TextUtils.isEmpty(shop.getPict_url())) {
                if (!TextUtils.isEmpty(shop.getShop_type())) {
                    switch (shop.getShop_type()) {
                        case "B":
                            ivPictUrl.setImageResource(R.mipmap.icon_big_tm);
                            break;
                        case "C":
                            ivPictUrl.setImageResource(R.mipmap.icon_big_tb);
                            break;
                    }
                }
            } else {
                ImageLoader.loadImage(context, shop.getPict_url(), ivPictUrl);
            }
        }
    }

    /**
     * 绑定物品信息
     */
    @SuppressLint("DefaultLocale")
    private void bindMaterial() {

        if (itemDetail != null && itemDetail.getMaterial() != null) {

            material = itemDetail.getMaterial();

            // Volume is formatted with %d, so getVolume must return an integer type.
            tvVolume.setText(String.format("%d", material.getVolume()));
            tvZkFinalPrice.setText(String.format("原价：￥%s", material.getZk_final_price()));
            tvCouponFinalPrice.setText(String.format("￥%s", material.getCoupon_final_price()));

            // The launcher icon is the title prefix when user type is unknown; type 0 picks
            // icon_tb and any other value picks icon_tm.
            int res = R.mipmap.ic_launcher;
            if (material.getUser_type() != null) {
                //此drawable用于给titleTextView添加前缀
                res = 0 == material.getUser_type() ? R.mipmap.icon_tb : R.mipmap.icon_tm;
            }

            if (!TextUtils.isEmpty(material.getTitle())) {
                SpanBuilder.setTitleWithIcon(context, tvTitle, material.getTitle(), res);
            }

            // The coupon row shows only for a positive amount, so an amount of 5 reads "5元优惠券",
            // while null or 0 hides the row.
            if (material.getCoupon_amount() != null && material.getCoupon_amount() > 0) {
                llCouponBuy.setVisibility(View.VISIBLE);
                tvCouponAmount.setText(String.format("%d元优惠券", material.getCoupon_amount()));
            } else {
                llCouponBuy.setVisibility(View.GONE);
            }

            // The validity line is set only when both start and end times exist; otherwise the old
            // text stays.
            if (!TextUtils.isEmpty(material.getCoupon_start_time()) && !TextUtils.isEmpty(material.getCoupon_end_time())) {
                String start = DateUtils.formatDate(material.getCoupon_start_time());
                String end = DateUtils.formatDate(material.getCoupon_end_time());
                tvCouponTime.setText(String.format("有效日期 %s 至 %s", start, end));
            }

            tvProvcity.setText(String.format("%s", material.getProvcity()));

            // With no VIP profit the upgrade button hides and the earnings line reads as already
            // maximal; with one, the button offers the upgrade amount and the line shows an
            // estimate.
            if (TextUtils.isEmpty(material.getVip_profit())) {
                rtvUpdateVip.setVisibility(View.GONE);
                tvZhuan.setText(SpanBuilder.of("已享最高收益￥" + material.getPresale_profit()).build());
            } else {
                rtvUpdateVip.setVisibility(View.VISIBLE);
                rtvUpdateVip.setText(String.format("现在升级赚￥%s元", material.getVip_profit()));
                tvZhuan.setText(SpanBuilder.of("预估赚￥" + material.getPresale_profit()).build());
            }

            // Both buttons use a bold first line at 1.1 times size with the saving or earning
            // amount on a second line.
            rtvBuy.setText(SpanBuilder.of("购买 \n").setBold().setProportion(1.1f).append("省 ￥" + material.getBuy_profit()).build());
            rtvShare.setText(SpanBuilder.of("分享 \n").setBold().setProportion(1.1f).append("赚 ￥" + material.getPresale_profit()).build());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onTbkTpwdCreated(TbkTpwdCreateResp tbkTpwdCreateResp) {
        if (tbkTpwdCreateResp == null || tbkTpwdCreateResp.getCode() == null) {
            return;
        }

        // Code 0 stores the share data and opens the share screen; code 1 runs the auth-required
        // flow, and other codes are ignored.
        switch (tbkTpwdCreateResp.getCode()) {
            case 0:
                tpwdCreate = tbkTpwdCreateResp.getData();
                openShareActivity();
                break;
            case 1:
                ActivityUtils.handleAuthRequired((Activity) context);
                break;
        }
    }

    /**
     * 打开分享界面
     */
    private void openShareActivity() {
        Intent intent = new Intent();
        // The share screen gets both the material and the share result stored in tpwdCreate.
        intent.putExtra(GoodsShareActivity.ITEM_DETAIL_KEY, itemDetail.getMaterial());
        intent.putExtra(GoodsShareActivity.ITEM_SHARE_KEY, tpwdCreate);
        intent.setClass(context, GoodsShareActivity.class);
        startActivity(intent);
    }

    /**
     * 打开淘宝
     */
    private void openTaobao(String couponClickUrl) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // The back url and taoke parameters are fixed, with an empty open type, and no extra
        // tracking parameters are sent.
        alibcShowParams.setBackUrl("alisdk://");

        String openType = "";
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(openType, "", "");

        Map<String, String> trackParams = new HashMap<>();
        // The link opens through AlibcTrade.openByUrl with plain WebViewClient and WebChromeClient
        // instances; success is only logged.
        AlibcTrade.openByUrl((Activity) context, "", couponClickUrl, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Logger.debug("request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Logger.debug("code=" + code + ", msg=" + msg);
                        // Only failure code -1 shows its message to the user; other failure codes
                        // are only logged.
                        if (code == -1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }
}
