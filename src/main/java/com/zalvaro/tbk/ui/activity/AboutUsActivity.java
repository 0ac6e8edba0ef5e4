/*
 * Shows the app version and, only when StartInfoManager holds a non-empty update URL, an update
 * row whose click copies that URL through ClipboardUtils2. initView builds the title bar with a
 * back icon that finishes the screen. createProgressHud fills the version label and sets the row's
 * visibility. A CategoryPresenter is created as the presenter, and showLoading and hideLoading do
 * nothing.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.presenter.CategoryPresenter;
import com.zalvaro.tbk.ui.view.ActionListener;
import com.zalvaro.tbk.ui.widget.TitleBar;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.ClipboardUtils2;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity<CategoryPresenter> implements ActionListener {

    /**
     * These fields are package-private because AboutUsActivity_ViewBinding assigns them directly,
     * so making them private would break that class.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.rtv_update_version)
    View rtvUpdateVersion;

    @Override
    public void initView() {
        super.initView();
        // This call only sets up the status bar against the toolbar.
        applyImmersionBar();

        TitleBar titleBar = new TitleBar(toolbar);
        titleBar.setTitle(R.string.title_about_us);
        titleBar.setLeftIcon(R.drawable.icon_back, view -> onBackClick(view));
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    //状态栏字体颜色自定义
    private void applyImmersionBar() {
        com.gyf.barlibrary.ImmersionBar.with((Activity) context)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // For example, a version name of 1.2.3 is shown as "V 1.2.3".
        tvVersion.setText(String.format("V %s", AppUtils.getVersionName()));
        // When the URL is empty or null the row is set to GONE rather than INVISIBLE, so it takes
        // no layout space.
        if (!TextUtils.isEmpty(StartInfoManager.getInstance().getUpdateUrl())) {
            rtvUpdateVersion.setVisibility(View.VISIBLE);
        } else {
            rtvUpdateVersion.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rtv_update_version})
    public void OnclickView(View view) {
        // Clicks that ClickUtils judges too quick are dropped before anything is copied.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.rtv_update_version) {
            // The URL is read from StartInfoManager again at click time, not cached from
            // createProgressHud.
            ClipboardUtils2.copyText(StartInfoManager.getInstance().getUpdateUrl(), context, true);
        }
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

}
