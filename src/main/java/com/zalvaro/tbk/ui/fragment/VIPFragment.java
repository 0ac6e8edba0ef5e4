/*
 * Shows the VIP page. It has a collapsing header and a two-page tabbed pager below it. The header
 * shows the user's nickname, avatar, level badge, expiry date, earnings and follower count, all
 * read from the local base-info repository, and the toolbar fades from transparent to dark grey as
 * the header collapses. Once views exist, createProgressHud builds the tabs and pager and then
 * fills the header. Pull-to-refresh re-reads the header and asks the visible page to reload. A
 * "base_info_update" broadcast re-reads the header, and one event-bus code collapses the header
 * and makes the toolbar opaque.
 */
package com.zalvaro.tbk.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.SVIPMore;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.ui.adapter.TabFragmentAdapter;
import com.zalvaro.tbk.ui.adapter.TabTitleAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.VipGuidePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerMarker;
import com.zalvaro.tbk.ui.view.VipMarksListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.event.EventMessage;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * VIP返利页面
 */
public class VIPFragment extends BaseFragment implements VipMarksListener, ActionListenerMarker {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ablAppBar)
    AppBarLayout ablAppBar;

    @BindView(R.id.refresh_layout1)
    SmartRefreshLayout refreshLayout1;


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_total_settle_fee)
    TextView tvTotalSettleFee;
    @BindView(R.id.tv_inviate_num)
    TextView tvInviateNum;

    @BindView(R.id.rtv_level)
    RTextView rtvLevel;

    @BindView(R.id.tv_vipInvalidDt)
    TextView tvVipInvalidDt;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_pics)
    ImageView ivPics;

    @BindView(R.id.rl_more)
    View rlMore;
    @BindView(R.id.ll_stick_view)
    View llStickView;

    private TitleBar toolbarHelper;

    /**
     * Pages in pager order; onRefresh looks up the visible page by the ViewPager index, so this
     * order must match the tab order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab titles, replaced by the presenter's list in setupTabs; its size also sets the offscreen
     * page limit.
     */
    private List<CommonModel> tabs = new ArrayList<>();
    private TabTitleAdapter tabAdapter;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Whether the toolbar gets a back arrow that finishes the host Activity; false unless the
     * arguments carry the key.
     */
    private boolean showBack;
    /**
     * Cached by loadVipInfo and read by the "more" row click, so a tap always uses the entry from
     * the latest refresh.
     */
    private SVIPMore vipMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        // Read before setupToolbar, because the back icon is added only when showBack is already
        // true.
        if (getArguments() != null && getArguments().containsKey(VipTabFragment.SHOW_BACK_KEY)) {
            showBack = getArguments().getBoolean(VipTabFragment.SHOW_BACK_KEY);
        }
        setupToolbar();
    }

    private void setupToolbar() {
        toolbarHelper = new TitleBar(toolbar);
        toolbarHelper.setTitle(R.string.title_my_vip);
        // Starts transparent; updateAlpha later repaints the background as the app bar scrolls.
        toolbarHelper.getToolbar().setBackgroundColor(Color.TRANSPARENT);
        toolbarHelper.getTitleView().setTextColor(Color.WHITE);

        if (showBack) {
            toolbarHelper.setLeftIcon(R.drawable.icon_back_white, v -> {
                ((Activity) context).finish();
            });
        }
    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
        ImmersionBar.with(this).transparentStatusBar().titleBar(toolbar).init();
    }

    protected VipGuidePresenter newPresenter() {
        return new VipGuidePresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void createProgressHud(View view) {
        super.createProgressHud(view);
        // Tabs and pager are built before the header is filled; both need the bound views, which
        // exist by this point.
        setupTabs();
        refreshData();
    }

    @Override
    public void initData() {
        super.initData();
        refreshLayout1.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header read is synchronous from the local repository, so finishing the
                // refresh right away does not hide pending work.
                refreshData();
                refreshLayout.finishRefresh();
                // The pager position indexes fragments directly, e.g. position 1 is the
                // VIPUpdateFragment added second in setupTabs.
                BaseFragment item = fragments.get(mViewPager.getCurrentItem());
                if (item instanceof VIPUpdateFragment) {
                    ((VIPUpdateFragment)item).requestVipMarks();
                } else {
                    // For VIPRecomFragment, initView reloads its list from the first page.
                    item.initView();
                }
            }
        });
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // Routes only when an entry exists and has a non-empty source.
                if (vipMore != null && !TextUtils.isEmpty(vipMore.getSrc())) {
                    AppUtils.routeUrl(context, vipMore.getSrc());
                }
            }
        });
        ablAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });

        ablAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Logger.debug("i == " + i);
                // i is the app bar's vertical offset, 0 when fully expanded and negative as it
                // collapses.
                updateAlpha(i);
            }
        });
    }

    private void refreshData() {
        loadVipInfo();
    }

    @SuppressLint("DefaultLocale")
    private void loadVipInfo() {
        vipMore = StartInfoManager.getInstance().getVipMore();
        // A null entry leaves the row's visibility as it was.
        if (vipMore != null) {
            if (vipMore.isHidden()) {
                rlMore.setVisibility(View.GONE);
            } else {
                rlMore.setVisibility(View.VISIBLE);
            }
        }

        // The stored phone number keys the lookup of the cached base info.
        String phone = PrefsHelper.getString("app_phone", "");
        BaseInfo info = RepositoryFactory.getBaseInfoRepository().findByPhone(phone);
        // Defaults are written first so fields missing from info, or a null info, do not leave
        // values from an earlier refresh on screen.
        tvNickname.setText("未设置");
        tvTotalSettleFee.setText(String.format("累计收益：%s", 0));
        tvInviateNum.setText(String.format("粉丝人数：%s", 0));
        ivPics.setImageResource(R.mipmap.ic_launcher);
        if (info != null) {
            if (!TextUtils.isEmpty(info.getNickname())) {
                tvNickname.setText(info.getNickname());
            }

            if (info.getIsVip() != null) {
                // Only 1 (VIP) and 0 (normal) change the badge; any other value leaves it as last
                // set.
                switch (info.getIsVip()) {
                    case 1:
                        rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_vip_new));
                        rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#FEDA49"));
                        rtvLevel.setText("VIP");
                        break;
                    case 0:
                        rtvLevel.setText("普通");
                        rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_user));
                        rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#99CEE1"));
                        break;
                }
            }

            if (TextUtils.isEmpty(info.getVipInvalidDt())) {
                tvVipInvalidDt.setVisibility(View.GONE);
            } else {
                tvVipInvalidDt.setVisibility(View.VISIBLE);
                tvVipInvalidDt.setText(String.format("%s到期", info.getVipInvalidDt()));
            }

            if (!TextUtils.isEmpty(info.getTotal_settle_fee())) {
                tvTotalSettleFee.setText(String.format("累计收益：%s", info.getTotal_settle_fee()));
            }
            if (!TextUtils.isEmpty(info.getInviate_num())) {
                tvInviateNum.setText(String.format("粉丝人数：%s", info.getInviate_num()));
            }

            if (!TextUtils.isEmpty(info.getPics())) {
                ImageLoader.loadImage(context, info.getPics(), ivPics);
            }
        }
    }

    private void setupTabs() {
        fragments.clear();
        // The presenter must already exist here, because its item list supplies the tab titles.
        tabs = ((VipGuidePresenter) presenter).buildVipItems();
        fragments.add(new VIPRecomFragment());
        fragments.add(new VIPUpdateFragment());
        tabAdapter = new TabTitleAdapter(tabs, new TabTitleAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Binds the indicator and the pager, so swipes move the indicator and tab clicks (via
        // onTabClick) move the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        tabAdapter.notifyDataSetChanged();

        //设置 Viewpager
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new TabFragmentAdapter(fragments, tabs, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive. With 2 tabs the limit is 2, so neither page's state is lost when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(tabs.size()); // Keep alive
    }

    @Override
    public void onVipMarksLoaded(VipMarksResp resp) {

    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.debug("VIPFragment");
        if (intent == null) return;
        // requireNonNull throws if the intent has no action; only "base_info_update" triggers a
        // reload.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "base_info_update":
                refreshData();
                break;
        }
    }

    private void updateAlpha(int i) {
        // Maps the collapse distance to a fraction of the sticky view's top. E.g. offset -300 with
        // getY() 600 gives 0.5. If getY() is 0, the float division yields Infinity or NaN, and
        // both fail the test below, so alpha becomes 1.
        float alpha = Math.abs(i) * 1.0f / llStickView.getY();
        Logger.debug("alpha == " + alpha);
        if (alpha <= 1f) {
            setToolbarAlpha(alpha);
        } else {
            // Clamps once the app bar has scrolled past the sticky view's top.
            setToolbarAlpha(1f);
        }

    }

    private void setToolbarAlpha(float alpha) {
        toolbar.setBackgroundColor(colorForAlpha(alpha));
    }

    public int colorForAlpha(float alpha) {
        // Fixed grey 0x2a2a2a at the given opacity, e.g. alpha 0.5 gives (int)127.5 = 127.
        return Color.argb((int)(255 * alpha), 0x2a, 0x2a, 0x2a);
    }

    public void expandHeader() {
        // Collapses the app bar with animation; passing false means not expanded.
        ablAppBar.setExpanded(false, true);
        // 3000 is divided by the sticky view's top, and for any top below 3000 the result is over
        // 1 and clamps, making the toolbar fully opaque without waiting for offset callbacks.
        updateAlpha(3000);
    }

    @Override
    protected void handleEvent(EventMessage message) {
        switch (message.getCode()) {
            // Only this code is handled; all other event codes are ignored.
            case 2236962:
                expandHeader();
                Logger.debug("接收到B类型的Event");
                break;
        }
    }
}
