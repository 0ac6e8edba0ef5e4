package com.zalvaro.tbk.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 订阅时保存 Disposable，BasePresenter.subscribe2 把它加入管理器，页面销毁时统一取消
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // Called during subscribe, before subscribe2 reads the field.
        disposable = d;
    }
}
