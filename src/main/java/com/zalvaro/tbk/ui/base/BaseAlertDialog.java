/*
 * Base for untitled alert dialogs: onCreate sets the layout, creates the presenter, binds views
 * and sizes the window to 320dp with a transparent background before running initView, initData
 * and initListener. dismiss detaches and clears the presenter, and onStart recreates it when the
 * dialog is shown again.
 */
package com.zalvaro.tbk.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalvaro.core.util.DensityUtils;

/**
 * 无标题的弹出框
 */
public abstract class BaseAlertDialog<T extends BasePresenter> extends AlertDialog {

    protected Context context;
    /**
     * Null when the single-argument constructor is used.
     */
    protected View.OnClickListener clickListener;
    protected T presenter;

    protected BaseAlertDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    protected BaseAlertDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        presenter = createPresenter();

        //ButterKnife绑定
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // A fixed 320dp width, e.g. 960px at density 3, whatever the screen size.
        wlp.width = DensityUtils.dp2px(context, 320);
        window.setAttributes(wlp);
        // Clearing this flag lets fields in the custom layout bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //清除输入法相关标志位
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景透明

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first show onCreate has already made the presenter; this only rebuilds it after
        // dismiss has cleared it.
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling after detach makes onStart create a fresh presenter on the next show.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract T createPresenter();


    /**
     * 布局layoutId
     */
    protected abstract int getLayoutId();

}
