/*
 * Turns setUserVisibleHint and view creation into a one-time lazyLoad and visibility callbacks.
 * Whichever happens second of view creation and becoming visible fires lazyLoad, then
 * onVisibilityChanged reports each later visibility change. Example: in a pager, the current tab's
 * hint is true before its view exists, so onViewCreated loads it; a neighbour's view is made while
 * hidden, so the later true hint loads it. onDestroy resets the flags.
 */
package com.zalvaro.tbk.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 1、onResume、onPause只能管理activity对应的fragment，而单个fragment是通过setUserVisibleHint来设置
 * 2、setUserVisibleHint方法可能会早于生命周期调用。
 * <p>
 * 因此用这种方式处理lazy事件和可见事件
 */
public abstract class BaseLazyFragment extends Fragment {

    private final static String TAG = "g";
    /**
     * Mirrors the last value passed to onVisibilityChanged.
     */
    private boolean isVisible;
    /**
     * True until lazyLoad has run once; reset to true in onDestroy.
     */
    private boolean isFirstLoad = true;
    private boolean cacheView = true;
    private View rootView;


    /**
     * 该方法即是是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored; onViewCreated reads the hint
        // itself instead.
        if (null == rootView) {
            return;
        }

        /**
         * 同样可使用isAdded()做判断；但是log中是否对用户可见方法回调早于onViewCreated，rootView未初始化，
         * 直接执行lazyLoad会crash；所以这里不使用isAdded，进行下rootView是否为null的判断
         */
        if (isFirstLoad && isVisibleToUser) {
            // The flag is cleared after the call, so lazyLoad runs once even if the hint toggles.
            lazyLoad();
            isFirstLoad = false;
        }

        if (isVisibleToUser) {
            isVisible = true;
            //当前fragment可见
            onVisibilityChanged(isVisible);
        } else {
            isVisible = false;
            //当前fragment不可见或者隐藏
            onVisibilityChanged(isVisible);
        }
    }

    /**
     * 该方法表示view的创建回调
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first onViewCreated stores the view and checks visibility.
        if (null == rootView) {
            rootView = view;
            //当前fragment正在前方可见
            if (getUserVisibleHint()) {
                if (isFirstLoad) {
                    lazyLoad();
                    isFirstLoad = false;
                }
                // Visibility is reported only when the fragment is already visible; a hidden
                // fragment waits for setUserVisibleHint.
                onVisibilityChanged(true);
                isVisible = true;
            }
        }
        // While cacheView is true, the parent receives the stored first view rather than the one
        // just created.
        super.onViewCreated(cacheView ? rootView : view, savedInstanceState);
    }

    /**
     * 设置一些基本信息的初始化
     */
    private void resetState() {
        // Lets a later creation of this instance load again.
        isFirstLoad = true;
        cacheView = true;
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * 懒加载方法 重写方法来实现逻辑
     */
    protected void lazyLoad() {

    }

    /**
     * 当前fragment可视状态发生变化
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }
}
