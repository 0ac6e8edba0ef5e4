/*
 * Base for dialogs pinned to the bottom of the screen: onCreate sets the layout, binds views, then
 * makes the window full width, content height and bottom-aligned, with the BottomInAndOutStyle
 * animation and a transparent background, before running initView, initData and initListener. It
 * has no presenter.
 */
package com.zalvaro.tbk.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalvaro.tbk.R;

/**
 * 基础底部弹框
 */
public abstract class BaseBottomDialog extends android.support.v7.app.AlertDialog {

    protected Context context;
    protected View.OnClickListener clickListener;

    protected BaseBottomDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        //ButterKnife绑定
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Writes back the attributes unchanged; the layout settings below take effect only at the
        // second setAttributes.
        window.setAttributes(wlp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //清除输入法相关标志位
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景透明
        // Full width, content height and bottom gravity give the sheet shape; the animation style
        // drives entry and exit.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.BottomInAndOutStyle;
        wlp.gravity = Gravity.BOTTOM;

        // Applies the modified width, height, gravity and animation to the window.
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        initView();
        initData();
        initListener();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 布局layoutId
     */
    protected abstract int getLayoutId();

}
