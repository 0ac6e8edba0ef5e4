/*
 * Serves a FansSecondListener view with two fan lists from separate endpoints. loadFans uses
 * dataManager.directFans and reports through onFansLoaded, while loadFansSummary uses
 * dataManager.indirectFans and reports through onFansUpdated. Both replies parse into FansResp, so
 * the view tells them apart only by which callback fires. Errors in either are logged and hide the
 * loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.FansSecondListener;

import java.util.Map;

public class FansPresenter2 extends BasePresenter<FansSecondListener> {

    public FansPresenter2(FansSecondListener view) {
        super(view);
    }

    /**
     * 粉丝
     */
    public void loadFans(Map<String, String> params) {
        subscribe2(dataManager.directFans(params), new CallbackObserver<FansResp>() {
            @Override
            protected void onResult(FansResp result) {
                view.onFansLoaded(result);
            }

            @Override
            protected void onMessage(String message) {
                Logger.error("errorMsg == " + message);

                view.hideLoading();
            }

            @Override
            protected void onFinished() {
                view.hideLoading();
            }
        });
    }

    /**
     * 粉丝数据总览
     */
    public void loadFansSummary(Map<String, String> params) {
        // The request goes to dataManager.indirectFans, and its reply arrives through
        // onFansUpdated rather than onFansLoaded.
        subscribe2(dataManager.indirectFans(params), new CallbackObserver<FansResp>() {
            @Override
            protected void onResult(FansResp result) {
                view.onFansUpdated(result);
            }

            @Override
            protected void onMessage(String message) {
                Logger.error("errorMsg == " + message);

                view.hideLoading();
            }

            @Override
            protected void onFinished() {
                view.hideLoading();
            }
        });
    }

}
