/*
 * Submits a cash request by passing the caller's params to dataManager.withdrawCash and forwarding
 * the CommonResp to onCommonLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonSeventhListener;

import java.util.Map;

public class CashPresenter extends BasePresenter<CommonSeventhListener> {

    public CashPresenter(CommonSeventhListener view) {
        super(view);
    }

    /**
     * params go to the request as given, and this method adds nothing to them. The returned
     * CommonResp is forwarded without checking its code, so judging success is left to the view.
     */
    public void submitCash(Map<String, String> params) {
        subscribe2(dataManager.withdrawCash(params),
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
