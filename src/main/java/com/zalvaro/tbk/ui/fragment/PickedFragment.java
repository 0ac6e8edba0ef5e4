/*
 * Shows a home feed: a header with a top and a middle auto-playing banner, a text loop of ads, a
 * five-column icon grid and a two-column staggered tile grid, above a two-column goods grid with
 * pull-to-refresh and load-more. reloadData asks the HomePresenter for every section. The
 * presenter answers through the HomeListener callbacks, each of which refills its own list field
 * and redraws the matching view. The refreshing flag and pageIndex link the request methods to
 * onHomeRecommendLoaded, deciding whether goods are replaced or appended and which page comes
 * next. createProgressHud builds headerHolder and the adapters that initData and every callback
 * use, so it has to run first.
 */
package com.zalvaro.tbk.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvaro.core.util.DensityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.HomePopupResp;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.adapter.BannerCornerTopViewHolder;
import com.zalvaro.tbk.ui.adapter.BannerCornerViewHolder;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.adapter.HomeMiddleAdapter;
import com.zalvaro.tbk.ui.adapter.HomeMiddleTilesAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.HomePresenter;
import com.zalvaro.tbk.ui.view.HomeListener;
import com.zalvaro.tbk.ui.widget.TextLoopView;
import com.zalvaro.tbk.ui.widget.indicator.LineIndicator;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.event.EventBus;
import com.zalvaro.tbk.uitil.event.EventMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

