/*
 * Fetches material lists for a MaterialFourthListener view by passing the caller's params to
 * dataManager.materialOptionalCategories and forwarding the MaterialResp unchanged.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.MaterialFourthListener;

import java.util.Map;

public class MaterialPresenter3 extends BasePresenter<MaterialFourthListener> {

    public MaterialPresenter3(MaterialFourthListener view) {
        super(view);
    }


    /**
     * 请求物料数据
     */
    public void loadMaterials(Map<String, String> params) {
        // Every request field must already be in params, because nothing is added here. Errors are
        // logged and end the loading indicator, which onFinished also hides.
        subscribe2(dataManager.materialOptionalCategories(params), new CallbackObserver<MaterialResp>() {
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
