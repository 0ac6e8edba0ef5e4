/*
 * Sends two kinds of login-code request through dataManager, each subscribed with subscribe2 and a
 * CallbackObserver. Both log the error message and hide the view's loading state on error, and
 * hide it again on finish; they differ only in the endpoint and in the view callback that receives
 * the CommonResp.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonNinthListener;

import java.util.Map;

public class ProductPresenter extends BasePresenter<CommonNinthListener> {

    public ProductPresenter(CommonNinthListener view) {
        super(view);
    }

    /**
     * The mobile result goes to onCommonLoaded, letting the view tell it apart from the WeChat
     * result.
     */
    public void sendMobileLoginCode(Map<String, String> parmas) {
        subscribe2(dataManager.sendMobileLoginCode(parmas), new CallbackObserver<CommonResp>() {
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

    /**
     * The WeChat result goes to onCommonUpdated instead.
     */
    public void sendWechatLoginCode(Map<String, String> parmas) {
        subscribe2(dataManager.sendWechatLoginCode(parmas), new CallbackObserver<CommonResp>() {
            @Override
            protected void onResult(CommonResp resp) {
                view.onCommonUpdated(resp);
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
