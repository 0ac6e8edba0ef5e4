/*
 * Fetches a HomeRecommendResp through dataManager.homeRecommendNormal for a HomeRecommendListener.
 * The caller's map is passed through unchanged. An anonymous CallbackObserver, subscribed via the
 * inherited subscribe2, either delivers the result or logs the error and hides loading.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HomeRecommendListener;

import java.util.Map;

public class HomeRecommendPresenter extends BasePresenter<HomeRecommendListener>{

    public HomeRecommendPresenter( HomeRecommendListener view) {
        super(view);
    }

    /**
     * Uses homeRecommendNormal, unlike HomePresenter.loadHomeRecommendsSection, which calls
     * homeRecommend. Both end in onHomeRecommendLoaded.
     */
    public void loadHomeRecommends(Map<String, String> maps) {
        subscribe2(dataManager.homeRecommendNormal(maps),
                new CallbackObserver<HomeRecommendResp>() {
                    @Override protected void onResult(HomeRecommendResp result) {
                        view.onHomeRecommendLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // Only the log sees errorMsg; the view is told nothing beyond hideLoading.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
