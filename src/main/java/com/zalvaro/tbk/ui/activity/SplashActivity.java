/*
 * Launch screen with no layout of its own: it sends the stored Umeng token to ConfigPresenter, and
 * when the request finishes it routes to WelcomeActivity or MainActivity and closes itself.
 * onResume and onPause bracket this screen for Umeng analytics.
 */
package com.zalvaro.tbk.ui.activity;

import android.content.Intent;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.ConfigPresenter;
import com.zalvaro.tbk.ui.view.RefreshListener;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity implements RefreshListener {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected ConfigPresenter buildPresenter() {
        return new ConfigPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData() {
        super.initData();
        Map<String, String> parameters = new HashMap<>();
        // An empty string is sent when no token is stored.
        parameters.put("umeng_token", PrefsHelper.getString("umeng_token", ""));
        ((ConfigPresenter) presenter).loadConfig(parameters);
    }

    /**
     * Go to the target activity
     */
    private void navigateTo(Class toActivity) {
        Intent intent = new Intent(this, toActivity);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and drops activities
        // above it; finish then removes the splash, so Back never returns to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 是否进入导航页
     */
    @Override
    public void onRefresh() {
        // A missing preference reads as 0, so a fresh install with any positive version code opens
        // WelcomeActivity; stored 3 against current 4 also opens it, while equal codes open
        // MainActivity.
        int preVersionCode = PrefsHelper.getInt("pre_version_code", 0);
        int curVersionCode = AppUtils.getVersionCode();

        Logger.log("preVersionCode == " + preVersionCode);
        Logger.log("curVersionCode == " + curVersionCode);

        if (curVersionCode > preVersionCode) {
            navigateTo(WelcomeActivity.class);
        } else {
            navigateTo(MainActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟开启统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟停止统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideLoading() {

    }
}
