/*
 * Sends the caller's params through dataManager.receiveVip and hands the VipReceiveResp to
 * onVipReceiveLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.VipReceiveResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.VipReceiveListener;

import java.util.Map;

public class VipReceivePresenter extends BasePresenter<VipReceiveListener> {

    public VipReceivePresenter(VipReceiveListener view) {
        super(view);
    }

    /**
     * The response is forwarded as received, so the view decides whether it succeeded. An error
     * message is only logged and hides loading, leaving the view without a response object.
     */
    public void receiveVip(Map<String, String> params) {
        subscribe2(dataManager.receiveVip(params),
                new CallbackObserver<VipReceiveResp>() {
                    @Override
                    protected void onResult(VipReceiveResp data) {
                        view.onVipReceiveLoaded(data);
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
