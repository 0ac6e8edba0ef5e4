/*
 * Sends the caller's params through dataManager.updateUserNick and forwards the CommonResp to
 * onCommonLoaded. Errors are logged and hide the loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonFifthListener;

import java.util.Map;

public class FeedbackPresenter extends BasePresenter<CommonFifthListener> {

    public FeedbackPresenter(CommonFifthListener view) {
        super(view);
    }

    /**
     * No field of the response is inspected here, so the view must read its code to tell success
     * from failure. A failed call yields only a log line and hideLoading.
     */
    public void submit(Map<String, String> params) {
        subscribe2(dataManager.updateUserNick(params),
                new CallbackObserver<CommonResp>() {
                    @Override
                    protected void onResult(CommonResp data) {
                        view.onCommonLoaded(data);
                    }

                    @Override
                    protected void onMessage(String message) {
                        Logger.log("errorMsg == " + message);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }
}
