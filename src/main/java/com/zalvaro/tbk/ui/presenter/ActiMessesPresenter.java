/*
 * Fetches an ActiMessesResp through dataManager.pushActivities and passes it to an
 * ActiMessesListener. This mirrors ActiMessesListPresenter: same response type and same view
 * callback name, but a different dataManager call and listener type. Errors are logged, and
 * loading is hidden on both the message and finished paths.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActiMessesListener;

import java.util.Map;

public class ActiMessesPresenter extends BasePresenter<ActiMessesListener>{

    public ActiMessesPresenter(ActiMessesListener view) {
        super(view);
    }

    /**
     * The caller's map goes to pushActivities untouched. The view learns of a result only through
     * onActiMessesLoaded.
     */
    public void loadActiMesses(Map<String, String> maps) {
        subscribe2(dataManager.pushActivities(maps),
                new CallbackObserver<ActiMessesResp>() {
                    @Override protected void onResult(ActiMessesResp result) {
                        view.onActiMessesLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
