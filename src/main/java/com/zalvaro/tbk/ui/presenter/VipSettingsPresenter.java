/*
 * Issues two requests for a VipSettsListener view. loadVipSettings calls vipSettings and delivers
 * a VipSettsResp to onVipSettsLoaded; saveVipSettings calls exchangeVip and delivers a CommonResp
 * to onCommonLoaded. The two are separate subscriptions, so nothing here reloads settings after a
 * save, and a caller wanting fresh values must call loadVipSettings itself.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.VipSettsResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.VipSettsListener;

import java.util.Map;

public class VipSettingsPresenter extends BasePresenter<VipSettsListener> {

    public VipSettingsPresenter(VipSettsListener view) {
        super(view);
    }

    public void saveVipSettings(Map<String, String> params) {
        subscribe2(dataManager.exchangeVip(params),
                new CallbackObserver<CommonResp>() {
                    @Override
                    protected void onResult(CommonResp data) {
                        view.onCommonLoaded(data);
                    }

                    // On an error message only the log and hideLoading run; no response object
                    // reaches the view.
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

    /**
     * Its results arrive through onVipSettsLoaded, a different callback from the one
     * saveVipSettings uses, so the view can tell the two answers apart.
     */
    public void loadVipSettings(Map<String, String> params) {
        subscribe2(dataManager.vipSettings(params),
                new CallbackObserver<VipSettsResp>() {
                    @Override
                    protected void onResult(VipSettsResp data) {
                        view.onVipSettsLoaded(data);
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
