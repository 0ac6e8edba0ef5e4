/*
 * Hosts a VipTabFragment in R.id.container, with BrandPresenter as its presenter and empty loading
 * hooks.
 */
package com.zalvaro.tbk.ui.activity;

import android.os.Bundle;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.presenter.BrandPresenter;
import com.zalvaro.tbk.ui.view.ActionListenerExt;
import com.zalvaro.tbk.ui.fragment.VipTabFragment;

/**
 * 我的VIP。
 */
public class MyVIPActivity extends BaseActivity implements ActionListenerExt {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected BrandPresenter newPresenter() {
        return new BrandPresenter(this);
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();

        // A new fragment is created on every call. It is given a bundle with SHOW_BACK_KEY set to
        // true and passed, with R.id.container, into the chain started by getSupportFragmentManager().
        VipTabFragment fragment = new VipTabFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(VipTabFragment.SHOW_BACK_KEY, true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }
}
