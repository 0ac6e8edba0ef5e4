package com.zalvaro.tbk.observer;

/**
 * 请求回调：onResult 收到解析后的响应，onMessage 收到请求错误，onFinished 在请求结束时调用
 */
public abstract class CallbackObserver<T> extends BaseObserver<T> {

    @Override
    public void onNext(T t) {
        // Every parsed response arrives here, also when its code is not 0 (a refusal); the
        // presenter or the view reads the code and message.
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // Network and parse errors: the message first, then onFinished, so hideLoading may run
        // twice.
        onMessage(e.getMessage());
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    /**
     * 返回数据
     */
    protected abstract void onResult(T result);

    /**
     * 错误信息
     */
    protected abstract void onMessage(String message);

    /**
     * 请求结束
     */
    protected abstract void onFinished();
}
