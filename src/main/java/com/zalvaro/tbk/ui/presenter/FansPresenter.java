package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.FansListener;

import java.util.Map;

/**
 * Loads fans and forwards the response to a FansListener.
 */
public class FansPresenter extends BasePresenter<FansListener>{

    public FansPresenter(FansListener view) {
        super(view);
    }

    /**
     * The parameters in maps go to dataManager.searchFans unchanged.
     */
    public void loadFans(Map<String, String> maps) {
        subscribe2(dataManager.searchFans(maps),
                new CallbackObserver<FansResp>() {
                    @Override protected void onResult(FansResp result) {
                        view.onFansLoaded(result);
                    }

                    // The error text is only logged; the view just hides loading.
                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    // This can follow onMessage, so hideLoading may run twice.
                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
