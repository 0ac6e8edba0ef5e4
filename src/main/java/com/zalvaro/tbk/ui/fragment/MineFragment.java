/*
 * Builds the profile screen: a user header read from the locally stored BaseInfo, income figures,
 * a fixed middle menu grid, a bottom grid that mixes fixed and server-supplied entries, and an
 * auto-playing banner. MinePresenter requests the banners, the app tools and the cash detail. A
 * second presenter, cashPresenter, requests user info. Results come back through listener
 * callbacks that refill the lists and views in place. Pull-to-refresh repeats all of these
 * requests, and a "base_info_update" broadcast re-reads the stored user and reloads the cash
 * detail. The adapters built in createProgressHud must exist before initData attaches its
 * listeners.
 */
package com.zalvaro.tbk.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CashDetail;
import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.ui.activity.AboutUsActivity;
import com.zalvaro.tbk.ui.activity.CashDetailActivity;
import com.zalvaro.tbk.ui.activity.CollectionsActivity;
import com.zalvaro.tbk.ui.activity.FansActivity;
import com.zalvaro.tbk.ui.activity.MyVIPActivity;
import com.zalvaro.tbk.ui.activity.OrdersActivity;
import com.zalvaro.tbk.ui.activity.RecordsActivity;
import com.zalvaro.tbk.ui.activity.SettingActivity;
import com.zalvaro.tbk.ui.activity.ShareFriendActivity;
import com.zalvaro.tbk.ui.adapter.BannerCornerViewHolder;
import com.zalvaro.tbk.ui.adapter.MineBottomGridAdapter;
import com.zalvaro.tbk.ui.adapter.MineGridAdapter;
import com.zalvaro.tbk.ui.base.BaseFragment;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.dialog.SetWeChatIdDialog;
import com.zalvaro.tbk.ui.presenter.MinePresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CashDetailBannerListener;
import com.zalvaro.tbk.ui.widget.indicator.LineIndicator;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.SpanBuilder;
import com.zalvaro.tbk.uitil.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MineFragment extends BaseFragment implements BaseInfoListener, CashDetailBannerListener {
    @BindView(R.id.riv_header)
    RImageView rivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_inviate_code)
    TextView tvInviateCode;
    @BindView(R.id.rtv_copy)
    TextView rtvCopy;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;
    @BindView(R.id.ll_update_vip)
    View llUpdateVip;
    @BindView(R.id.rtv_level)
    RTextView rtvLevel;
    @BindView(R.id.ll_invite)
    View llInvite;
    @BindView(R.id.tv_td_income)
    TextView tvTdIncome;
    @BindView(R.id.tv_tm_income)
    TextView tvTmIncome;
    @BindView(R.id.tv_yd_income)
    TextView tvYdIncome;
    @BindView(R.id.tv_ym_income)
    TextView tvYmIncome;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.rtv_wechat_bind)
    RTextView rtvWechatBind;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.banner_middle)
    public BannerViewPager<PictBanner, BannerCornerViewHolder> bannerMiddle;
    @BindView(R.id.ms_fa)
    NestedScrollView msFa;
    @BindView(R.id.tabbar_header)
    RelativeLayout tabbarHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_header_fa)
    LinearLayout llHeaderFa;
    /**
     * The last cash detail with code 0. refreshCashIncome reads from it.
     */
    private CashDetail cashDetail;
    private Point screenSize;
    /**
     * Replaced in createProgressHud by the presenter's list. onPictBannerUpdated later rebuilds it
     * in place.
     */
    private List<CommonModel> bottomItems = new ArrayList<>();
    private List<CommonModel> middleItems;
    private MineGridAdapter    middleAdapter;
    private MineBottomGridAdapter bottomAdapter;
    /**
     * Shared by the banner view and its page-click handler, so the click position indexes this
     * list.
     */
    private List<PictBanner> banners = new ArrayList<>();
    private SetWeChatIdDialog wechatDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void loadData() {
        loadData2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_mine;
    }

    protected MinePresenter newPresenter() {
        return (new MinePresenter(this));
    }

    @Override
    public void createProgressHud(View view) {
        super.createProgressHud(view);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvMiddle.setLayoutManager(layoutManager);
        // The middle click handler indexes this same list by position.
        middleItems = ((MinePresenter) presenter).getDefaultMenuItems();
        middleAdapter = new MineGridAdapter(middleItems);
        rvMiddle.setAdapter(middleAdapter);

        bottomItems = ((MinePresenter) presenter).getAboutMenuItems();
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 4);
        rvBottom.setLayoutManager(layoutManager2);
        bottomAdapter = new MineBottomGridAdapter(bottomItems);
        rvBottom.setAdapter(bottomAdapter);
        // Nested scrolling is switched off so that the bottom grid scrolls with the outer
        // NestedScrollView and not on its own.
        rvBottom.setHasFixedSize(true);
        rvBottom.setNestedScrollingEnabled(false);
        setupBanner();

        tvUpdateTip.setText(SpanBuilder.of("升级").append("超级会员").setForegroundColor(ClickUtils.getColor(R.color.text_color_mine_1)).setProportion(1.1f).append("购物最高返佣").append("90%").setForegroundColor(ClickUtils.getColor(R.color.text_color_mine_1)).setProportion(1.1f).build());
        // The underline flag is ORed in so the paint flags already set are kept.
        rtvCopy.setPaintFlags(rtvCopy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * A separate presenter for user info, created in initView alongside the base presenter.
     */
    private UserInfoPresenter cashPresenter;

    @Override
    public void initView() {
        super.initView();
        cashPresenter = new UserInfoPresenter(this);
        // Fills the header from local storage straight away, before any network response arrives.
        refreshUserInfo();
    }

    /**
     * Sends three MinePresenter requests, all with empty maps: banners, app tools, and (through
     * loadBanners) the cash detail.
     */
    private void loadData2() {
        HashMap<String, String> data = new HashMap<>();
        ((MinePresenter) presenter).loadBanners(data);
        ((MinePresenter) presenter).loadAppTools(data);
        loadBanners();
    }

    /**
     * Requests only the cash detail. The result arrives in onCashDetailLoaded.
     */
    private void loadBanners() {
        HashMap<String, String> data = new HashMap<>();
        ((MinePresenter) presenter).loadCashDetail(data);

    }

    private void refreshCash(){
        cashPresenter.loadUserInfo();
    }

    /**
     * The current user's stored record, or null if none matches the saved phone. The invite-code
     * copy action reads it.
     */
    private BaseInfo baseInfo;

    private void setupBanner() {
        LineIndicator lineIndicator2 = new LineIndicator(context);
        // The banner is created with the still-empty banners list. onPictBannerLoaded calls create
        // again once data arrives.
        bannerMiddle.setIndicatorView(lineIndicator2)
                .setIndicatorGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(3f))
                .setIndicatorGravity(0)
                .setHolderCreator(BannerCornerViewHolder::new)
                .setIndicatorHeight(com.zhpan.bannerview.utils.BannerUtils.dp2px(3f))
                .setIndicatorSliderWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(5f), com.zhpan.bannerview.utils.BannerUtils.dp2px(14f))
                .setIndicatorGap(com.zhpan.bannerview.utils.BannerUtils.dp2px(4f))
                .setIndicatorColor(Color.parseColor("#EAEAEA"), Color.parseColor("#AAAAAA"))
                .setAutoPlay(true)
                .create(banners);
    }

    @Override
    public void initData() {
        super.initData();
        msFa.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll distance as a fraction of the header's height. For example, with a 200 px
                // header and scrollY 50, this gives 0.25, which is doubled to 0.5.
                float percentage = (float) Math.abs(scrollY) / measureHeight(llHeaderFa);
                Logger.log("percentage == " + percentage);
                // Doubling the value makes the header fully opaque after the page scrolls half the
                // header's height.
                setHeaderAlpha(percentage * 2f);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            // pull to refresh
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads user info and all MinePresenter data. hideLoading then ends the refresh
                // spinner.
                refreshCash();
                loadData2();
            }
        });


        middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick())return;
                CommonModel c = middleItems.get(position);
                // Any id outside "1" to "4" does nothing.
                switch (c.getId()){
                    case "1": //1订单 2粉丝 3 收藏 4 浏览历史

                        openActivity(OrdersActivity.class);
                        break;
                    case "2":

                        openActivity(FansActivity.class);
                        break;
                    case "3":
                        openActivity(CollectionsActivity.class);
                        break;
                    case "4":
                        openActivity(RecordsActivity.class);
                        break;
                }
            }
        });

        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick())return;
                CommonModel c = bottomItems.get(position);
                // The two fixed titles open local screens. Every other entry, including the
                // server-added ones, is routed by its redirect URL.
                switch (c.getTitle()){
                    case "关于我们":

                        openActivity(AboutUsActivity.class);
                        break;
                    case "分享好友":
                        openActivity(ShareFriendActivity.class);
                        break;
                    default:
                        AppUtils.routeUrl(context, c.getRedictUrl());
                        break;
                }
            }
        });
        bannerMiddle.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                if (ClickUtils.isFastClick())return;
                PictBanner banner = banners.get(position);
                AppUtils.routeUrl(context, banner.getRedict_url());
            }
        });
    }

    private void setHeaderAlpha(float alpha) {
        // Only the background factor is capped at 1. For example, 1.4 becomes 1 for the
        // background, while the title receives 1.4 unchanged.
        llHeaderFa.setBackgroundColor(adjustAlpha(Color.parseColor("#7F41EA"), (alpha > 1f) ? 1f : alpha));
        tvTitle.setAlpha(alpha);
    }

    private int adjustAlpha(int color, float factor) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only the alpha channel is scaled. A six-digit color parses as opaque (alpha 255), so a
        // factor of 0.5 gives alpha 127.
        int alpha = (int) (Color.alpha(color) * factor);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only the refresh spinner exists on this screen, so there is no HUD or load-more to
        // finish.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onBaseInfoLoaded(BaseInfoResp response) {
        // The response body is ignored. The header is rebuilt from the stored record.
        refreshUserInfo();
    }

    @Override
    public void onPictBannerLoaded(PictBannerResp response) {
        // The list is cleared before the response is checked, so a failed response leaves the
        // banner empty. Passing the list to create again re-renders it.
        banners.clear();
        if (response != null && response.getCode() != null) {
            if (response.getCode() == 0 && response.getData() != null) {
                banners.addAll(response.getData());
            }
        }
        bannerMiddle.create(banners);
    }

    @Override
    public void onPictBannerUpdated(PictBannerResp response) {
        // Rebuilt from scratch on each call. The fixed items go in first, then server entry i is
        // inserted at index i + 1. For example, fixed [A, B] and server [x, y] give [A, x, y, B],
        // with x and y getting picId 2 and 3. The fixed list needs at least one item, otherwise
        // add(1, …) throws.
        bottomItems.clear();
        bottomItems.addAll(((MinePresenter) presenter).getAboutMenuItems());
        if (response != null && response.getCode() != null) {
            if (response.getCode() == 0 && response.getData() != null) {
                List<PictBanner> data = response.getData();
                for (int i = 0; i < data.size(); i++) {
                    PictBanner item = data.get(i);
                    CommonModel commonModel = new CommonModel();
                    commonModel.setPicId(i + 2);
                    commonModel.setTitle(item.getTitle());
                    commonModel.setUrl(item.getPict_url());
                    commonModel.setType(1);
                    commonModel.setRedictUrl(item.getRedict_url());
                    bottomItems.add(i + 1, commonModel);
                }
            }
        }
        bottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCashDetailLoaded(CashDetailResp response) {
        if (response != null && response.getCode() != null) {
            if (response.getCode() == 0) {
                // Data may be null here, in which case refreshCashIncome leaves the figures
                // untouched.
                cashDetail = response.getData();
                refreshCashIncome();
            }
        }
    }

    @Override
    public void onCommonLoaded(CommonResp response) {
        if (response != null && response.getCode() != null) {
           // A non-zero code shows the server's message as a toast. Code 0 reloads user info.
           if (response.getCode() != 0) {
               ToastBuilder.make(context, response.getMessage(), Toast.LENGTH_SHORT, 0).show();
           }else {
               refreshCash();
           }

        }
    }

    @OnClick({R.id.iv_setting,R.id.rtv_update, R.id.ll_update_vip, R.id.riv_header, R.id.rtv_copy, R.id.rtv_wechat_bind, R.id.ll_top_vip_info, R.id.tv_cash_more})
    public void OnclickView(View view) {
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.riv_header:
            // All four of these header and VIP views open the same VIP screen.
            case R.id.ll_top_vip_info:
            case R.id.ll_update_vip:
            case R.id.rtv_update:
                openActivity(MyVIPActivity.class);
                break;
            case R.id.iv_setting:
                openActivity(SettingActivity.class);
                Logger.log("iv_setting");
                break;
            case R.id.rtv_copy:
                // Copying happens only when a stored user has a non-empty invite code. Otherwise
                // the tap does nothing.
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getInviateCode())){
                    ClipboardUtils2.copyTextWithToast(baseInfo.getInviateCode(), context);
                }
                break;
            case R.id.rtv_wechat_bind:
                showWechatBindDialog();
                break;
            case R.id.tv_cash_more:
                Logger.log("tv_cash_more");
                openActivity(CashDetailActivity.class);
                break;
        }
    }

    private void showWechatBindDialog() {
        DialogModel model = new DialogModel();
        // A new dialog with an empty model is built on each tap. The field keeps only the latest
        // one.
        wechatDialog = new SetWeChatIdDialog(context, model);
        wechatDialog.show();
    }

    private void refreshUserInfo() {
        String phone = PrefsHelper.getString("app_phone", "");
        // The phone saved in preferences selects which stored user record is shown.
        baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(phone);
        if (baseInfo != null) {
            llInvite.setVisibility(View.VISIBLE);
            rtvLevel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(baseInfo.getPics())) {
                ImageLoader.loadImage(context, baseInfo.getPics(), rivHeader);
            } else {
                rivHeader.setImageResource(R.mipmap.ic_launcher);
            }
            if (!TextUtils.isEmpty(baseInfo.getInviateCode())){
                tvInviateCode.setText(baseInfo.getInviateCode());
                rtvCopy.setVisibility(View.VISIBLE);
            }else {
                rtvCopy.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(baseInfo.getNickname())) {
                tvNickname.setText(baseInfo.getNickname());
            } else {
                tvNickname.setText("未设置");
            }
            // isVip 0 shows the upgrade entry and the normal badge, and 1 hides the upgrade entry
            // and shows the VIP badge. A null or any other value leaves both as they were.
            if (baseInfo.getIsVip() != null) {
                switch (baseInfo.getIsVip()) {
                    case 0:
                        llUpdateVip.setVisibility(View.VISIBLE);
                        rtvLevel.setText("普通");
                        rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_user));
                        rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#99CEE1"));
                        break;
                    case 1:
                        llUpdateVip.setVisibility(View.GONE);
                        rtvLevel.getHelper().setIconNormal(ClickUtils.getDrawable(R.mipmap.icon_vip_new));
                        rtvLevel.getHelper().setBackgroundColorNormal(Color.parseColor("#FEDA49"));
                        rtvLevel.setText("VIP");
                        break;
                }
            }
            if (!TextUtils.isEmpty(baseInfo.getWechatNick())) {
                rtvWechatBind.setVisibility(View.GONE);
            } else {
                rtvWechatBind.setVisibility(View.VISIBLE);
            }

            // The total is written only when non-empty, so any earlier text otherwise stays.
            if (!TextUtils.isEmpty(baseInfo.getTotal_settle_fee())){
                tvAllIncome.setText(String.format("%s元", baseInfo.getTotal_settle_fee()));
            }

        } else {
            // With no stored user, the invite, level and WeChat-bind views are hidden.
            llInvite.setVisibility(View.GONE);
            rtvLevel.setVisibility(View.GONE);
            rtvWechatBind.setVisibility(View.GONE);
            tvNickname.setText("未设置");
        }
    }

    public int measureHeight(View view) {
        // Measuring with UNSPECIFIED in both directions gives the header's own desired height,
        // whatever its parent allows. This runs on every scroll event.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return view.getMeasuredHeight();
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.log( "MineFragment");
        if (intent == null)
            return;

        // requireNonNull throws if the intent carries no action. Only "base_info_update" is
        // handled.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "base_info_update":
                refreshUserInfo();
                loadBanners();
                break;
        }
    }

    private void refreshCashIncome() {
        // Each income text is updated only when non-empty. The four period getters must return
        // non-null objects, because getIncome is called on each of them.
        if (cashDetail != null){
            if (!TextUtils.isEmpty(cashDetail.getTd_cash().getIncome())){
                tvTdIncome.setText(cashDetail.getTd_cash().getIncome());
            }
            if (!TextUtils.isEmpty(cashDetail.getTm_cash().getIncome())){
                tvTmIncome.setText(cashDetail.getTm_cash().getIncome());
            }
            if (!TextUtils.isEmpty(cashDetail.getYd_cash().getIncome())){
                tvYdIncome.setText(cashDetail.getYd_cash().getIncome());
            }
            if (!TextUtils.isEmpty(cashDetail.getYm_cash().getIncome())){
                tvYmIncome.setText(cashDetail.getYm_cash().getIncome());
            }
        }
    }
}
