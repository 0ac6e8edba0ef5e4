/*
 * Runs the startup request and caches its result. On a response it resets the first_open
 * preference to 0 and stores the payload in the StartInfoManager singleton when the code is 0 and
 * data is non-null. It then asks the view to refresh whatever the code was, null-checking view
 * before each use.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.account.StartInfoManager;
import com.zalvaro.tbk.model.response.ConfigResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.RefreshListener;
import com.zalvaro.tbk.uitil.PrefsHelper;

import java.util.Map;

public class ConfigPresenter extends BasePresenter<RefreshListener> {

    public ConfigPresenter(RefreshListener view) {
        super(view);
    }

    public void loadConfig(Map<String, String> params) {
        subscribe2(dataManager.startup(params),
                new CallbackObserver<ConfigResp>() {
                    @Override
                    protected void onResult(ConfigResp data) {
                        // This is written before the code check, so the flag is reset to 0 even
                        // when the server reports a non-zero code.
                        PrefsHelper.putInt2("first_open", 0);
                        if (data.getCode() == 0 && data.getData() != null) {
                            StartInfoManager.getInstance().setStartInfo(data.getData());
                        }
                        if (view != null) {
                            view.onRefresh();
                        }
                    }

                    // The body is empty: error messages are neither logged nor shown, and no
                    // hideLoading runs on this path.
                    @Override
                    protected void onMessage(String message) {

                    }

                    @Override
                    protected void onFinished() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }
}
