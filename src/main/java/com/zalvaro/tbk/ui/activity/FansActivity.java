/*
 * Shows the user's fans screen. The screen has a header with the inviter and a contact card, a fan
 * count, and a pager of fan lists with one page per tab. createProgressHud builds the tabs, their
 * FansTabFragment pages, the card switcher and the sort menu. initData asks InvitePresenter for
 * invite info, which returns through onInviteInfoLoaded and fills the header. Pull-to-refresh and
 * sort-menu picks both reload only the visible page with the current sortOrder. As the app bar
 * collapses, the toolbar background fades from clear to opaque.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.Invite;
import com.zalvaro.tbk.model.response.InviteInfo;
import com.zalvaro.tbk.model.response.InviteInfoResp;
import com.zalvaro.tbk.ui.adapter.CommonModelNavigatorAdapter;
import com.zalvaro.tbk.ui.adapter.TabFragmentAdapter;
import com.zalvaro.tbk.ui.animation.UserCard;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.fragment.FansTabFragment;
import com.zalvaro.tbk.ui.presenter.InvitePresenter;
import com.zalvaro.tbk.ui.view.InviteInfoListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.ui.widget.popmenu.PopMenu;
import com.zalvaro.tbk.ui.widget.popmenu.PopMenuItem;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FansActivity extends BaseActivity implements InviteInfoListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.refresh_layout1)
    RefreshLayout refreshLayout1;

    @BindView(R.id.ll_user_vip)
    View llUserVip;
    @BindView(R.id.ll_user)
    View llUser;
    @BindView(R.id.ll_user_fa)
    View llUserFa;
    /**
     * This field is not bound from the layout. createProgressHud builds it over the inviter, user
     * and VIP views, and switchCard cycles between them.
     */
    UserCard userCard;
    @BindView(R.id.tv_wechatNick)
    TextView tvWechatNick;
    @BindView(R.id.tv_nichName)
    TextView tvNichName;

    @BindView(R.id.rv_invite_head_url)
    ImageView rvInviteHeadUrl;
    @BindView(R.id.iv_tv_top_wechat)
    ImageView ivTopWechat;
    @BindView(R.id.tv_top_label)
    TextView tvTopLabel;
    @BindView(R.id.tv_tv_top_title)
    TextView tvTvTopTitle;
    @BindView(R.id.tv_tv_top_wechat)
    TextView tvTopWechat;
    @BindView(R.id.tv_top_wechat_label)
    TextView topWechatLabel;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.tv_invite_copy)
    View tvInviteCopy;
    @BindView(R.id.tv_top_copy)
    View tvTopCopy;
    @BindView(R.id.ablAppBar)
    AppBarLayout ablAppBar;
    @BindView(R.id.ll_sticky_view)
    View llStickyView;
    /**
     * This is the local record found by the phone number saved in prefs, or null if none matches.
     * Null also makes showInviteInfo fall back to the official contact.
     */
    private BaseInfo userInfo;
    private TitleBar toolbarHelper;
    /**
     * Index i holds the page for tabModels index i, which is also the pager position.
     * refreshCurrentFragment relies on that match.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<CommonModel> tabModels = new ArrayList<>();
    private CommonModelNavigatorAdapter tabAdapter;
    private TabFragmentAdapter pagerAdapter;
    /**
     * The sort key passed to every loadFans call. It keeps its initial value until a sort-menu
     * item is picked, and later picks overwrite it.
     */
    private String sortOrder = "";
    private PopMenu sortMenu;
    /**
     * Data from the last response whose code was 0. A failed response leaves it unchanged.
     */
    private InviteInfo inviteInfo;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Other methods cast the presenter field to InvitePresenter, so an override must still return
     * one.
     */
    protected InvitePresenter newPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    public void initView() {
        super.initView();
        toolbarHelper = new TitleBar(toolbar);
        toolbarHelper.setTitle(R.string.title_fans);
        // The toolbar starts fully clear. The app-bar offset listener raises its alpha as the
        // header scrolls away.
        toolbarHelper.getToolbar().setBackgroundColor(Color.TRANSPARENT);
        toolbarHelper.setLeftIcon(R.drawable.icon_back_white, this::onBackClick);
        toolbarHelper.setRightIcon(R.mipmap.icon_search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped so the search screen is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openActivity(SearchFansActivity.class);
                Logger.log("搜索粉丝");
            }
        });

        toolbarHelper.getTitleView().setTextColor(Color.WHITE);
        applyImmersionBar();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyImmersionBar() {
        // Hands the toolbar to ImmersionBar as the title bar so it is laid out below the status
        // bar.
        com.gyf.barlibrary.ImmersionBar.with((Activity) context).titleBar(toolbar).init();
    }


    @Override
    public void initData() {
        super.initData();

        requestInviteInfo();
    }

    /**
     * This starts the invite-info request with no parameters. The result arrives
     * in onInviteInfoLoaded.
     */
    private void requestInviteInfo() {
        HashMap<String, String> params = new HashMap<>();
        ((InvitePresenter) presenter).loadInviteInfo(params);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A pull reloads only the page now shown, not every tab.
        refreshLayout1.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshCurrentFragment();
            }
        });

        ablAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Alpha is how far the bar has scrolled divided by the sticky row's top. For
                // example, an offset of -150 with the row at y=300 gives 0.5.
                float alpha = Math.abs(verticalOffset) * 1.0f / llStickyView.getY();
                // Past the sticky row the ratio goes above 1, so it is held at fully opaque.
                if (alpha <= 1) {
                    setToolbarAlpha(alpha);
                } else {
                    setToolbarAlpha(1);
                }
            }
        });

        // sortMenu must already exist here. It is built by initSortMenu at the end of
        // createProgressHud.
        sortMenu.setOnMenuItemClickListener(new PopMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(PopMenuItem item, int position) {
                // The positions follow the item order in initSortMenu. Any other position leaves
                // sortOrder as it was but still reloads the page.
                switch (position) {
                    case 0:
                        sortOrder = "reg_dt_des";
                        break;
                    case 1:
                        sortOrder = "active_dt_des";
                        break;
                    case 2:
                        sortOrder = "inviated_num_des";
                        break;
                }
                refreshCurrentFragment();
            }
        });
    }

    /**
     * The pager's current index picks the fragment, so the fragments list must stay in tab order.
     * finishRefresh runs right away instead of waiting for loadFans to end.
     */
    private void refreshCurrentFragment() {
        FansTabFragment currentFragment = (FansTabFragment) fragments.get(mViewPager.getCurrentItem());
        if (currentFragment != null) {
            currentFragment.loadFans(sortOrder);
        }
        refreshLayout1.finishRefresh();
    }

    /**
     * Shows the menu anchored to the tapped view, or closes it if it is already open.
     */
    private void toggleSortMenu(View view) {
        if (sortMenu.isShowing()) {
            sortMenu.dismiss();
        } else {
            sortMenu.show(view);
        }
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        userCard = new UserCard.Builder(FansActivity.this)
                .setInviterView(llUserFa)
                .setUserView(llUser)
                .setVipView(llUserVip)
                .build();
        // The tab list comes from the presenter. The indicator adapter, the fragments and the
        // pager adapter are all built from this same list.
        tabModels = ((InvitePresenter) presenter).getFansTabs();
        tabAdapter = new CommonModelNavigatorAdapter(tabModels, new CommonModelNavigatorAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Tapping a tab moves the pager. ViewPagerHelper.bind below keeps the indicator in
                // step when the user swipes.
                mViewPager.setCurrentItem(position);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);


        // Creates one FansTabFragment per tab. The tab's id goes into its arguments under
        // fansTypeKey, so each page knows which fan list to load.
        for (int i = 0; i < tabModels.size(); i++) {
            CommonModel subscriptionBean = tabModels.get(i);
            FansTabFragment fansTabFragment = new FansTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString(FansTabFragment.fansTypeKey, subscriptionBean.getId());
            fansTabFragment.setArguments(bundle);
            fragments.add(fansTabFragment);
        }

        initPagerAdapter();
        // The phone saved under app_phone is the lookup key. If none is saved, the empty default
        // is used.
        userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        if (userInfo != null) {
            // The count is only replaced when non-empty. Otherwise the layout's text stays.
            if (!TextUtils.isEmpty(userInfo.getInviate_num())) {
                tvFansNum.setText(userInfo.getInviate_num());
            }
        }
        // The sort menu is built last. initListener needs it to exist before it registers the item
        // listener.
        initSortMenu();
    }

    private void initPagerAdapter() {
        //viewpager加载adapter
        pagerAdapter = new TabFragmentAdapter(fragments, tabModels, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so the ViewPager keeps every page attached and
        // switching tabs does not tear down their views.
        mViewPager.setOffscreenPageLimit(tabModels.size());
    }

    @OnClick({R.id.iv_change, R.id.iv_change1, R.id.tv_invite_copy, R.id.tv_top_copy, R.id.rl_more})
    public void OnclickView(View v) {
        // A tap that comes too soon after the last one is ignored for all five views.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_change:
            // Both switch buttons do the same thing. showInviteInfo hides only iv_change when
            // there is no inviter.
            case R.id.iv_change1:
                userCard.switchCard();
                Logger.log("iv_change");
                break;
            case R.id.tv_invite_copy:
                // This copies the text on screen. showInviteInfo sets that text only when the
                // nickname is non-empty, so an empty view means nothing is known.
                String copy = tvWechatNick.getText().toString();
                if (TextUtils.isEmpty(copy)) {
                    ToastBuilder.make(context, "账号不存在", Toast.LENGTH_SHORT, 0).showWarning();
                    return;
                }
                ClipboardUtils2.copyText(copy, context, true);
                break;
            case R.id.tv_top_copy:
                String copy1 = tvTopWechat.getText().toString();
                if (TextUtils.isEmpty(copy1)) {
                    ToastBuilder.make(context, "账号不存在", Toast.LENGTH_SHORT, 0).showWarning();
                    return;
                }
                ClipboardUtils2.copyText(copy1, context, true);
                break;
            case R.id.rl_more:
                // The sort menu opens anchored to this row.
                toggleSortMenu(v);
                break;
        }
    }

    private void initSortMenu() {
        List<PopMenuItem> popMenuItems = new ArrayList<>();
        // The item order here sets the positions mapped to sort keys in initListener: 0, 1, then
        // 2.
        popMenuItems.add(new PopMenuItem(0, "注册时间", R.mipmap.icon_reg_dt));
        popMenuItems.add(new PopMenuItem(1, "活跃时间", R.mipmap.icon_act_dt));
        popMenuItems.add(new PopMenuItem(2, "已推人数", R.mipmap.icon_invite_nums));
        sortMenu = new PopMenu.Builder(this)
                .setItems(popMenuItems)
                .setOffset(10f)
                .build();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner. showLoading does nothing, because pulling already
        // shows progress.
        refreshLayout1.finishRefresh();
    }


    /**
     * Renders inviteInfo into the header and does nothing while it is null. Empty fields in the
     * response leave the text that is already on screen.
     */
    private void showInviteInfo() {
        if (inviteInfo != null) {
            if (inviteInfo.getInvite() != null) {
                Invite invite = inviteInfo.getInvite();
                if (!TextUtils.isEmpty(invite.getHead_url())) {
                    ImageLoader.loadImage(context, invite.getHead_url(), rvInviteHeadUrl);
                }
                if (!TextUtils.isEmpty(invite.getNichName())) {
                    tvNichName.setText(invite.getNichName());
                }
                // The inviter's copy button is shown only when there is a nickname to copy.
                if (!TextUtils.isEmpty(invite.getWechatNick())) {
                    tvWechatNick.setText(invite.getWechatNick());
                    tvInviteCopy.setVisibility(View.VISIBLE);
                } else {
                    tvInviteCopy.setVisibility(View.GONE);
                }
            } else {
                // With no inviter, only the iv_change switch button is hidden. The inviter fields
                // keep their layout defaults.
                ivChange.setVisibility(View.GONE);
            }
            //专属客服不为空就显示 ，显示专属客服
            Invite customer = inviteInfo.getCustomer();
            if (customer != null && userInfo != null) {
                // The dedicated contact is shown only when a local user record exists. Without one
                // the official contact is shown instead.
                tvTopLabel.setText("专属客服：");
                topWechatLabel.setText("微信号：");
                if (!TextUtils.isEmpty(customer.getNichName())) {
                    tvTvTopTitle.setText(customer.getNichName());
                }
                if (!TextUtils.isEmpty(customer.getHead_url())) {
                    ImageLoader.loadImage(context, customer.getHead_url(), ivTopWechat);
                }
                if (!TextUtils.isEmpty(customer.getWechatNick())) {
                    tvTopWechat.setText(customer.getWechatNick());
                    tvTopCopy.setVisibility(View.VISIBLE);
                } else {
                    tvTopCopy.setVisibility(View.GONE);
                }
            } else {
                // This is the fallback when there is no customer contact or no local user record.
                // If official is also null, the top card stays as it was.
                Invite official = inviteInfo.getOfficial();
                //专属客服为空，显示官方客服
                if (official != null) {
                    tvTopLabel.setText("官方客服：");
                    // Unlike the other fields, the official nickname is set without an empty
                    // check, so an empty value clears the title.
                    tvTvTopTitle.setText(official.getNichName());
                    topWechatLabel.setText("公众号：");
                    if (!TextUtils.isEmpty(official.getHead_url())) {
                        ImageLoader.loadImage(context, official.getHead_url(), ivTopWechat);
                    }
                    if (!TextUtils.isEmpty(official.getWechatNick())) {
                        tvTopWechat.setText(official.getWechatNick());
                        tvTopCopy.setVisibility(View.VISIBLE);
                    } else {
                        tvTopCopy.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onInviteInfoLoaded(InviteInfoResp inviteInfoResp) {
        // A null response or null code is ignored with no message. A nonzero code shows the
        // server's message and keeps the previous header.
        if (inviteInfoResp != null && inviteInfoResp.getCode() != null) {
            if (inviteInfoResp.getCode() != 0) {
                ToastBuilder.make(context, inviteInfoResp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
                return;
            }
            inviteInfo = inviteInfoResp.getData();
            showInviteInfo();
        }
    }

    private void setToolbarAlpha(float alpha) {
        // This runs on every offset change, so the color is recomputed for each scroll step.
        toolbar.setBackgroundColor(getToolbarColor(alpha));
    }

    public int getToolbarColor(float alpha) {
        // Alpha in 0..1 is scaled to 0..255 and truncated, over a fixed RGB. For example, 0.5
        // gives 127 and 1 gives 255.
        return Color.argb((int) (255 * alpha), 0xFC, 0x65, 0x89);
    }
}
