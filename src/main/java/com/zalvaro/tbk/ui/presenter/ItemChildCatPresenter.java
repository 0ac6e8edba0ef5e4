/*
 * Requests dataManager.microPublicity for an ItemChildCatListener with an empty map built inside
 * the method. The ItemChildCatResp result goes to onItemChildCatLoaded. microPublicity differs
 * from the microPublicitys call used by HairRecommendsPresenter, which returns a different
 * response type.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ItemChildCatListener;

import java.util.HashMap;
import java.util.Map;

public class ItemChildCatPresenter extends BasePresenter<ItemChildCatListener>{

    public ItemChildCatPresenter(ItemChildCatListener view) {
        super(view);
    }

    /**
     * Starts the request; callers get no way to pass parameters.
     */
    public void loadMicroPublicity() {
        // Each call gets its own empty HashMap, so nothing carries over between requests.
        Map<String, String> maps = new HashMap<String, String>();
        subscribe2(dataManager.microPublicity(maps),
                new CallbackObserver<ItemChildCatResp>() {
                    @Override
                    protected void onResult(ItemChildCatResp result) {
                        view.onItemChildCatLoaded(result);
                    }
                    @Override
                    protected void onMessage(String errorMsg) {
                        // The error message is logged only; the view just stops showing loading.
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
