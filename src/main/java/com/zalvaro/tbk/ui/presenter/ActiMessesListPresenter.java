/*
 * Fetches an ActiMessesResp through dataManager.pushMessages and hands it to an
 * ActiMessesSecondListener view. The one method passes the caller's map to the request. It
 * subscribes an anonymous CallbackObserver through the inherited subscribe2. That observer either
 * delivers the result to the view or clears the view's loading state.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActiMessesSecondListener;

import java.util.Map;

public class ActiMessesListPresenter extends BasePresenter<ActiMessesSecondListener>{

    public ActiMessesListPresenter(ActiMessesSecondListener view) {
        super(view);
    }

    /**
     * maps reaches pushMessages exactly as given, with no keys added here. The view's hideLoading
     * is called from both onMessage and onFinished, so whichever of them runs clears the
     * indicator.
     */
    public void loadActiMessesList(Map<String, String> maps) {
        subscribe2(dataManager.pushMessages(maps),
                new CallbackObserver<ActiMessesResp>() {
                    @Override protected void onResult(ActiMessesResp result) {
                        view.onActiMessesLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // The error text is only logged; the view never receives it.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
