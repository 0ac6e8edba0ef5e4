/*
 * Main tabbed screen. createProgressHud adds home, business school only when a school URL is set,
 * VIP, moments and mine. initListener keeps logged-out users out of the VIP and mine tabs and
 * shows the middle icon only on VIP. On each resume, new clipboard text goes to the
 * TpwdConvertPresenter, and the reply opens a goods dialog or a plain-content dialog. A second
 * back press within 2 seconds closes the activity through a self-sent exit intent.
 */
package com.zalvaro.tbk.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvaro.core.util.Logger;
import com.zalvaro.core.uikit.mainnavigatetabbar.MainNavigateTabBar;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.model.entity.SBusinessSchool;
import com.zalvaro.tbk.model.response.TbkTpwdConvertResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.dialog.ClipboardContentDialog;
import com.zalvaro.tbk.ui.dialog.ClipboardGoodsDialog;
import com.zalvaro.tbk.ui.fragment.BusinessFragment;
import com.zalvaro.tbk.ui.fragment.HomeFragment;
import com.zalvaro.tbk.ui.fragment.MineFragment;
import com.zalvaro.tbk.ui.fragment.MomentsFragment;
import com.zalvaro.tbk.ui.fragment.VipTabFragment;
import com.zalvaro.tbk.ui.presenter.TpwdConvertPresenter;
import com.zalvaro.tbk.ui.view.TbkTpwdConvertListener;
import com.zalvaro.tbk.uitil.ClickUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends BaseActivity implements TbkTpwdConvertListener {

  @BindView(R.id.mainTabBar)
  public MainNavigateTabBar mNavigateTabBar;
  /**
   * Image over the middle of the tab bar, shown only while the VIP tab is selected.
   */
  @BindView(R.id.tab_middle_icon)
  public ImageView tabMiddleIcon;

  @Override
  public void createProgressHud() {
    super.createProgressHud();
    // app main interface
    mNavigateTabBar.setSelectedTabTextColor(ClickUtils.getColor(R.color.text_color_normal));
    mNavigateTabBar.setTabTextColor(Color.parseColor("#777777"));
    // Home is always added first, so index 0 in onUpdateReceived selects it.
    mNavigateTabBar.addTab(new HomeFragment(),
            new MainNavigateTabBar.TabParam(R.mipmap.comui_tab_home,
                    R.mipmap.comui_tab_home_selected, "首页"));

    // 如果商学院的url存在，就显示商学院的tab
    SBusinessSchool schoolUrl = StartInfoManager.getInstance().getBusinessSchool();
    // The school tab is added only for a non-empty src, which the fragment gets as url_key;
    // without it every later tab sits one index lower.
    if (schoolUrl != null && !TextUtils.isEmpty(schoolUrl.getSrc())) {
      BusinessFragment businessFragment = new BusinessFragment();
      Bundle bundle = new Bundle();
      bundle.putString("url_key", schoolUrl.getSrc());
      businessFragment.setArguments(bundle);
      mNavigateTabBar.addTab(businessFragment,
              new MainNavigateTabBar.TabParam(R.mipmap.comui_tab_ibm,
                      R.mipmap.comui_tab_ibm_selected, "商学院"));
    }

    mNavigateTabBar.addTab(new VipTabFragment(),
            new MainNavigateTabBar.TabParam(R.mipmap.comui_tab_vip,
                    R.mipmap.comui_tab_vip, "VIP"));
    mNavigateTabBar.addTab(new MomentsFragment(),
            new MainNavigateTabBar.TabParam(R.mipmap.comui_tab_moment,
                    R.mipmap.comui_tab_moment_selected, "分享圈"));
    mNavigateTabBar.addTab(new MineFragment(),
            new MainNavigateTabBar.TabParam(R.mipmap.comui_tab_mine,
                    R.mipmap.comui_tab_mine_selected, "我的"));
    // The middle icon uses the selected VIP image, while the VIP tab itself uses one image for
    // both states.
    tabMiddleIcon.setImageResource(R.mipmap.comui_tab_vip_selected);
  }

  @Override
  public void initListener() {
    super.initListener();
    mNavigateTabBar.setTabSelectListener(new MainNavigateTabBar.OnTabSelectListener() {
      @Override
      public void onTabSelected(MainNavigateTabBar.TabHolder tab) {
        switch (tab.tag) {
          case "VIP":
            // 选中 VIP 时显示中间图标
            tabMiddleIcon.setVisibility(View.VISIBLE);
            break;
          default:
            tabMiddleIcon.setVisibility(View.GONE);
            break;

        }
      }

      @Override
      public boolean shouldSelectTab(MainNavigateTabBar.TabHolder tab) {

        // Returning false keeps the current tab after requireLogin is called; tags other than VIP
        // and 我的 are always allowed.
        switch (tab.tag) {
          case "VIP":
            //如果用户没有登陆，并且需要登陆才可以看的界面
            if (!SessionManager.isLoggedIn()) {
              SessionManager.requireLogin(context);
              return false;
            } else {
              return true;

            }
          case "我的":
            if (!SessionManager.isLoggedIn()) {
              SessionManager.requireLogin(context);
              return false;
            } else {
              return true;
            }
        }
        return true;
      }
    });

  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first back-key event is handled here; repeats from a held key go to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      handleBackPress();

      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  private long mExitTime = 0;

  // 两次按返回键的间隔不超过 2 秒时退出
  public void handleBackPress() {
    long nowTime = System.currentTimeMillis();
    Logger.log("nowTime" + nowTime);
    Logger.log("mExitTime" + mExitTime);
    // mExitTime starts at 0, so the first press always shows the toast; e.g. presses 1500 ms apart
    // exit, while 2500 ms apart show the toast again.
    long delTimes = nowTime - mExitTime;
    Logger.log("delTimes == " + delTimes);
    if (delTimes > 2000) {
      Toast.makeText(context, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
      mExitTime = System.currentTimeMillis();
    } else {

      // The exit flag is read in onNewIntent, which is only called when this launch reuses the
      // running instance.
      Intent intent = new Intent(this, MainActivity.class);
      intent.putExtra("exit", true);
      startActivity(intent);
    }


  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent != null && intent.getBooleanExtra("exit", false)) finish();

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected BasePresenter createPresenter() {
    return new TpwdConvertPresenter(this);
  }

  /**
   * Last clipboard text sent for conversion, also shown when conversion fails; the same text is
   * not sent again on later resumes.
   */
  private String clipText;

  @Override
  protected void onResume() {
    super.onResume();
    // 回到前台时解析剪贴板：淘口令商品或搜索内容
    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    String text;
    // The first clip item is coerced to text and trimmed; an empty result or a repeat of clipText
    // skips the request.
    if (cm.hasPrimaryClip() && !TextUtils.isEmpty(text = String.valueOf(cm.getPrimaryClip().getItemAt(0).coerceToText(context)).trim()) && !text.equals(clipText)) {
      clipText = text;
      Map<String, String> params = new HashMap<>();
      params.put("pwd", clipText);
      ((TpwdConvertPresenter) presenter).convertTpwd(params);
    }
  }

  @Override
  public void onTbkTpwdConverted(TbkTpwdConvertResp resp) {
    // Only code 0 with data shows the goods dialog; a null response, another code or missing data
    // shows the raw clipboard text instead.
    if (resp != null && resp.getCode() != null && resp.getCode() == 0 && resp.getData() != null) {
      new ClipboardGoodsDialog(context, resp.getData()).show();
    } else {
      new ClipboardContentDialog(context, clipText).show();
    }
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }


  @Override
  public void onUpdateReceived(Intent intent) {
    super.onUpdateReceived(intent);
    Logger.log("MainFragment");
    if (intent == null) {
      return;
    }
    // requireNonNull throws for an update intent without an action; go_home_update selects the
    // home tab, and other actions are ignored.
    String action = Objects.requireNonNull(intent.getAction());
    switch (action) {
      case "go_home_update":
        // 切换到首页
        mNavigateTabBar.setCurrentSelectedTab(0);
        break;
    }
  }
}
