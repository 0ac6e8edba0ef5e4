/*
 * Base presenter holding a nullable view and the shared ApiService. subscribe2 runs a request on
 * the io scheduler, delivers on the main thread and keeps the observer's disposable in a
 * composite. detachView clears the view and disposes every tracked subscription.
 */
package com.zalvaro.tbk.ui.base;

import android.annotation.SuppressLint;

import com.zalvaro.tbk.api.ApiService;
import com.zalvaro.tbk.api.AppComponent;
import com.zalvaro.tbk.observer.BaseObserver;

import io.reactivex.Observable;

/**
 * Presenter基类
 */

public abstract class BasePresenter<V> {

    /**
     * Null before attachView and after detachView, so callbacks must check it.
     */
    protected V view;

    /**
     * 默认数据请求接口
     */
    protected ApiService dataManager = AppComponent.getInstance().getApiService();

    /**
     * RxJava 管理器
     */
    private io.reactivex.disposables.CompositeDisposable disposables;


    public BasePresenter() {

    }

    /**
     * Presenter基类
     *
     * @param view View的基类
     */
    public BasePresenter(V view) {
        attachView(view);
    }

    /**
     * 绑定view
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 解绑
     * 页面destroy时会调用
     */
    public void detachView() {
        // The view is cleared before subscriptions are disposed.
        this.view = null;
        disposeSubscriptions();
    }


    /**
     * 关联 rxjava
     */
    @SuppressLint({"CheckResult"})
    public void subscribe2(Observable observable, BaseObserver observer) {

        // Presenters that never subscribe keep this null.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        try {
            // Work runs on the io scheduler and results arrive on the Android main thread.
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once detachView has disposed the composite, add disposes each newly added disposable at
        // once.
        disposables.add(observer.disposable);
    }


    /**
     * 取消所有订阅
     */
    private void disposeSubscriptions() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
