package com.zalvaro.tbk.ui.base;

/**
 * Contract for views that can show and hide a loading indicator.
 */
public interface  LoadingView {

    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 隐藏Loading
     */
    void hideLoading();

}
