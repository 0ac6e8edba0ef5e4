/*
 * Requests dataManager.microDaren for an ItemChildCatSecondListener and passes the
 * ItemChildCatResp to onItemChildCatLoaded. Unlike most presenters here, its method takes no
 * arguments and sends an empty parameter map. On error it logs the message, and on both the error
 * and finished paths it hides the view's loading state.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ItemChildCatSecondListener;

import java.util.HashMap;
import java.util.Map;

public class ItemChildCatListPresenter extends BasePresenter<ItemChildCatSecondListener>{

    public ItemChildCatListPresenter( ItemChildCatSecondListener view) {
        super(view);
    }

    /**
     * Starts the request and takes no parameters from the caller.
     */
    public void loadMicroDaren() {
        // A new empty HashMap is built on each call, so no request parameters persist between
        // calls. To send any key, the method itself must change.
        Map<String, String> maps = new HashMap<String, String>();
        subscribe2(dataManager.microDaren(maps),
                new CallbackObserver<ItemChildCatResp>() {
                    @Override
                    protected void onResult(ItemChildCatResp result) {
                        view.onItemChildCatLoaded(result);
                    }
                    @Override
                    protected void onMessage(String errorMsg) {
                        // The error text is only logged; the view receives hideLoading and nothing
                        // else.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }
                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }
        });
    }

}
