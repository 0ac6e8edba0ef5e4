/*
 * Fetches cash detail data by sending the caller's params through dataManager.cashDetail and
 * handing the CashDetailResp to onCashDetailLoaded. Errors are logged rather than forwarded as
 * data.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CashDetailListener;

import java.util.Map;

public class CashDetailPresenter extends BasePresenter<CashDetailListener> {

    public CashDetailPresenter(CashDetailListener view) {
        super(view);
    }

    /**
     * hideLoading is wired to both the message callback and the finished callback, so whichever of
     * them CallbackObserver invokes clears the loading state.
     */
    public void loadCashDetail(Map<String, String> params) {
        subscribe2(dataManager.cashDetail(params),
                new CallbackObserver<CashDetailResp>() {
                    @Override
                    protected void onResult(CashDetailResp data) {
                        view.onCashDetailLoaded(data);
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
