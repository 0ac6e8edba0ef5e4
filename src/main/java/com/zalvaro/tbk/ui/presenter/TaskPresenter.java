/*
 * Sends the caller's params through dataManager.updateUserSex, gives the CommonResp to
 * onCommonLoaded, and logs any error message.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonFourthListener;

import java.util.Map;

public class TaskPresenter extends BasePresenter<CommonFourthListener> {

    public TaskPresenter(CommonFourthListener view) {
        super(view);
    }

    /**
     * The response is forwarded without reading its code. On an error the view sees only
     * hideLoading, and the finished callback calls hideLoading as well, so the indicator is
     * dismissed on both paths.
     */
    public void submit(Map<String, String> params) {
        subscribe2(dataManager.updateUserSex(params),
                new CallbackObserver<CommonResp>() {
                    @Override
                    protected void onResult(CommonResp data) {
                        view.onCommonLoaded(data);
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
