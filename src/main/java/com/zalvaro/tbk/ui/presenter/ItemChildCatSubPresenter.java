/*
 * Requests dataManager.redirect with the caller's map for an ItemChildCatThirdListener and
 * forwards the ItemChildCatResp to onItemChildCatLoaded. It uses the same response type and view
 * callback name as the two other ItemChildCat presenters, but takes its parameters from the
 * caller.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ItemChildCatThirdListener;

import java.util.Map;

public class ItemChildCatSubPresenter extends BasePresenter<ItemChildCatThirdListener>{

    public ItemChildCatSubPresenter(ItemChildCatThirdListener view) {
        super(view);
    }

    /**
     * maps reaches redirect unchanged. Unlike loadMicroDaren and loadMicroPublicity, the caller
     * decides every key sent.
     */
    public void loadItemChildCatSub(Map<String, String> maps) {
        subscribe2(dataManager.redirect(maps),
                new CallbackObserver<ItemChildCatResp>() {
                    @Override
                    protected void onResult(ItemChildCatResp result) {
                        view.onItemChildCatLoaded(result);
                    }
                    @Override
                    protected void onMessage(String errorMsg) {
                        // The error text is only logged; the view is given hideLoading and no
                        // message.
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
