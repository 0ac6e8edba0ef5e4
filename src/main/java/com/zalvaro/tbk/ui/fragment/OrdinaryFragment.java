/*
 * Drives a membership screen that shows the signed-in user's profile, VIP level and upgrade
 * progress above a two-column grid of recommended goods with pull-to-refresh and paging.
 * refreshGoods is the hub: it asks the HomeRecommendPresenter (the base presenter from
 * createPresenter) for goods and the VipMarksPresenter for upgrade thresholds, then redraws the
 * profile. The callbacks onHomeRecommendLoaded and onVipMarksLoaded fold the results back into
 * goodsList and vipMarks. The isRefresh flag and pageIndex are shared state between refresh,
 * load-more and the goods callback. Scrolling fades in the toolbar and status-bar strip, and the
 * buttons open dialogs or other screens.
 */
package com.zalvaro.tbk.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.entity.SVIPMore;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.Material;
import com.zalvaro.tbk.model.response.VipMarks;
import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.ShareFriendActivity;
import com.zalvaro.tbk.ui.activity.VIPExchangeActivity;
import com.zalvaro.tbk.ui.adapter.GoodsAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.SetWeChatIdDialog;
import com.zalvaro.tbk.ui.dialog.UpdateVipDialog;
import com.zalvaro.tbk.ui.presenter.HomeRecommendPresenter;
import com.zalvaro.tbk.ui.presenter.VipMarksPresenter;
import com.zalvaro.tbk.ui.view.HomeRecommendListener;
import com.zalvaro.tbk.ui.view.VipMarksListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrdinaryFragment extends BaseFragment  implements HomeRecommendListener, VipMarksListener {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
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
    @BindView(R.id.tv_invateUnit)
    TextView tvInvateUnit;
    @BindView(R.id.tv_invateNum)
    TextView tvInvateNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.pb_price)
    ProgressBar pbPrice;
    @BindView(R.id.pb_invateNum)
    ProgressBar pbInvateNum;
    @BindView(R.id.tv_now_update)
    View tvNowUpdate;


    /**
     * A new dialog replaces this one on each upgrade click; the earlier instance is not dismissed
     * here.
     */
    UpdateVipDialog updateVipDialog;
    @BindView(R.id.rl_more)
    View rlMore;
    @BindView(R.id.rl_top_header)
    View rlTopHeader;
    @BindView(R.id.ll_top_header)
    View llTopHeader;
    @BindView(R.id.rtv_exchange)
    View rtvExchange;
    @BindView(R.id.rtv_inviate_friend)
    View rtvInviateFriend;
    @BindView(R.id.rtv_free_to_update)
    View rtvFreeToUpdate;
    @BindView(R.id.sc_view)
    NestedScrollView scView;

    /**
     * Page index from the last goods response; loadMoreGoods sends it back as the next request's
     * pageIndex, and a value of 0 marks the end of the list.
     */
    private Long pageIndex;
    /**
     * The adapter is built with this same list object, so changing it and then calling
     * notifyDataSetChanged is how the grid updates; item clicks index into it by position.
     */
    private List<Material> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * True from refreshGoods until the next goods response arrives; it tells onHomeRecommendLoaded
     * to clear the old items, and it makes loadMoreGoods skip its request meanwhile.
     */
    private boolean isRefresh = false;
    /**
     * Read from the arguments in loadData before initToolbar runs, and initToolbar shows a back
     * arrow only when it is true.
     */
    private boolean showBack;

    private SetWeChatIdDialog setWeChatIdDialog;
    /**
     * Reloaded from the local repository on every updateUserInfo call; the upgrade button reads
     * its vip_upgrade count and WeChat nickname.
     */
    private BaseInfo userInfo;
    private TitleBar titleBar;
    /**
     * Holds the last successful thresholds response and keeps it across failed loads, so the
     * progress bars do not fall back to zero after a failed refresh.
     */
    private VipMarks vipMarks;
    private SVIPMore svipMore;
    /**
     * Built in loadData; refreshGoods calls it, so it must exist before the first refresh.
     */
    private VipMarksPresenter vipMarksPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordinary;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {
        // Created before refreshGoods because refreshGoods calls loadVipMarks on it; swapping
        // these two lines would dereference null.
        vipMarksPresenter = new VipMarksPresenter(this);
        refreshGoods();

        if (getArguments() != null) {
            if (getArguments().containsKey(VipTabFragment.SHOW_BACK_KEY)) {
                showBack=getArguments().getBoolean(VipTabFragment.SHOW_BACK_KEY);
            }
        }
        initToolbar();
    }

    private void initToolbar() {
        titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_my_vip);
        titleBar.getToolbar().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleView().setTextColor(Color.WHITE);

        if (showBack) {
            titleBar.setLeftIcon(R.drawable.icon_back_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the host context to Activity so the back arrow can finish the screen
                    // that hosts this fragment.
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            });
        }
    }

    @Override
    protected void initImmersiveBar() {
        super.initImmersiveBar();
        // Makes the status bar transparent and uses topView in its place, so updateTopAlpha can
        // tint that strip together with the toolbar.
        com.gyf.barlibrary.ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarView(topView)
                .statusBarAlpha(0.5f)
                .init();
    }

    @Override
    public void createProgressHud(View rootView) {
        super.createProgressHud(rootView);
        // The adapter is created here, and initData attaches the item click listener to it, so
        // this setup has to run before initData.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(manager);
        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.setLayoutMode(0);
        rv.setAdapter(goodsAdapter);
    }

    @SuppressLint("DefaultLocale")
    private void updateUserInfo() {

        // Looks up the profile by the phone number saved in preferences, with an empty string as
        // the fallback key; if nothing is found, userInfo is null and only the defaults below are
        // shown.
        userInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        // Resets every widget to a placeholder first (zero counts, default avatar, no nickname),
        // so values from an earlier call never linger when a field is now missing.
        tvInvateNum.setText(String.format("%d/%d人", 0, 0));
        pbInvateNum.setProgress(0);
        pbInvateNum.setMax(100);
        tvInvateUnit.setText(String.format("每邀请%d个直属粉丝可获得1个月VIP，最多累计6个月", 10));
        pbPrice.setMax(100);
        tvPrice.setText(String.format("%s/%s元", 0, 0));
        pbPrice.setProgress(0);
        tvNickname.setText("未设置");
        tvTotalSettleFee.setText(String.format("累计收益：%s", 0));
        tvInviateNum.setText(String.format("粉丝人数：%s", 0));
        ivPics.setImageResource(R.mipmap.ic_launcher);
        // Toggles the extra link row only when that config exists; if the config is null, the row
        // keeps whatever visibility it had.
        svipMore = StartInfoManager.getInstance().getVipMore();
        if (svipMore != null) {
            if (svipMore.isHidden()) {
                rlMore.setVisibility(View.GONE);
            } else {
                rlMore.setVisibility(View.VISIBLE);
            }
        }

        if (userInfo != null) {

            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                tvNickname.setText(userInfo.getNickname());
            }
            if (userInfo.getIsVip() != null){
                // Handles only 0 and 1; any other level leaves the badge text, icon and color as
                // they were.
                switch (userInfo.getIsVip()){

                    case 0:// 0：普通用户
                        rtvLevel.setText("普通");
                        rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_user));
                        rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#99CEE1"));

                        break;
                    case 1:// 1：vip
                        rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_vip_new));
                        rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#FEDA49"));
                        rtvLevel.setText("VIP");
                        break;
                }
            }

            if (TextUtils.isEmpty(userInfo.getVipInvalidDt())) {
                tvVipInvalidDt.setVisibility(View.GONE);
            } else {
                tvVipInvalidDt.setVisibility(View.VISIBLE);
                tvVipInvalidDt.setText(String.format("%s到期", userInfo.getVipInvalidDt()));
            }
            if (!TextUtils.isEmpty(userInfo.getTotal_settle_fee())) {
                tvTotalSettleFee.setText(String.format("累计收益：%s", userInfo.getTotal_settle_fee()));
            }
            if (!TextUtils.isEmpty(userInfo.getInviate_num())) {
                tvInviateNum.setText(String.format("粉丝人数：%s", userInfo.getInviate_num()));
            }
            if (!TextUtils.isEmpty(userInfo.getPics())) {
                ImageLoader.loadImage(context, userInfo.getPics(), ivPics);
            }

            // Applies threshold data only when a profile exists, since the price bar also needs
            // the user's balance.
            if (vipMarks != null) {
                if (vipMarks.getInvateUnit() != null) {
                    // Six invite units fill the bar. For example, an invite unit of 10 gives a max
                    // of 60, and 25 invites shows 25/60人 with progress 25.
                    int maxInvate = vipMarks.getInvateUnit() * 6;
                    pbInvateNum.setMax(maxInvate);
                    tvInvateUnit.setText(String.format("每邀请%d个直属粉丝可获得1个月VIP，最多累计6个月", vipMarks.getInvateUnit()));
                    if (vipMarks.getInvateNum() != null) {
                        tvInvateNum.setText(String.format("%d/%d人", vipMarks.getInvateNum(), maxInvate));
                        pbInvateNum.setProgress(vipMarks.getInvateNum());
                    }
                }
                if (!TextUtils.isEmpty(userInfo.getBalance())
                        && !TextUtils.isEmpty(vipMarks.getPrice())) {
                    // Parses both strings as doubles and truncates them to ints for the bar and
                    // the label: a balance of 35.8 and a price of 99 give max 99, progress 35 and
                    // 35/99元.
                    double balance = Double.parseDouble(userInfo.getBalance());
                    double price = Double.parseDouble(vipMarks.getPrice());
                    pbPrice.setMax((int) price);
                    pbPrice.setProgress((int) balance);
                    tvPrice.setText(String.format("%s/%s元", (int) balance, (int) price));
                }
            }
        }
    }

    private void loadMoreGoods() {
        // While a refresh is pending, the load-more spinner stops at once, so no page gets
        // appended to a list that is about to be cleared.
        if (isRefresh) {
            refreshLayout1.finishLoadMore();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Puts the page index from the last response into the request map for the presenter.
        map.put("pageIndex", "" + pageIndex);
        ((HomeRecommendPresenter) presenter).loadHomeRecommends(map);
    }

    private void refreshGoods() {
        // Set before the request so onHomeRecommendLoaded replaces the list instead of appending
        // to it.
        isRefresh = true;
        // The empty map carries no pageIndex, so a refresh asks for goods without a page
        // parameter; the same map also goes to the thresholds request.
        HashMap<String, String> map = new HashMap<>();
        ((HomeRecommendPresenter) presenter).loadHomeRecommends(map);
        vipMarksPresenter.loadVipMarks(map);
        // Redraws at once with cached thresholds; onVipMarksLoaded redraws again when fresh ones
        // arrive.
        updateUserInfo();
    }
    @OnClick({R.id.rtv_free_to_update})
    public void OnclickView(View view) {
        // Drops rapid repeat taps here as well as in the binding's debouncing listener.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rtv_free_to_update:
                // Scrolls the page to half the header's measured height, e.g. a 600px header
                // scrolls to y 300; before layout the height is 0 and the page does not move.
                int h = llTopHeader.getHeight();
                scView.scrollTo(0,h / 2);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // In this listener, onLoadMore runs on load-more and onRefresh runs on refresh.
        refreshLayout1.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshGoods();
            }
        });

        tvNowUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick()) {
                    return;
                }

                // An upgrade dialog needs a positive count of upgrade chances and a WeChat
                // nickname. Without the nickname, the user is asked to set one first; with no
                // chances, a toast is shown instead.
                if (userInfo != null && userInfo.getVip_upgrade() != null && userInfo.getVip_upgrade() > 0) {
                    if (userInfo.getWechatNick() != null && !TextUtils.isEmpty(userInfo.getWechatNick())) {
                        showUpdateVipDialog(userInfo.getVip_upgrade());
                    } else {
                        showSetWeChatIdDialog();
                    }
                } else {
                    ToastBuilder.make(context, "当前没有升级机会，快去邀请好友吧！", Toast.LENGTH_SHORT, 0)
                            .show();
                }
            }
        });

        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Routes to the configured link only when the config was loaded and its src is
                // non-empty.
                if (svipMore != null && !TextUtils.isEmpty(svipMore.getSrc())) {
                    AppUtils.routeUrl(context, svipMore.getSrc());
                }
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Indexing goodsList by position works because the adapter holds this same list.
                Material goods = goodsList.get(position);
                Intent intent = new Intent();
                // Passes the item id as a string, whatever its type in Material.
                intent.putExtra(GoodsDetailActivity.itemIdKey, "" + goods.getItem_id());
                intent.setClass(context, GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

        rtvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                openActivity(VIPExchangeActivity.class);
            }
        });

        rtvInviateFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                openActivity(ShareFriendActivity.class);
            }
        });

        scView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Computes the scroll fraction of the header: scrollY 100 over a 400px header
                // gives 0.25, and once past the header the value exceeds 1 and is clamped. A
                // header height of 0 gives Infinity or NaN, and both fail the test below, so they
                // fall through to full opacity.
                float alpha = (Math.abs(scrollY)) * 1.0f / rlTopHeader.getHeight();
                if (alpha <= 1) {
                    updateTopAlpha(alpha);
                } else {
                    updateTopAlpha(1f);
                }
            }
        });
    }

    public void showUpdateVipDialog(int month) {
        // Passes the month count of the upgrade to the dialog as its content text.
        String msg = month + "";
        DialogModel dialogModel = new DialogModel();
        dialogModel.setContent(msg);
        updateVipDialog = new UpdateVipDialog(context, dialogModel);
        updateVipDialog.show();
    }

    private void showSetWeChatIdDialog() {
        DialogModel dialogModel = new DialogModel();
        setWeChatIdDialog = new SetWeChatIdDialog(context, dialogModel);
        setWeChatIdDialog.show();
    }

    protected HomeRecommendPresenter newPresenter() {
        return new HomeRecommendPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and load-more indicators, since either gesture may have started
        // the request that just ended.
        refreshLayout1.finishRefresh();
        refreshLayout1.finishLoadMore();
    }

    @Override
    public void onHomeRecommendLoaded(HomeRecommendResp resp) {
        if (resp != null && resp.getCode() != null && resp.getCode() == 0) {
            if (resp.getData() != null) {
                pageIndex = resp.getData().getPageIndex();
                // A returned page index of 0 means there are no more pages, so load-more is turned
                // off, while this response's records are still added below.
                if (pageIndex == 0) {
                    refreshLayout1.finishLoadMoreWithNoMoreData();
                }
                // On refresh, the old items are dropped before the new page is added; on
                // load-more, the page is appended.
                if (isRefresh) {
                    goodsList.clear();
                }
                if (resp.getData().getRecord() != null) {
                    goodsList.addAll(resp.getData().getRecord());
                }
            } else {
                refreshLayout1.finishLoadMoreWithNoMoreData();
            }
        }
        // Cleared even for failed or null responses, so load-more is never left blocked; the
        // adapter is notified in every case.
        isRefresh = false;
        goodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onVipMarksLoaded(VipMarksResp home) {
        // On failure, vipMarks keeps its previous value, but the profile is redrawn either way.
        if (home != null && home.getCode() != null && home.getCode() == 0) {
            if (home.getData() != null) {
                vipMarks = home.getData();
            }
        }
        updateUserInfo();
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.log("OrdinaryFragment");
        if (intent == null) {
            return;
        }

        // A null action throws here; only base_info_update triggers a full refresh of goods,
        // thresholds and profile.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "base_info_update":
                refreshGoods();
                break;
        }
    }

    private void updateTopAlpha(float alpha){
        // The toolbar and status strip share one color, so they fade together.
        toolbar.setBackgroundColor(getAlphaColor(alpha));
        topView.setBackgroundColor(getAlphaColor(alpha));
    }
    public int getAlphaColor(float alpha){
        // Scales the alpha fraction to 0–255 over a fixed dark gray: 0.25 gives (int)63.75, which
        // is 63.
        return Color.argb((int)(alpha*255),42,42,42);
    }
}
