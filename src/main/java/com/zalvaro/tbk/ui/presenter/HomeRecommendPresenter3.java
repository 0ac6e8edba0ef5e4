/*
 * The caller's params go to dataManager.favorites, the HomeRecommendResp goes to
 * onHomeRecommendLoaded, and an error message is logged before the loading indicator is hidden.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HomeRecommendThirdListener;

import java.util.Map;

/**
 * Loads the favorites (home recommend shape) and passes the response through unchanged.
 */
public class HomeRecommendPresenter3 extends BasePresenter<HomeRecommendThirdListener> {

    public HomeRecommendPresenter3(HomeRecommendThirdListener view) {
        super(view);
    }

    /**
     * 首页推荐
     */
    public void loadHomeRecommend(Map<String, String> params) {
        subscribe2(dataManager.favorites(params), new CallbackObserver<HomeRecommendResp>() {
            @Override
            protected void onResult(HomeRecommendResp result) {
                // No code or null check happens here, so every parsed reply reaches the view.
                view.onHomeRecommendLoaded(result);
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
