/*
 * Fetches the parent and child category lists for an ItemFatherListener view. Each load passes the
 * caller's params to a dataManager request and hands it to the inherited subscribe2 with a
 * CallbackObserver. That observer forwards the parsed reply to the view untouched, logs any error
 * message and hides the loading indicator. The two loads keep no shared state.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.model.response.ItemFatherResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ItemFatherListener;

import java.util.Map;

public class CategoryPresenter2 extends BasePresenter<ItemFatherListener> {

    public CategoryPresenter2(ItemFatherListener view) {
        super(view);
    }

    /**
     * 加载父目录
     */
    public void loadFatherCategories(Map<String, String> params) {
        // No code or null check is made here, so every parsed reply reaches onItemFatherLoaded.
        subscribe2(dataManager.fatherCategories(params), new CallbackObserver<ItemFatherResp>() {
            @Override
            protected void onResult(ItemFatherResp result) {
                view.onItemFatherLoaded(result);
            }

            @Override
            protected void onMessage(String message) {
                Logger.error("errorMsg == " + message);

                // The show-then-hide pair leaves the indicator hidden after an error.
                view.showLoading();
                view.hideLoading();
            }

            @Override
            protected void onFinished() {
                view.hideLoading();
            }
        });
    }

    /**
     * 加载子目录
     */
    public void loadChildCategories(Map<String, String> params) {
        // Same flow as the parent load, but the reply goes to onItemChildCatLoaded and an error
        // only hides the indicator.
        subscribe2(dataManager.childCategories(params), new CallbackObserver<ItemChildCatResp>() {
            @Override
            protected void onResult(ItemChildCatResp result) {
                view.onItemChildCatLoaded(result);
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
