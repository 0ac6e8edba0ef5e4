/*
 * Loads one fan's detail for a FansDetailListener view by passing the caller's params to
 * dataManager.fansDetail and forwarding the FansDetailResp unchanged; errors are only logged and
 * end the loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.FansDetailResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.FansDetailListener;

import java.util.Map;

public class FansDetailPresenter extends BasePresenter<FansDetailListener> {

    public FansDetailPresenter(FansDetailListener view) {
        super(view);
    }


    /**
     * 粉丝详情
     */
    public void loadFansDetail(Map<String, String> params) {
        // hideLoading can be reached from both onMessage and onFinished for one request.
        subscribe2(dataManager.fansDetail(params), new CallbackObserver<FansDetailResp>() {
            @Override
            protected void onResult(FansDetailResp result) {
                view.onFansDetailLoaded(result);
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
