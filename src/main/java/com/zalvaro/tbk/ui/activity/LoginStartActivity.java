/*
 * Login entry screen offering WeChat authorization and, when the audit status matches this app
 * version, mobile login. A WeChat tap asks UMShareAPI for platform info, and authListener stores
 * the openid and access_token and posts them through the CommonRequestPresenter. onCommonLoaded
 * branches on the reply code. Code 0 stores the app token and loads user info through a separate
 * UserInfoPresenter, whose onBaseInfoLoaded closes the screen. Code 1 opens mobile binding or the
 * invite-code screen, and code 2 shows the server message. A child screen that returns
 * resultCodeLogin also closes this one.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.core.util.ViewUtils;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.model.entity.SAuditStatus;
import com.zalvaro.tbk.model.entity.SRegisterChannel;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.CommonRequestPresenter;
import com.zalvaro.tbk.ui.presenter.UserInfoPresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.ui.view.CommonEighthListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginStartActivity extends BaseActivity implements BaseInfoListener, CommonEighthListener {

  /**
   * Only resultCodeLogin is checked when results come back; every other result is forwarded to
   * UMShareAPI.
   */
  public static int requestCodeLogin = 1001;
  public static int requestCodeWechat = 1002;
  public static int requestCodeBind = 1002;
  public static int resultCodeLogin = 2001;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rl_login_mobile)
  View rlLoginMobile;

  /**
   * Created in initData and used by onCommonLoaded, so a login reply must not arrive before
   * initData.
   */
  private UserInfoPresenter loginPresenter;


  // 授权的openId
  private String openId = "";
  /**
   * Filled in authListener.onComplete together with openId; both go into the WeChat login request.
   */
  private String accessToken = "";
  private UMShareAPI shareApi;


  @Override
  protected BasePresenter createPresenter() {
    // The factory returns a CommonRequestPresenter, which is what requestWechatLogin casts
    // presenter back to.
    return createLoginPresenter();
  }


  @Override
  public void initData() {
    super.initData();
    // A separate presenter, used here only to load the user info once a token is stored.
    this.loginPresenter = new UserInfoPresenter(this);
    // Cached instance used for getPlatformInfo; the config and result forwarding call
    // UMShareAPI.get again.
    shareApi = UMShareAPI.get(this);
  }

  protected CommonRequestPresenter createLoginPresenter() {
    return new CommonRequestPresenter(this);
  }

  @Override
  public void initView() {
    super.initView();
    applyImmersionBar();

    TitleBar toolbarHelper = new TitleBar(toolbar);
    // Makes the toolbar background transparent and sets no title.
    toolbarHelper.getToolbar().setBackgroundColor(Color.TRANSPARENT);
    toolbarHelper.setLeftIcon(R.drawable.icon_back, e -> onBackClicked(e));
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void applyImmersionBar() {
    ImmersionBar.with((Activity) context)
            .titleBar(toolbar)
            .init();
  }

  @Override
  public void createProgressHud() {
    super.createProgressHud();
    SAuditStatus status = StartInfoManager.getInstance().getAuditStatus();
    // Mobile login shows only when a status exists, isAudit is true and its version equals this
    // app's version name; any other case gives INVISIBLE, which keeps the row's layout space.
    if (status != null && status.isAudit() && AppUtils.getVersionName().equals(status.getVersion())) {
      rlLoginMobile.setVisibility(View.VISIBLE);
    } else {
      rlLoginMobile.setVisibility(View.INVISIBLE);
    }
  }

  @OnClick({R.id.rl_login_mobile, R.id.rl_login_wechat})
  public void OnclickView(View view) {
    // Taps that ClickUtils.isFastClick rejects are dropped, on top of the binding's own
    // debouncing.
    if (ClickUtils.isFastClick()) {
      return;
    }

    switch (view.getId()) {
      case R.id.rl_login_wechat:

        // The share config is applied before the platform info request so that request uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        break;
      case R.id.rl_login_mobile:
        gotoMobileLogin();
        break;
    }
  }

  private void requestWechatLogin() {
    // Values come from authListener.onComplete and may be null if WeChat lacked those keys; the
    // reply arrives in onCommonLoaded.
    Map<String, String> map = new HashMap<>();
    map.put("openid", openId);
    map.put("access_token", accessToken);
    ((CommonRequestPresenter) presenter).requestCommon(map);
  }

  @Override
  public void onCommonLoaded(CommonResp resp) {
    // A missing response or code is ignored, so the user stays here with no message.
    if (resp == null || resp.getCode() == null) {
      return;
    }

    switch (resp.getCode()) {
      case 0:
        // 已有用户信息
        if (resp.getData() == null) {
          return;
        }
        // On code 0 the data is the app token string, stored under app_token before loadUserInfo
        // runs.
        PrefsHelper.putString("app_token", (String)resp.getData());
        loginPresenter.loadUserInfo();
        break;
      case 1:
        // 未有用户信息，需要绑定手机号码
        openId = (String)resp.getData();
        SRegisterChannel registerChannel = StartInfoManager.getInstance().getRegisterChannel();
        // A hidden channel goes straight to mobile binding with the channel's data as invite id;
        // otherwise the invite-code screen comes first.
        if (registerChannel.isHidden()) {
          gotoMobileBind(registerChannel.getData());
        } else {
          // 跳转邀请码界面
          gotoInviteCode();
        }
        break;
      case 2:
        // 提示服务端返回的信息
        ToastBuilder.make(context, resp.getMessage(), Toast.LENGTH_SHORT, 0).show();
        break;
    }
  }

  private void gotoInviteCode() {
    Intent intent = new Intent();
    intent.putExtra(SendCodeActivity.openidKey, openId);
    // Both WeChat follow-up screens get fromType "2" together with the openid, while plain mobile
    // login passes neither.
    intent.putExtra(SendCodeActivity.fromTypeKey, "2");
    intent.setClass(context, MobileInviteCodeActivity.class);
    startActivityForResult(intent, requestCodeLogin);
  }

  private void gotoMobileBind(String inviteId) {
    Intent intent = new Intent();
    intent.putExtra(SendCodeActivity.openidKey, openId);
    // Appending "" turns a null invite id into the string "null" rather than leaving the extra
    // out.
    intent.putExtra(SendCodeActivity.inviteIdKey, inviteId + "");
    intent.putExtra(SendCodeActivity.fromTypeKey, "2");
    intent.setClass(context, MobileActivity.class);
    startActivityForResult(intent, requestCodeLogin);
  }

  private void gotoMobileLogin() {
    Intent intent = new Intent();
    intent.setClass(context, MobileActivity.class);
    startActivityForResult(intent, requestCodeLogin);
  }

  @Override
  public void onBaseInfoLoaded(BaseInfoResp baseInfoResp) {
    // Reached after loadUserInfo finishes; the loaded info is not used here, and the screen just
    // closes.
    finish();
  }

  /**
   * Only onComplete acts, so a failed or cancelled authorization leaves the screen unchanged.
   */
  UMAuthListener authListener = new UMAuthListener() {
    /**
     * @desc 授权开始的回调
     * @param platform 平台名称
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * @desc 授权成功的回调
     * @param platform 平台名称
     * @param action 行为序号
     * @param data 用户资料返回
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      if (data == null) {
        return;
      }

      // Missing keys give null values, which are still sent in the login request.
      openId = data.get("openid");
      accessToken = data.get("access_token");
      Logger.log("data: " + data.keySet());
      Logger.log("openid: " + data.get("openid"));
      Logger.log("昵称: " + data.get("name"));
      Logger.log("头像: " + data.get("iconurl"));
      Logger.log("性别: " + data.get("gender"));

      requestWechatLogin();
    }

    /**
     * @desc 授权失败的回调
     * @param platform 平台名称
     * @param action 行为序号
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    /**
     * @desc 授权取消的回调
     * @param platform 平台名称
     * @param action 行为序号
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A resultCodeLogin from any child is passed up and closes this screen; other results go to
    // UMShareAPI, which needs them to finish the WeChat authorization.
    if (resultCode == resultCodeLogin) {
      setResult(resultCodeLogin);
      finish();
    }else {
      UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login_start;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Hides the keyboard after a 100 ms delay each time the screen comes back, e.g. on return from
    // mobile login.
    ViewUtils.hideKeyboard(this, 100L);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }
}
