/*
 * Builds the home screen: a tab strip and a view pager whose pages are two fixed tabs followed by
 * one ChildCategoryFragment per parent category from the server. It also drives an unread-message
 * indicator, an update prompt and a banner ad dialog. loadData creates the category presenter and
 * links the tab navigator to the pager, and lazyLoad then requests categories and the activity
 * message. Replies arrive in onItemFatherLoaded, onDataEmpty, onActiMessLoaded and
 * onPictBannerLoaded. fragments and pageTypes are parallel lists: every rebuild clears both,
 * re-adds the defaults, appends categories and recreates the pager adapter. Event-bus messages and
 * intent updates can trigger a reload, recolor the top bar or refresh the indicator.
 */
package com.zalvaro.tbk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.ad.AdDialog;
import com.zalvaro.core.uikit.ad.config.AdConfig;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.model.response.ItemFatherCat;
import com.zalvaro.tbk.model.response.ItemFatherResp;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.ui.activity.CategoryActivity;
import com.zalvaro.tbk.ui.activity.NoticeActivity;
import com.zalvaro.tbk.ui.activity.SearchHotActivity;
import com.zalvaro.tbk.ui.adapter.AdBannerAdapter;
import com.zalvaro.tbk.ui.adapter.PageTypeFragmentAdapter;
import com.zalvaro.tbk.ui.adapter.WhiteTabNavigatorAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.UpdateInfoDialog;
import com.zalvaro.tbk.ui.presenter.CategoryPresenter2;
import com.zalvaro.tbk.ui.presenter.HomePopupPresenter;
import com.zalvaro.tbk.ui.view.ActiMessPictBannerListener;
import com.zalvaro.tbk.ui.view.ItemFatherListener;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.DateUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.event.EventMessage;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeFragment extends BaseFragment implements ItemFatherListener, ActiMessPictBannerListener {

    /**
     * Replaced with a new instance each time setupViewPager runs.
     */
    private PageTypeFragmentAdapter pagerAdapter;

    /**
     * Separate from presenter, which is a HomePopupPresenter; this one loads parent categories. It
     * is created in loadData, so lazyLoad depends on loadData having run first.
     */
    private CategoryPresenter2 homePresenter;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    private WhiteTabNavigatorAdapter tabAdapter;
    /**
     * Kept in step with pageTypes: entry i of each list describes the same tab.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<PageTypeModel> pageTypes = new ArrayList<>();

    private List<ItemFatherCat> itemFatherCats = new ArrayList<>();

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.iv_new_msg)
    RImageView ivNewMsg;
    @BindView(R.id.tv_top_bg)
    RRelativeLayout tvTopBg;

    private ActiMess actiMess;
    private AdDialog adDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {

        homePresenter = new CategoryPresenter2(this);

        // Tapping a tab moves the pager to that position. ViewPagerHelper.bind below keeps the
        // indicator in step when the pager is swiped instead.
        tabAdapter = new WhiteTabNavigatorAdapter(pageTypes, new WhiteTabNavigatorAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        String lastDay = PrefsHelper.getString("daily_record", "");
        String nowDay = DateUtils.formatNow("yyyy-MM-dd");
        Logger.debug("111 lastDay == " + lastDay);
        Logger.debug("111 nowDay == " + nowDay);

        ((HomePopupPresenter) presenter).loadHomePopup();

        // Depends on updateDialog having been built by initUpdateDialog, which createProgressHud
        // calls.
        showUpdateDialogIfNeeded();
    }

    @Override
    public void createProgressHud(View v) {
        super.createProgressHud(v);

        initUpdateDialog();

    }

    private void showUpdateDialogIfNeeded() {
        // A null or empty update URL means no prompt; TextUtils.isEmpty treats both the same.
        if (TextUtils.isEmpty(StartInfoManager.getInstance().getUpdateUrl())) {
            return;
        }
        updateDialog.show();
    }


    UpdateInfoDialog updateDialog;


    /**
     * Reads the version description once, when called, and builds the prompt around it.
     */
    public void initUpdateDialog() {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        dialogModel.setContent(StartInfoManager.getInstance().getVersion().getDesc());
        dialogModel.setTitle("是否立即升级？");
        dialogModel.setRightTitle(ClickUtils.getString(R.string.label_ok));
        // Both buttons land in onUpdateDialogClick, which tells them apart by view id.
        updateDialog = new UpdateInfoDialog(context, v -> {
            onUpdateDialogClick(v);
        }, dialogModel);

    }


    @OnClick({R.id.rl_more, R.id.search_editext, R.id.rl_notice})
    public void OnclickView(View view) {
        // Reached through the @OnClick binding. It returns early whenever ClickUtils.isFastClick
        // reports true, then dispatches on the clicked view's id.
        if (ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.rl_more:
                openActivity(CategoryActivity.class);
                break;
            case R.id.search_editext:
                openActivity(SearchHotActivity.class);
                break;
            case R.id.rl_notice:
                openActivity(NoticeActivity.class);
                break;
            default:
                break;
        }
    }

    private void onUpdateDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                updateDialog.dismiss();
                break;
            case R.id.tv_right:
                // The confirm button copies the update URL to the clipboard rather than opening
                // it, then closes the prompt.
                ClipboardUtils2.copyText(StartInfoManager.getInstance().getUpdateUrl(), context, true);
                updateDialog.dismiss();
                break;
            default:
                break;
        }
    }

    protected HomePopupPresenter newPresenter() {
        return new HomePopupPresenter(this);
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadAdsAndBanners();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    private void loadAdsAndBanners() {
        // The request map is sent empty. Example: pageTypes starts at size 0, and after an empty
        // reply it holds 2, so both cases fetch categories. Once one category has arrived the size
        // is 3, and later lazy loads only refresh the banners.
        HashMap<String, String> map = new HashMap<>();
        // only the two default tabs are present, so the categories still have to be loaded
        if (pageTypes.size() <= 2) {
            homePresenter.loadFatherCategories(map);
        }
        loadBanners();
    }

    private void loadBanners() {
        HashMap<String, String> map = new HashMap<>();
        ((HomePopupPresenter) presenter).loadActivityMessage(map);
    }


    @Override
    public void showLoading() {
        // With no categories, the pager falls back to the two fixed tabs alone.
        fragments.clear();
        pageTypes.clear();
        addDefaultTabs();
        setupViewPager();
    }

    @Override
    public void onItemFatherLoaded(ItemFatherResp itemFatherResp) {
        // The tab lists are rebuilt from scratch on every reply. The fixed tabs therefore always
        // come first, and a reply with a missing or non-zero code leaves only them.
        fragments.clear();
        pageTypes.clear();
        addDefaultTabs();
        if (itemFatherResp != null && itemFatherResp.getCode() != null) {
            if (itemFatherResp.getCode() == 0) {
                itemFatherCats.clear();
                if (itemFatherResp.getData() != null && itemFatherResp.getData().size() > 0) {
                    itemFatherCats.addAll(itemFatherResp.getData());
                }
                for (int i = 0; i < itemFatherCats.size(); i++) {
                    ItemFatherCat fatherCat = itemFatherCats.get(i);
                    PageTypeModel pagesBean = new PageTypeModel();
                    pagesBean.setCode(fatherCat.getItemCat().getCat_code());
                    pagesBean.setName(fatherCat.getItemCat().getCat_name());
                    // Ids continue after the fixed tabs 0 and 1. Example: with three categories,
                    // the new tabs get ids 2, 3 and 4 and sit at pager positions 2 to 4.
                    pagesBean.setId(i + 2);
                    ChildCategoryFragment fragment = new ChildCategoryFragment();
                    Bundle bundle = new Bundle();
                    // Each category page receives its whole ItemFatherCat in a Bundle under
                    // ChildCategoryFragment.fatherCatKey, handed over through setArguments.
                    bundle.putSerializable(ChildCategoryFragment.fatherCatKey, fatherCat);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    pageTypes.add(pagesBean);
                }
            }
        }
        setupViewPager();
    }

    /**
     * Always appends the same two tabs in the same order: code "0" with PickedFragment, then code
     * "1" with LikeFragment.
     */
    private void addDefaultTabs() {
        PageTypeModel pagesBean1 = new PageTypeModel();
        pagesBean1.setCode("0");
        pagesBean1.setName("优选");
        pagesBean1.setId(0);
        PickedFragment pickedFragment = new PickedFragment();
        fragments.add(pickedFragment);
        pageTypes.add(pagesBean1);

        PageTypeModel pagesBean2 = new PageTypeModel();
        pagesBean2.setCode("1");
        pagesBean2.setName("猜你喜欢");
        pagesBean2.setId(1);
        LikeFragment likeFragment = new LikeFragment();
        fragments.add(likeFragment);
        pageTypes.add(pagesBean2);
    }

    @Override
    public void onItemChildCatLoaded(ItemChildCatResp itemChildCatResp) {
    }

    @Override
    public void onActiMessLoaded(ActiMess actiMess1) {
        // A null message is stored but leaves the indicator as it was. Otherwise the icon is
        // selected exactly when the message is unread.
        this.actiMess = actiMess1;
        if (actiMess1 != null) {
            if (actiMess1.isRead()) {
                ivNewMsg.setSelected(false);
            } else {
                ivNewMsg.setSelected(true);
            }
        }
    }




    private void setupViewPager() {
        // A new adapter over the current lists replaces the previous one on each rebuild; the
        // child fragment manager supplies its third argument.
        pagerAdapter = new PageTypeFragmentAdapter(fragments, pageTypes, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off-screen. Example: two fixed tabs plus three categories give a
        // limit of 5.
        mViewPager.setOffscreenPageLimit(pageTypes.size());
        pagerAdapter.notifyDataSetChanged();
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void onPictBannerLoaded(PictBanner pictBanner) {
        // The single banner is wrapped in a list because the adapter takes a list. A null banner
        // shows no dialog at all.
        List<PictBanner> pictBanners = new ArrayList<>();
        if (pictBanner != null) {
            pictBanners.clear();
            pictBanners.add(pictBanner);
            showBanners(pictBanners);
        }
    }
    private void showBanners(List<PictBanner> banners) {
        AdBannerAdapter adBannerAdapter = new AdBannerAdapter(context, banners, new AdBannerAdapter.OnAdClickListener() {
            @Override
            public void onAdClick(int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Closes whatever dialog adDialog holds at click time, then routes to the clicked
                // banner's redirect URL through AppUtils.routeUrl.
                adDialog.dismiss();
                // 跳转
                AppUtils.routeUrl(context, banners.get(position).getRedict_url());
            }
        });
        // Each call creates a fresh AdDialog and overwrites the field, so the click handler above
        // always closes the most recent one.
        adDialog = new AdDialog((Activity) context, adBannerAdapter);
        adDialog.setConfig(new AdConfig())
                .setPadding(100)
                .setWidthRatio(0.45f)
                .setBackgroundColor(Color.parseColor("#AA000000"))
                .setCloseable(true)
                .setBounciness(15D)
                .setSpeed(5D)
                .setCloseOffset(0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show(-11);

    }

    @Override
    protected void handleEvent(EventMessage msg) {
        // Codes without a case are ignored.
        switch (msg.getCode()) {
            // reload categories and banners
            case 1118481:
                loadAdsAndBanners();
                loadBanners();
                break;
            // new top bar color
            case 3355443:
                // The payload must be a String that Color.parseColor accepts, such as "#RRGGBB". A
                // non-String throws ClassCastException, and an unknown color throws
                // IllegalArgumentException.
                setTopBackground((String) msg.getData());
                break;
            default:
                break;
        }
    }

    private void setTopBackground(String colorStr) {
        tvTopBg.setBackgroundColor(Color.parseColor(colorStr));
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.debug("HomeFragment");
        if (intent == null)
            return;
        // An intent without an action throws NullPointerException here instead of reaching the
        // default branch.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "last_msg_update":
                // Reads the newest stored message and reuses onActiMessLoaded, so the indicator
                // follows the same unread rule as a network reply.
                ActiMess actiMess = RepositoryFactory.getActiMessRepository().getLatestActiMess();
                onActiMessLoaded(actiMess);
                break;
            default:
                break;
        }
    }


}