public class PickedFragment extends BaseFragment implements HomeListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_rc)
    public RecyclerView rvRc;
    @BindView(R.id.iv_to_top)
    View ivToTop;
    @BindView(R.id.float_ad)
    RelativeLayout floatAd;

    /**
     * Written only by a successful onHomePopupLoaded; OnclickView skips routing while it is null.
     */
    private PictBanner floatAdBanner = null;
    /**
     * Paging cursor from the last successful recommend response; it stays null until then, and a
     * value of 0 ends load-more.
     */
    private Long pageIndex;
    /**
     * Set true by reloadData and false by loadMore; onHomeRecommendLoaded reads it to decide
     * whether goodsList is cleared before the new records are added.
     */
    private boolean refreshing = false;

    /**
     * Each list below is handed once to its adapter, banner or loop view and is afterwards only
     * cleared and refilled in place. The click handlers can therefore index these fields by the
     * position the view reports.
     */
    private List<PictBanner> middleItems = new ArrayList<>();
    private List<PictBanner> topBanners = new ArrayList<>();
    private List<PictBanner> middleBanners = new ArrayList<>();
    private List<PictBanner> tileItems = new ArrayList<>();
    private List<PictBanner> adLoopItems = new ArrayList<>();
    private List<Material> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picked;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This only builds the HomePresenter that createPresenter hands to the base
     * class, and reloadData and loadMore cast presenter back to HomePresenter.
     */
    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void createProgressHud(View rootView) {
        super.createProgressHud(rootView);

        // Inflated without a parent because it is attached later as the goods adapter's header
        // view.
        View homeHeaderView = getLayoutInflater().inflate(R.layout.view_header_home, null);
        homeHeaderView.setBackgroundColor(Color.TRANSPARENT);
        headerHolder = new HeaderViewHolder(homeHeaderView);

        // initBanners reads headerHolder, so it must follow the holder's creation on the line
        // above.
        initBanners();

        int spanCount = 5;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        headerHolder.rvMiddle.setLayoutManager(gridLayoutManager);
        middleAdapter = new HomeMiddleAdapter(middleItems);
        headerHolder.rvMiddle.setAdapter(middleAdapter);


        // Tiles go into two vertical staggered columns, so tiles of differing heights pack without
        // aligned rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        headerHolder.rvMiddleTiles.setLayoutManager(staggeredGridLayoutManager);
        middleTilesAdapter = new HomeMiddleTilesAdapter(tileItems);
        headerHolder.rvMiddleTiles.setAdapter(middleTilesAdapter);

        layoutManager = new GridLayoutManager(context, 2);
        rvRc.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(goodsList);
        rvRc.setAdapter(goodsAdapter);
        goodsAdapter.setLayoutMode(0);
        // The whole header scrolls as part of rvRc. For that reason the scroll listener compares
        // rvRc's offset with bannerTop's position.
        goodsAdapter.addHeaderView(homeHeaderView);

        // Top banner width is the screen width minus dp2px(20), and its height keeps a 26:10
        // ratio. For a 1080px screen where dp2px(20) gives 60, that is 1020px wide and 1020 × 10 /
        // 26 = 392px high after integer division.
        int screenWidth = DensityUtils.getScreenWidth(context);
        int horizontalSpacing = DensityUtils.dp2px(context, 20.0F);
        int bannerWidth = screenWidth - horizontalSpacing;
        int bannerHeight = bannerWidth * 10 / 26;

        // The cast requires bannerTop's parent in the header layout to be a LinearLayout; any
        // other parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerHolder.bannerTop.getLayoutParams();
        layoutParams.height = bannerHeight;
        layoutParams.width = bannerWidth;
        headerHolder.bannerTop.setLayoutParams(layoutParams);
    }


    /**
     * Holds the header's views. Its constructor lets ButterKnife fill the annotated fields from
     * the inflated header by id.
     */
    class HeaderViewHolder {
        @BindView(R.id.banner_top_home)
        public BannerViewPager<PictBanner, BannerCornerTopViewHolder> bannerTop;
        @BindView(R.id.banner_middle_home)
        public BannerViewPager<PictBanner, BannerCornerViewHolder> bannerMiddle;
        @BindView(R.id.tlv_ad)
        public TextLoopView tlvAd;
        @BindView(R.id.ll_home_header)
        public View llHomeHeader;
        @BindView(R.id.rv_middle)
        public RecyclerView rvMiddle;
        @BindView(R.id.rv_middle_tiles)
        public RecyclerView rvMiddleTiles;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every header section and the first goods page are requested together with empty maps.
     * recommendParams carries no page cursor, and because refreshing is true, the response
     * replaces goodsList.
     */
    private void reloadData() {
        refreshing = true;
        HashMap<String, String> params = new HashMap<>();
        ((HomePresenter) presenter).loadMiddleItems(params);
        ((HomePresenter) presenter).loadTopBanners(params);
        ((HomePresenter) presenter).loadMiddleBanners(params);
        ((HomePresenter) presenter).loadTileItems(params);
        ((HomePresenter) presenter).loadAdLoopItems(params);
        ((HomePresenter) presenter).loadHomePopup(params);
        HashMap<String, String> recommendParams = new HashMap<>();
        ((HomePresenter) presenter).loadHomeRecommendsSection(recommendParams);
    }

    /**
     * Sends the pageIndex from the last response back to the server. Before any response it is
     * null and no key is sent.
     */
    private void loadMore() {
        // Cleared so onHomeRecommendLoaded appends this page instead of replacing the list.
        refreshing = false;
        Map<String, String> params = new HashMap<>();
        if (pageIndex != null) {
            // Example: if the last response returned pageIndex 3, this request carries
            // pageIndex="3".
            params.put("pageIndex", pageIndex + "");
        }
        ((HomePresenter) presenter).loadHomeRecommendsSection(params);
    }


    private GridLayoutManager layoutManager;
    private GoodsAdapter goodsAdapter;
    private HomeMiddleAdapter middleAdapter;
    private HomeMiddleTilesAdapter middleTilesAdapter;

    private HeaderViewHolder headerHolder;


    /**
     * Both banners get a line indicator and auto-play and are created here on their still-empty
     * lists. The load callbacks call create again once data arrives. Each banner receives its own
     * indicator instance from createBannerIndicator.
     */
    private void initBanners() {
        headerHolder.bannerTop.setIndicatorView(createBannerIndicator())
                .setIndicatorGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(3.0F))
                .setIndicatorGravity(4)
                .setIndicatorMargin(0, 0, com.zhpan.bannerview.utils.BannerUtils.dp2px(30.0F), com.zhpan.bannerview.utils.BannerUtils.dp2px(10.0F))
                .setHolderCreator(BannerCornerTopViewHolder::new)
                .setIndicatorHeight(com.zhpan.bannerview.utils.BannerUtils.dp2px(3.0F))
                .setIndicatorSliderWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(5.0F), com.zhpan.bannerview.utils.BannerUtils.dp2px(14.0F))
                .setIndicatorGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(4.0F))
                .setIndicatorColor(ClickUtils.getColor(R.color.white), ClickUtils.getColor(R.color.text_color_normal))
                .setAutoPlay(true)
                .create(topBanners);

        headerHolder.bannerMiddle.setIndicatorView(createBannerIndicator())
                .setIndicatorGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(3.0F))
                .setIndicatorGravity(0)
                .setHolderCreator(BannerCornerViewHolder::new)
                .setIndicatorHeight(com.zhpan.bannerview.utils.BannerUtils.dp2px(3.0F))
                .setIndicatorMargin(0, 0, 0, 0)
                .setIndicatorSliderWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(5.0F), com.zhpan.bannerview.utils.BannerUtils.dp2px(14.0F))
                .setIndicatorGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(4.0F))
                .setIndicatorColor(Color.parseColor("#EAEAEA"), Color.parseColor("#AAAAAA"))
                .setAutoPlay(true)
                .create(middleBanners);
    }

    /**
     * Builds a new LineIndicator on each call, so the two banners do not share one.
     */
    private com.zhpan.bannerview.indicator.IIndicator createBannerIndicator() {
        LineIndicator lineIndicator = new LineIndicator(context);
        return lineIndicator;
    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
    }

    @Override
    public void initView() {
        super.initView();

        // The first full load starts from initView.
        reloadData();
    }

    @Override
    public void initData() {
        super.initData();
        // Each click handler below first drops taps that ClickUtils.isFastClick reports as too
        // quick. It then looks up the tapped entry by position in the list backing that view and
        // routes to its redirect URL.
        headerHolder.tlvAd.setItemOnClickListener(new TextLoopView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtils.isFastClick()) return;
                // position indexes adLoopItems, which holds the single fixed-title entry when no
                // ads were loaded.
                PictBanner TfiltedItem = adLoopItems.get(position);
                AppUtils.routeUrl(context, TfiltedItem.getRedict_url());
            }
        });

        headerHolder.bannerTop.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (ClickUtils.isFastClick()) return;
                PictBanner pictBanner = topBanners.get(position);
                AppUtils.routeUrl(context, pictBanner.getRedict_url());
            }
        });

        headerHolder.bannerMiddle.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (ClickUtils.isFastClick()) return;
                PictBanner pictBanner = middleBanners.get(position);
                AppUtils.routeUrl(context, pictBanner.getRedict_url());
            }
        });

        // Pull-up pages the goods grid; pull-down reports a page view and reloads every section.
        // hideLoading stops both indicators afterwards.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                trackPageView();
                reloadData();
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                Material goodsItem = goodsList.get(position);
                Intent intent = new Intent();
                // The detail screen receives only the item id, turned into a string, under
                // GoodsDetailActivity.itemIdKey.
                intent.putExtra(GoodsDetailActivity.itemIdKey, goodsItem.getItem_id() + "");
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);

            }
        });

        middleTilesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                PictBanner pictBanner = tileItems.get(position);
                AppUtils.routeUrl(context, pictBanner.getRedict_url());
            }
        });

        middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                PictBanner news = middleItems.get(position);
                AppUtils.routeUrl(context, news.getRedict_url());
            }
        });

        rvRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Auto-play stops once the list has scrolled past bannerTop's bottom edge. With
                // bannerTop at top 0 and 392px high, an offset of 400 stops it and 300 restarts
                // it. The to-top button shows only beyond 2000px of scroll.
                int scrollY = rvRc.computeVerticalScrollOffset();
                if (scrollY > headerHolder.bannerTop.getHeight() + headerHolder.bannerTop.getTop()) {
                    setBannerPlaying(false);
                } else {
                    setBannerPlaying(true);
                }

                if (scrollY > 2000) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("newState", newState + "");
                // A new AnimatorSet is built on every state change. Dragging always animates
                // translationX from 0 to 50dp, whatever the ad's current position. Idle animates
                // from the current translation back to 0, and settling leaves the ad as it is.
                AnimatorSet mAnimatorSet = new AnimatorSet();
                int offset = DensityUtils.dp2px(context, 50.0F);
                // slide the floating ad partly out while dragging, back in when idle
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mAnimatorSet.playTogether(
                                ObjectAnimator.ofFloat(floatAd, "translationX", floatAd.getTranslationX(), 0f));

                        mAnimatorSet.setDuration(500);
                        mAnimatorSet.start();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mAnimatorSet.playTogether(
                                ObjectAnimator.ofFloat(floatAd, "translationX", 0f,
                                        offset));
                        mAnimatorSet.setDuration(500);
                        mAnimatorSet.start();
                        break;
                    default:
                        break;
                }
            }
        });

        headerHolder.bannerTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so trackBannerTitle, and later setBannerPlaying, post the title of
                // the page actually shown.
                currentTopIndex = position;
                trackBannerTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts at 0. It changes only in bannerTop's page-selected callback or when trackBannerTitle
     * resets it.
     */
    private int currentTopIndex = 0;

    /**
     * Both views are wired to this method by PickedFragment_ViewBinding's click listeners.
     */
    @OnClick({R.id.float_ad, R.id.iv_to_top})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_to_top:
                rvRc.scrollToPosition(0);
                break;
            case R.id.float_ad:
                // Before a popup has loaded, a tap here only logs.
                if (floatAdBanner != null)
                    AppUtils.routeUrl(context, floatAdBanner.getRedict_url());
                Logger.log("float_ad");
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped, whichever request is finishing.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        Logger.log("isVisible == " + isVisible);
        // Top-banner looping follows the fragment's visibility, which also posts either the banner
        // title or the reset event.
        setBannerPlaying(isVisible);
    }

    private void setBannerPlaying(boolean isPlaying) {
        // Returns without effect if bannerTop has been cleared.
        if (headerHolder.bannerTop == null) return;
        BannerViewPager<PictBanner, BannerCornerTopViewHolder> top = headerHolder.bannerTop;
        if (isPlaying) {
            // Starting posts the title at currentTopIndex; stopping posts the reset event after
            // the loop halts.
            trackBannerTitle();
            top.startLoop();
        } else {
            top.stopLoop();
            trackBannerReset();
        }
    }

    @Override
    public void onMiddleItemsLoaded(PictBannerResp data) {
        // Each section callback clears its list first. An error response, a non-zero code or
        // missing data therefore leaves that section empty rather than showing old entries.
        middleItems.clear();
        if (data != null && data.getCode() != null && data.getCode() == 0 && data.getData() != null)
            middleItems.addAll(data.getData());
        middleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopBannersLoaded(PictBannerResp pictBannerResp) {
        topBanners.clear();
        if (pictBannerResp != null && pictBannerResp.getCode() != null && pictBannerResp.getCode() == 0 && pictBannerResp.getData() != null) {
            topBanners.addAll(pictBannerResp.getData());
        }
        // An empty top banner is hidden. Otherwise it is rebuilt on the refilled list and its loop
        // restarted, which also posts the title at currentTopIndex.
        if (topBanners.size() == 0) {
            headerHolder.bannerTop.setVisibility(View.GONE);
        } else {
            headerHolder.bannerTop.setVisibility(View.VISIBLE);
            headerHolder.bannerTop.create(topBanners);
            setBannerPlaying(true);
        }
    }

    @Override
    public void onMiddleBannersLoaded(PictBannerResp pictBannerResp) {
        middleBanners.clear();
        if (pictBannerResp != null && pictBannerResp.getCode() != null && pictBannerResp.getCode() == 0 && pictBannerResp.getData() != null) {
            middleBanners.addAll(pictBannerResp.getData());
        }
        // Unlike the top banner, the middle one relies on setAutoPlay from initBanners and posts
        // no events.
        if (middleBanners.size() == 0) {
            headerHolder.bannerMiddle.setVisibility(View.GONE);
        } else {
            headerHolder.bannerMiddle.setVisibility(View.VISIBLE);
            headerHolder.bannerMiddle.create(middleBanners);
        }
    }

    @Override
    public void onTileItemsLoaded(PictBannerResp pictBannerResp) {
        tileItems.clear();
        if (pictBannerResp != null && pictBannerResp.getCode() != null && pictBannerResp.getCode() == 0 && pictBannerResp.getData() != null) {
            tileItems.addAll(pictBannerResp.getData());
        }
        middleTilesAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.iv_float_ad)
    SketchImageView ivFloatAd;

    @Override
    public void onHomePopupLoaded(HomePopupResp data) {
        // Unlike the other callbacks, nothing is cleared on failure. An earlier floatAdBanner
        // stays displayed when this response is unsuccessful.
        if (data != null && data.getCode() != null && data.getCode() == 0 && data.getData() != null)
            floatAdBanner = data.getData();
        if (floatAdBanner == null) {
            ivFloatAd.setVisibility(View.GONE);
        } else {
            ivFloatAd.setVisibility(View.VISIBLE);
            // GIF decoding is enabled both on the view's options and on this display request.
            ivFloatAd.getOptions().setDecodeGifImage(true);
            Sketch.with(context).display(floatAdBanner.getPict_url(), ivFloatAd)
                    .decodeGifImage()
                    .commit();
        }
    }

    @Override
    public void onAdLoopItemsLoaded(PictBannerResp data) {
        adLoopItems.clear();
        if (data != null && data.getCode() != null && data.getCode() == 0 && data.getData() != null)
            adLoopItems.addAll(data.getData());
        // The loop view always receives at least one entry. With no data, a single PictBanner
        // whose only set field is a fixed title is added, and taps on it go through the same click
        // handler.
        if (adLoopItems.size() > 0)
            headerHolder.tlvAd.setDatas(adLoopItems);
        else {
            PictBanner pictBanner = new PictBanner();
            pictBanner.setTitle("暂无消息!");
            adLoopItems.add(pictBanner);
            headerHolder.tlvAd.setDatas(adLoopItems);
        }
    }

    @Override
    public void onHomeRecommendLoaded(HomeRecommendResp data) {
        if (data != null && data.getCode() != null && data.getCode() == 0 && data.getData() != null) {
            // On success the cursor is replaced, the list is cleared only for a reload, and the
            // page's records are appended. A failed response changes no data.
            pageIndex = data.getData().getPageIndex();
            // A returned pageIndex of 0 is treated as the last page and calls
            // finishLoadMoreWithNoMoreData() on the refresh layout.
            if (pageIndex == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (refreshing)
                goodsList.clear();
            if (data.getData().getRecord() != null)
                goodsList.addAll(data.getData().getRecord());
            goodsAdapter.notifyDataSetChanged();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    public void trackPageView() {
        // Posts a fixed-code EventMessage with no payload over the app's EventBus.
        EventBus.post(new EventMessage(1118481));
    }

    public void trackBannerTitle() {
        // currentTopIndex can be stale if topBanners shrinks after a reload, so it falls back to
        // the first page.
        if (topBanners.size() == 0) return;
        if (currentTopIndex >= topBanners.size()) currentTopIndex = 0;
        PictBanner pictBanner = topBanners.get(currentTopIndex);
        EventBus.post(new EventMessage(3355443, pictBanner.getTitle()));
    }

    public void trackBannerReset() {
        // Uses the same event code as trackBannerTitle, but with a fixed color string as payload
        // instead of a title.
        EventBus.post(new EventMessage(3355443, "#AD66EA"));
    }
}
