/*
 * Loads activity data for a TbkActivityListener through two requests that both return
 * TbkActivityResp. loadActivity calls tbkAppActivity and reports through onTbkActivityLoaded,
 * while loadActivityList calls tbkActivity and reports through onTbkActivityUpdated, so the
 * callback is what separates the two answers. In each one, error messages are logged, and both the
 * message path and the finished path hide the loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.TbkActivityResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.TbkActivityListener;

import java.util.Map;

public class ActivityPresenter extends BasePresenter<TbkActivityListener> {

    public ActivityPresenter(TbkActivityListener view) {
        super(view);
    }

    public void loadActivity(Map<String, String> params) {
        subscribe2(dataManager.tbkAppActivity(params),
                new CallbackObserver<TbkActivityResp>() {
                    @Override
                    protected void onResult(TbkActivityResp data) {
                        view.onTbkActivityLoaded(data);
                    }

                    // No response object reaches the view on this path, and the message text goes
                    // only to the log.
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
     * Handled the same way as loadActivity; only the request and the view callback differ.
     */
    public void loadActivityList(Map<String, String> params) {
        subscribe2(dataManager.tbkActivity(params),
                new CallbackObserver<TbkActivityResp>() {
                    @Override
                    protected void onResult(TbkActivityResp data) {
                        view.onTbkActivityUpdated(data);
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
