/*
 * Runs the dataManager.createTpwd request for a TbkTpwdCreateListener view and forwards the
 * TbkTpwdCreateResp unchanged.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.TbkTpwdCreateResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.TbkTpwdCreateListener;

import java.util.Map;

public class TpwdCreatePresenter extends BasePresenter<TbkTpwdCreateListener> {

    public TpwdCreatePresenter(TbkTpwdCreateListener view) {
        super(view);
    }

    /**
     * 创建新淘口令
     */
    public void createTpwd(Map<String, String> params) {
        // No result check is made, so every parsed reply arrives at onTbkTpwdCreated. An error
        // message is logged and hides the loading indicator, which onFinished also hides.
        subscribe2(dataManager.createTpwd(params), new CallbackObserver<TbkTpwdCreateResp>() {
            @Override
            protected void onResult(TbkTpwdCreateResp result) {
                view.onTbkTpwdCreated(result);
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
