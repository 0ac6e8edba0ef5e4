/*
 * The request issued is dataManager.bindWechatNick with the caller's params, and a CommonResp
 * result is passed unchecked to onCommonLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonSecondListener;

import java.util.Map;

/**
 * Presenter that sends one submit-info request and routes its result to the view; dataManager and
 * subscribe2 come from BasePresenter.
 */
public class SubmitInfoPresenter extends BasePresenter<CommonSecondListener> {

    public SubmitInfoPresenter(CommonSecondListener view) {
        super(view);
    }

    /**
     * hideLoading is called from both the error-message and finished callbacks. On an error the
     * message text is only logged and the view gets no response object, so it cannot read the
     * failure reason from here.
     */
    public void submit(Map<String, String> params) {
        subscribe2(dataManager.bindWechatNick(params),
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
