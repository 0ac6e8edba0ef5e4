/*
 * Loads recommendations by calling dataManager.homeRecommendVip with the caller's params and
 * passing the HomeRecommendResp to onHomeRecommendLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HomeRecommendSecondListener;

import java.util.Map;

public class HomeRecommendPresenter2 extends BasePresenter<HomeRecommendSecondListener> {

    public HomeRecommendPresenter2(HomeRecommendSecondListener view) {
        super(view);
    }

    /**
     * The response is forwarded unchecked. On an error message only the log and hideLoading run,
     * and the finished callback also calls hideLoading, so the indicator is cleared on either
     * path.
     */
    public void loadRecommend(Map<String, String> params) {
        subscribe2(dataManager.homeRecommendVip(params),
                new CallbackObserver<HomeRecommendResp>() {
                    @Override
                    protected void onResult(HomeRecommendResp data) {
                        view.onHomeRecommendLoaded(data);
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
