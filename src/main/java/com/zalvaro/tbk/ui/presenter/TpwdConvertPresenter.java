/*
 * Runs the dataManager.convertTpwd request for a TbkTpwdConvertListener view and forwards the
 * TbkTpwdConvertResp unchanged.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.TbkTpwdConvertResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.TbkTpwdConvertListener;

import java.util.Map;

public class TpwdConvertPresenter extends BasePresenter<TbkTpwdConvertListener> {

    public TpwdConvertPresenter(TbkTpwdConvertListener view) {
        super(view);
    }

    /**
     * 转换淘口令
     */
    public void convertTpwd(Map<String, String> params) {
        // No result check is made, so every parsed reply arrives at onTbkTpwdConverted. An error
        // message is logged and hides the loading indicator, which onFinished also hides.
        subscribe2(dataManager.convertTpwd(params), new CallbackObserver<TbkTpwdConvertResp>() {
            @Override
            protected void onResult(TbkTpwdConvertResp result) {
                view.onTbkTpwdConverted(result);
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
