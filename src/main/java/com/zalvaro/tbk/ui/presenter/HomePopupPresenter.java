/*
 * Drives the home screen's activity message and popup banner for an ActiMessPictBannerListener
 * view. loadActivityMessage runs only when a non-empty app_token is stored in PrefsHelper. It
 * saves a good reply into the ActiMess repository and then shows whatever that repository holds as
 * latest. loadHomePopup sends an empty parameter map and passes the banner on only when the
 * reply's code is 0.
 */
package com.zalvaro.tbk.ui.presenter;

import android.text.TextUtils;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.model.response.ActiMesseResp;
import com.zalvaro.tbk.model.response.HomePopupResp;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActiMessPictBannerListener;
import com.zalvaro.tbk.uitil.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class HomePopupPresenter extends BasePresenter<ActiMessPictBannerListener> {

    public HomePopupPresenter(ActiMessPictBannerListener view) {
        super(view);
    }

    /**
     * 加载活动信息
     */
    public void loadActivityMessage(Map<String, String> params) {

        // TextUtils.isEmpty is true for both null and empty strings, so with no stored token the
        // view gets null at once and no request is sent.
        if (TextUtils.isEmpty(PrefsHelper.getString("app_token", ""))){

            view.onActiMessLoaded(null);

            return;
        }

        subscribe2(dataManager.pushMessage(params), new CallbackObserver<ActiMesseResp>() {
            @Override
            protected void onResult(ActiMesseResp result) {

                // getCode is checked for null before the comparison with 0, since unboxing a null
                // code would throw. Data must also be non-null, so only a code-0 reply with a
                // payload is saved.
                if (result != null && result.getCode() != null && result.getCode() == 0 && result.getData() != null){

                    ActiMess actiMess = result.getData();

                    // The view is then always fed from the repository, so a failed reply still
                    // shows the last saved message, or null when nothing is
                    // stored.
                    RepositoryFactory.getActiMessRepository().save(actiMess);
                }

                //显示数据
               view.onActiMessLoaded(RepositoryFactory.getActiMessRepository().getLatestActiMess());

            }

            @Override
            protected void onMessage(String message) {
                Logger.error("errorMsg == " + message);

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
     * 加载首页广告
     */
    public void loadHomePopup() {
        // A new empty map is built on each call; this endpoint takes no caller parameters.
        Map<String,String> params = new HashMap<>();

        subscribe2(dataManager.homePopup(params), new CallbackObserver<HomePopupResp>() {
            @Override
            protected void onResult(HomePopupResp result) {

                // Only code 0 passes, so any other code, a null code or a null reply leaves the
                // view without a banner callback. getData is not checked, so onPictBannerLoaded
                // can receive null on code 0.
                if (result != null && result.getCode() != null && result.getCode() == 0){
                    PictBanner pictBanner = result.getData();

                    view.onPictBannerLoaded(pictBanner);
                }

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
