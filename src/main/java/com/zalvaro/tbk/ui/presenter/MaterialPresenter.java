/*
 * Fetches a MaterialResp through dataManager.redirectItems for a MaterialListener and delivers it
 * via onMaterialLoaded. The caller's map passes through unchanged. Errors are logged, and the
 * view's loading state is cleared on both the error and finished paths.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.MaterialListener;

import java.util.Map;

public class MaterialPresenter extends BasePresenter<MaterialListener>{

    public MaterialPresenter(MaterialListener view) {
        super(view);
    }

    /**
     * The parameters in maps go to dataManager.redirectItems unchanged.
     */
    public void loadMaterials(Map<String, String> maps) {
        subscribe2(dataManager.redirectItems(maps),
                new CallbackObserver<MaterialResp>() {
                    // MaterialSearchPresenter produces the same MaterialResp type from
                    // materialOptional. A view shared by both could not tell the sources apart
                    // from the type alone.
                    @Override
                    protected void onResult(MaterialResp result) {
                        view.onMaterialLoaded(result);
                    }

                    @Override
                    protected void onMessage(String errorMsg) {
                        // errorMsg is written only to the log. The view gets no failure callback,
                        // just hideLoading.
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
