/*
 * Sends the caller's params through dataManager.vipMarks and passes the VipMarksResp to
 * onVipMarksLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.VipMarksListener;

import java.util.Map;

public class VipMarksPresenter extends BasePresenter<VipMarksListener> {

    public VipMarksPresenter(VipMarksListener view) {
        super(view);
    }

    /**
     * No check on the response is made here. A failed call gives the view only hideLoading, with
     * the message text sent to the log, and the finished callback also hides loading.
     */
    public void loadVipMarks(Map<String, String> params) {
        subscribe2(dataManager.vipMarks(params),
                new CallbackObserver<VipMarksResp>() {
                    @Override
                    protected void onResult(VipMarksResp data) {
                        view.onVipMarksLoaded(data);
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
