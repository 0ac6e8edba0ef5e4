/*
 * A settings screen that takes the menu rows from MineMenuPresenter, fills them from the locally
 * stored profile, and routes row taps to dialogs, other screens, WeChat binding or cache clearing.
 * refreshMenu is the only place the rows are rebuilt; it runs at start, after clearing the cache,
 * on a base_info_update broadcast and when user info is loaded. WeChat binding goes from the tap
 * through the share SDK's authorization into bindWeChat and MinePresenter, and a successful
 * onCommonLoaded then reloads user info through UserInfoPresenter. A footer holds the logout
 * button, and pull-down refresh ends at once without loading anything.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.core.util.ViewUtils;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.BaseInfo;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.ui.adapter.SettingAdapter;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.dialog.InfoDialog;
import com.zalvaro.tbk.ui.dialog.SetWeChatIdDialog;
import com.zalvaro.tbk.ui.dialog.UpdateNickDialog;
import com.zalvaro.tbk.ui.dialog.UpdateSexDialog;
import com.zalvaro.tbk.ui.presenter.MineMenuPresenter;
import com.zalvaro.tbk.ui.presenter.MinePresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.ActionListenerBase;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CashDetailBannerListener;
import com.zalvaro.tbk.ui.widget.SpaceItemDecoration;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.CacheUtil;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SettingActivity extends BaseActivity implements ActionListenerBase, BaseInfoListener, CashDetailBannerListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    //adapter上的list
    private List<CommonModel> items = new ArrayList<>();
    private SettingAdapter adapter;
    private View footerView;
    private View logoutView;
    /**
     * Kept as a field so onClearCacheConfirm can dismiss the same dialog that called it.
     */
    InfoDialog infoDialog;
    /**
     * Read from the local repository in refreshMenu, and null when no record matches the stored
     * phone. The WeChat row's click reads it too.
     */
    private BaseInfo baseInfo;
    /**
     * These sit beside the base presenter: bindPresenter sends the WeChat binding and
     * baseInfoPresenter reloads user info. Both are created in initData.
     */
    private MinePresenter bindPresenter;
    private UserInfoPresenter baseInfoPresenter;

    private UMShareAPI shareApi;
    private SetWeChatIdDialog weChatIdDialog;
    private UpdateNickDialog nickDialog;
    private UpdateSexDialog sexDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar();
        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_setting);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClicked(view));

    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        bindPresenter = new MinePresenter(this);
        baseInfoPresenter = new UserInfoPresenter(this);
        // shareApi is obtained once here and reused by the WeChat row's click.
        shareApi = UMShareAPI.get(context);
        // refreshMenu ends with adapter.notifyDataSetChanged, so createProgressHud must already
        // have built the adapter when this runs.
        refreshMenu();
    }

    private void refreshMenu() {
        // The rows are rebuilt from the presenter on every call, so statuses and subtitles set by
        // an earlier call do not carry over.
        items.clear();
        items.addAll(((MineMenuPresenter) presenter).buildMenuItems(context));
        //拿信息
        baseInfo = RepositoryFactory.getBaseInfoRepository().findByPhone(PrefsHelper.getString("app_phone", ""));
        // baseInfo is looked up by the phone stored under app_phone; when nothing is found, every
        // row keeps the presenter's defaults.
        if (baseInfo != null) {
            if (!TextUtils.isEmpty(baseInfo.getPics())) {
                // Rows are addressed by fixed positions (1 picture, 2 nickname, 3 gender, 5 WeChat
                // binding, 6 WeChat nickname, 7 Alipay), so buildMenuItems must return at least
                // eight items in this order.
                items.get(1).setUrl(baseInfo.getPics());
            }
            //名字
            if (!TextUtils.isEmpty(baseInfo.getNickname())) {
                items.get(2).setSubTitle(baseInfo.getNickname());
            }

            //性别
            if (!TextUtils.isEmpty(baseInfo.getGender())) {
                String gender;
                // Gender "1" shows 男 and "2" shows 女; any other non-empty value shows 未填写. An
                // empty gender leaves the row's default subtitle.
                switch (baseInfo.getGender()) {
                    case "1":
                        gender = "男";
                        break;
                    case "2":
                        gender = "女";
                        break;
                    default:
                        gender = "未填写";
                        break;
                }
                items.get(3).setSubTitle(gender);
            }
            //微信绑定
            if (!TextUtils.isEmpty(baseInfo.getWechatBind())) {
                String status;
                CommonModel model = items.get(5);
                // Status is reset to false first, so only the value "1" marks the row as bound;
                // for example "0" gives status false and 未绑定.
                model.setStatus(false);
                switch (baseInfo.getWechatBind()) {
                    case "1":
                        status = "已绑定";
                        model.setStatus(true);
                        break;
                    default:
                        status = "未绑定";
                        break;
                }
                model.setSubTitle(status);
            }

            //微信昵称
            if (TextUtils.isEmpty(baseInfo.getWechatNick())) {
                // Unlike the rows above, the WeChat nickname and Alipay rows are always
                // overwritten when baseInfo exists, and an empty field sets status false with a
                // not-set or unbound label.
                CommonModel model = items.get(6);
                model.setStatus(false);
                model.setSubTitle("未设置");
            } else {
                CommonModel model = items.get(6);
                model.setStatus(true);
                model.setSubTitle(baseInfo.getWechatNick());
            }

            //支付宝绑定
            if (TextUtils.isEmpty(baseInfo.getAlipayNo())) {
                CommonModel model = items.get(7);
                model.setStatus(false);
                model.setSubTitle("未绑定");
            } else {
                CommonModel model = items.get(7);
                model.setStatus(true);
                model.setSubTitle("已绑定");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // Load-more is turned off because the list is a fixed menu with no pages.
        refreshLayout.setEnableLoadMore(false);
        //开启一个布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.addItemDecoration(new SpaceItemDecoration(2));
        rv.setLayoutManager(manager);
        adapter = new SettingAdapter(items);
        rv.setAdapter(adapter);
        // The footer is inflated with a null parent. Its rtv_logout view gets a listener in
        // initListener, so this must run before that.
        footerView = getLayoutInflater().inflate(R.layout.view_footer_setting, null);
        logoutView = footerView.findViewById(R.id.rtv_logout);
        // Existing footers are removed first, so only one footer remains if this runs again.
        adapter.removeAllFooterView();
        adapter.addFooterView(footerView);
    }

    private void setStatusBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down only starts and ends the animation; the menu is not reloaded.
                refreshLayout.finishRefresh();
            }
        });
        logoutView.setOnClickListener( v -> {
                    // A true result from isFastClick drops the tap, here and in the row handler
                    // below.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    SessionManager.logout();
                    SessionManager.notifyGoHome();
                    finish();
                }
        );
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Taps are dispatched by each row's id string, not its position, so this works apart
            // from the fixed indexes used in refreshMenu; an id without a case does nothing.
            switch (items.get(position).getId()) {
                case "2"://修改昵称
                    showUpdateNickDialog();
                    break;
                case "3"://性别
                    showUpdateSexDialog();
                    break;
                case "7"://绑定微信
                    // The check uses baseInfo as refreshMenu last loaded it, so a null baseInfo or
                    // a value other than "1" starts authorization again.
                    if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getWechatBind()) && "1".equals(baseInfo.getWechatBind())) {
                        ToastBuilder.make(context, "微信已绑定,无需重复绑定!", Toast.LENGTH_SHORT, 0).showWarning();
                    } else {
                        UMShareConfig config = new UMShareConfig();
                        // The config asks for authorization when user info is fetched; the result
                        // arrives in authListener.
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(context).setShareConfig(config);
                        shareApi.getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, authListener);
                    }
                    break;
                case "8"://设置微信号-
                    showSetWeChatDialog();
                    break;
                case "9"://支付宝绑定--
                    openActivity(BindAliPayActivity.class);
                    break;
                case "11"://消息设置
                    openActivity(MsgSettingActivity.class);
                    break;

                case "12"://清除缓存

                    showClearCacheDialog();
                    break;
                case "13"://关于我们
                    openActivity(AboutUsActivity.class);
                    break;

            }
        });
    }

    private void showSetWeChatDialog() {
        DialogModel model = new DialogModel();
        weChatIdDialog = new SetWeChatIdDialog(context, model);
        weChatIdDialog.show();
    }

    private void showUpdateNickDialog() {
        DialogModel model = new DialogModel();
        nickDialog = new UpdateNickDialog(context, model);
        nickDialog.show();
    }

    private void showUpdateSexDialog() {
        DialogModel model = new DialogModel();
        sexDialog = new UpdateSexDialog(context, model);
        sexDialog.show();
    }

    public void showClearCacheDialog() {
        DialogModel model = new DialogModel();
        model.setLeftTitle(ClickUtils.getString(R.string.label_cancel));
        model.setContent("是否清除缓存！");
        model.setRightTitle(ClickUtils.getString(R.string.label_ok));
        // this::onClearCacheConfirm receives the clicked button view, and its id tells which
        // button it was.
        infoDialog = new InfoDialog(context, this::onClearCacheConfirm, model);
        infoDialog.show();
    }

    private void onClearCacheConfirm(View view) {

        switch (view.getId()) {
            case R.id.tv_left:
                infoDialog.dismiss();
                break;
            case R.id.tv_right:
                infoDialog.dismiss();
                // After clearing, refreshMenu rebuilds the rows from the presenter and the stored
                // profile.
                CacheUtil.clearAllCache(context);
                refreshMenu();
                break;
        }
    }

    /**
     * refreshMenu casts the base presenter to MineMenuPresenter, so whatever this returns is the
     * presenter it uses.
     */
    protected MineMenuPresenter newPresenter() {
        return new MineMenuPresenter(this);
    }

    @Override
    public void onUpdateReceived(Intent intent) {
        super.onUpdateReceived(intent);
        Logger.log("MineFragment");
        if (intent == null) {
            return;
        }

        // requireNonNull throws NullPointerException for an intent without an action. Only
        // base_info_update is handled.
        String action = Objects.requireNonNull(intent.getAction());
        switch (action) {
            case "base_info_update":
                //刷新个人信息
                refreshMenu();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each return to this screen asks ViewUtils to hide the soft keyboard before the
        // superclass resume runs.
        ViewUtils.hideKeyboard(this, 100L);
        super.onResume();
    }

    /**
     * Only onComplete does anything; start, error and cancel are ignored, so a failed or cancelled
     * authorization leaves the rows unchanged.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Both values are read from the platform's result map, and a missing key gives null,
            // which bindWeChat still puts into the request map.
            String openId = map.get("openid");
            String accessToken = map.get("access_token");
            bindWeChat(openId, accessToken);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    //微信认证绑定微信
    private void bindWeChat(String openId, String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("access_token", accessToken);
        bindPresenter.bindWechat(map);
    }

    private void reloadBaseInfo() {
        baseInfoPresenter.loadUserInfo();
    }

    @Override
    public void onCommonLoaded(CommonResp resp) {
        // A null response or code does nothing, and a nonzero code shows the server message as an
        // error toast. Code 0 calls reloadBaseInfo.
        if (resp != null && resp.getCode() != null) {
            if (resp.getCode() != 0) {
                ToastBuilder.make(context, resp.getMessage(), Toast.LENGTH_SHORT, 0).showError();
            } else {
                reloadBaseInfo();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The banner and cash-detail callbacks from the implemented listeners are left empty, and this
     * screen uses none of them.
     */
    @Override
    public void onPictBannerLoaded(PictBannerResp resp) {
    }

    @Override
    public void onPictBannerUpdated(PictBannerResp resp) {
    }

    @Override
    public void onBaseInfoLoaded(BaseInfoResp resp) {
        // The response itself is not read. refreshMenu re-reads the profile from the local
        // repository, so the rows show only what is already stored there.
        refreshMenu();
    }

    @Override
    public void onCashDetailLoaded(CashDetailResp resp) {

    }
}
