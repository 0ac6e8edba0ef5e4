/*
 * Sends one request through dataManager.authWechatLogin and hands the CommonResp to a
 * CommonEighthListener view unchanged; an error message is logged and hides the loading indicator,
 * which onFinished also hides.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonEighthListener;

import java.util.Map;

public class CommonRequestPresenter extends BasePresenter<CommonEighthListener> {

    public CommonRequestPresenter(CommonEighthListener view) {
        super(view);
    }

    /**
     * 请求通用接口
     */
    public void requestCommon(Map<String, String> params) {
        // The params map goes to the request as given; nothing is added to it and nothing in the
        // reply is read here.
        subscribe2(dataManager.authWechatLogin(params), new CallbackObserver<CommonResp>() {
            @Override
            protected void onResult(CommonResp result) {
                view.onCommonLoaded(result);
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
