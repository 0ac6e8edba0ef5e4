/*
 * Fetches a MaterialResp through dataManager.materialOptional for a MaterialSecondListener,
 * passing the caller's map through unchanged. The result goes to onMaterialLoaded, and errors are
 * logged. Both non-result callbacks hide the loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.MaterialSecondListener;

import java.util.Map;

public class MaterialSearchPresenter extends BasePresenter<MaterialSecondListener>{

    public MaterialSearchPresenter(MaterialSecondListener view) {
        super(view);
    }

    /**
     * The parameters in maps go to dataManager.materialOptional unchanged.
     */
    public void loadMaterialSearch(Map<String, String> maps) {
        // This shares its response type and callback name with MaterialPresenter but calls a
        // different dataManager method.
        subscribe2(dataManager.materialOptional(maps),
                new CallbackObserver<MaterialResp>() {
                    @Override protected void onResult(MaterialResp result) {
                        view.onMaterialLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // The error text is kept in the log only; the view just hides loading.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
