/*
 * Sends one request, tbkAuthUrl, with caller-supplied params and passes the CommonResp to the
 * view's onCommonLoaded. On an error message it logs the text and hides loading, and the finished
 * callback hides loading as well.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonThirdListener;

import java.util.Map;

public class BindPresenter extends BasePresenter<CommonThirdListener> {

    public BindPresenter(CommonThirdListener view) {
        super(view);
    }

    public void submit(Map<String, String> params) {
        subscribe2(dataManager.tbkAuthUrl(params),
                new CallbackObserver<CommonResp>() {
                    @Override
                    protected void onResult(CommonResp data) {
                        view.onCommonLoaded(data);
                    }

                    // When this path runs, the view gets no response object, only the hideLoading
                    // call.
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
