package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HairRecommendsListener;

import java.util.Map;

/**
 * Loads hair recommendations and forwards the response to a HairRecommendsListener.
 */
public class HairRecommendsPresenter extends BasePresenter<HairRecommendsListener>{

    public HairRecommendsPresenter(HairRecommendsListener view) {
        super(view);
    }

    /**
     * The parameters in maps go to dataManager.microPublicitys unchanged.
     */
    public void loadHairRecommends(Map<String, String> maps) {
        subscribe2(dataManager.microPublicitys(maps),
                new CallbackObserver<HairRecommendsResp>() {
                    @Override protected void onResult(HairRecommendsResp result) {
                        view.onHairRecommendsLoaded(result);
                    }

                    // The error text is only logged; the view is told only to hide loading.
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
