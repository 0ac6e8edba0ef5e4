/*
 * Fetches material data through dataManager.shopOptional with the caller's params and hands the
 * MaterialResp to onMaterialLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.MaterialThirdListener;

import java.util.Map;

public class MaterialPresenter2 extends BasePresenter<MaterialThirdListener> {

    public MaterialPresenter2(MaterialThirdListener view) {
        super(view);
    }

    /**
     * The params map goes to the request unchanged and the response is not inspected. An error
     * message produces only a log entry and hideLoading.
     */
    public void loadMaterials(Map<String, String> params) {
        subscribe2(dataManager.shopOptional(params),
                new CallbackObserver<MaterialResp>() {
                    @Override
                    protected void onResult(MaterialResp data) {
                        view.onMaterialLoaded(data);
                    }

                    @Override
                    protected void onMessage(String message) {
                        Logger.log("errorMsg == " + message);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }
}
