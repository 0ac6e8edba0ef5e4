/*
 * Requests dataManager.records with the caller's map for an RCItemListener and hands the
 * RCItemResp to onRCItemLoaded. An anonymous CallbackObserver, subscribed through the inherited
 * subscribe2, delivers the result. Otherwise it logs the error, and it hides loading on both the
 * error and finished paths.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.RCItemListener;

import java.util.Map;

public class RCItemPresenter extends BasePresenter<RCItemListener>{

    public RCItemPresenter(RCItemListener view) {
        super(view);
    }

    /**
     * The parameters in maps go to dataManager.records unchanged.
     */
    public void loadRCItems(Map<String, String> maps) {
        subscribe2(dataManager.records(maps),
                new CallbackObserver<RCItemResp>() {
                    // The response reaches the view unchanged; nothing is filtered or cached here.
                    @Override protected void onResult(RCItemResp result) {
                        view.onRCItemLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // The error text goes to the log alone; the view just hides its loading
                        // state.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
