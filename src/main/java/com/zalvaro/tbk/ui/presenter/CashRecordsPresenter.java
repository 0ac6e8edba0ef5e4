/*
 * Loads cash records: the caller's params go to dataManager.cashRecords, and the CashRecordsResp
 * is handed to onCashRecordsLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CashRecordsResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CashRecordsListener;

import java.util.Map;

public class CashRecordsPresenter extends BasePresenter<CashRecordsListener> {

    public CashRecordsPresenter(CashRecordsListener view) {
        super(view);
    }

    /**
     * The response is forwarded as is, with no code or null check, so the view decides what an
     * empty or failed result means. Error messages are logged and only trigger hideLoading.
     */
    public void loadCashRecords(Map<String, String> params) {
        subscribe2(dataManager.cashRecords(params),
                new CallbackObserver<CashRecordsResp>() {
                    @Override
                    protected void onResult(CashRecordsResp data) {
                        view.onCashRecordsLoaded(data);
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
