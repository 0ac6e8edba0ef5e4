/*
 * Sends two account-binding requests for a view and hands each response to it. bindAccount issues
 * sendAlipayBindCode and reports through onCommonLoaded, while unbindAccount issues
 * confirmAlipayBind and reports through onCommonUpdated. Both answer with CommonResp, so the view
 * can tell them apart only by which callback fires. The request plumbing, dataManager and the view
 * field come from BasePresenter through subscribe2.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonSixthListener;

import java.util.Map;

public class AccountPresenter extends BasePresenter<CommonSixthListener> {

    public AccountPresenter(CommonSixthListener view) {
        super(view);
    }

    public void bindAccount(Map<String, String> params) {
        subscribe2(dataManager.sendAlipayBindCode(params),
                new CallbackObserver<CommonResp>() {
                    @Override
                    protected void onResult(CommonResp data) {
                        view.onCommonLoaded(data);
                    }

                    // An error message is written only to the log; the view is told to hide
                    // loading but receives no response object.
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
     * Issues confirmAlipayBind with the caller's params; a result lands in onCommonUpdated rather
     * than onCommonLoaded.
     */
    public void unbindAccount(Map<String, String> params) {
        subscribe2(dataManager.confirmAlipayBind(params),
                new CallbackObserver<CommonResp>() {
                    @Override
                    protected void onResult(CommonResp data) {
                        view.onCommonUpdated(data);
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
