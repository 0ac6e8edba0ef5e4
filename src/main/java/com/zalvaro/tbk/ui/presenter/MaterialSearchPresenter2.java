/*
 * Runs a material search for a MaterialFifthListener view: params go to
 * dataManager.optimusMaterial and the MaterialResp comes back through onMaterialLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.MaterialFifthListener;

import java.util.Map;

public class MaterialSearchPresenter2 extends BasePresenter<MaterialFifthListener> {

    public MaterialSearchPresenter2(MaterialFifthListener view) {
        super(view);
    }

    /**
     * 物料搜索
     */
    public void searchMaterial(Map<String, String> params) {
        // The reply is not checked here, so an empty result still reaches onMaterialLoaded. On an
        // error message the indicator is hidden after logging.
        subscribe2(dataManager.optimusMaterial(params), new CallbackObserver<MaterialResp>() {
            @Override
            protected void onResult(MaterialResp result) {
                view.onMaterialLoaded(result);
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
