/*
 * Fetches base info and, when it is usable, persists it locally. loadUserInfo sends an empty
 * parameter map to baseInfo, and every response goes to the view first. Only a zero code with data
 * present and a non-empty mobile number triggers the local steps: releasing DbManager, storing the
 * phone in preferences, saving to the repository and notifying SessionManager.
 */
package com.zalvaro.tbk.ui.presenter;

import android.text.TextUtils;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.account.SessionManager;
import com.zalvaro.tbk.db.DbManager;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.BaseInfoListener;
import com.zalvaro.tbk.uitil.PrefsHelper;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<BaseInfoListener> {

    public UserInfoPresenter(BaseInfoListener view) {
        super(view);
    }

    public void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        subscribe2(dataManager.baseInfo(params),
                new CallbackObserver<BaseInfoResp>() {
                    @Override
                    protected void onResult(BaseInfoResp data) {
                        view.onBaseInfoLoaded(data);
                        // getCode is checked for null before the == 0 comparison, because that
                        // comparison unboxes it and would throw on null.
                        if (data != null && data.getCode() != null
                                && data.getCode() == 0 && data.getData() != null
                                && !TextUtils.isEmpty(data.getData().getMobile())) {
                            DbManager.getInstance().release();
                            // The phone is written to preferences before the repository save and
                            // the session notification, so both of those run after the new number
                            // is stored.
                            PrefsHelper.putString("app_phone", data.getData().getMobile());
                            RepositoryFactory.getBaseInfoRepository().saveUserInfo(data.getData());
                            Logger.log("userInfo == " + RepositoryFactory.getBaseInfoRepository().findByPhone(data.getData().getMobile()));
                            SessionManager.notifyBaseInfoUpdate();
                        }
                    }

                    @Override
                    protected void onMessage(String message) {
                        // Both the error path and the finished path send null to onBaseInfoLoaded,
                        // so the view has to accept null as well as a response.
                        Logger.log("errorMsg == " + message);
                        view.hideLoading();
                        view.onBaseInfoLoaded(null);
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                        view.onBaseInfoLoaded(null);
                    }
                });
    }
}
