/*
 * Loads push records and sends a savePush request through dataManager, each subscribed with
 * subscribe2 and a CallbackObserver that logs error messages and hides the view's loading state on
 * error and on finish.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.PushsResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.PushsListener;

import java.util.Map;

public class PushPresenter extends BasePresenter<PushsListener> {

    public PushPresenter(PushsListener view) {
        super(view);
    }

    /**
     * The parmas map goes to dataManager.pushs and the PushsResp reply goes to onPushsLoaded.
     */
    public void loadPushes(Map<String, String> parmas) {
        subscribe2(dataManager.pushs(parmas), new CallbackObserver<PushsResp>() {
            @Override
            protected void onResult(PushsResp resp) {
                view.onPushsLoaded(resp);
            }

            @Override
            protected void onMessage(String errorMsg) {
                Logger.log("errorMsg == " + errorMsg);
                view.hideLoading();
            }

            @Override
            protected void onFinished() {
                view.hideLoading();
            }
        });
    }

    /**
     * Posts parmas through savePush; its CommonResp reply goes to onCommonLoaded.
     */
    public void loadPushStatus(Map<String, String> parmas) {
        subscribe2(dataManager.savePush(parmas), new CallbackObserver<CommonResp>() {
            @Override
            protected void onResult(CommonResp resp) {
                view.onCommonLoaded(resp);
            }

            @Override
            protected void onMessage(String errorMsg) {
                Logger.log("errorMsg == " + errorMsg);
                view.hideLoading();
            }

            @Override
            protected void onFinished() {
                view.hideLoading();
            }
        });
    }

}
