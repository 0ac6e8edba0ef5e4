/*
 * Loads search word lists for a HotWordsListener from two dataManager calls, hotWords and
 * etaoWords. Both return a HotWordsResp. Because the type is shared, the view distinguishes them
 * only by callback: onHotWordsLoaded versus onHotWordsUpdated. The two methods are independent,
 * and either may be called alone or in any order.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.HotWordsResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HotWordsListener;

import java.util.Map;

public class HotWordsPresenter extends BasePresenter<HotWordsListener>{

    public HotWordsPresenter(HotWordsListener view) {
        super(view);
    }

    /**
     * maps goes to hotWords as given. On error the text is logged and only hideLoading reaches the
     * view.
     */
    public void loadHotWords(Map<String, String> maps) {
        subscribe2(dataManager.hotWords(maps),
            new CallbackObserver<HotWordsResp>() {
                @Override protected void onResult(HotWordsResp result) {
                    view.onHotWordsLoaded(result);
                }

                @Override protected void onMessage(String errorMsg) {
                    Logger.log("errorMsg == " + errorMsg);
                    view.hideLoading();
                }

                @Override protected void onFinished() {
                    view.hideLoading();
                }
        });
    }

    /**
     * Sends etaoWords with the caller's map. The result goes to onHotWordsUpdated rather than
     * onHotWordsLoaded, which keeps it apart from loadHotWords' answer.
     */
    public void loadHotWordsSecond(Map<String, String> maps) {
        subscribe2(dataManager.etaoWords(maps),
                new CallbackObserver<HotWordsResp>() {
                    @Override protected void onResult(HotWordsResp result) {
                        view.onHotWordsUpdated(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // The error text stays in the log; the view just hides its loading state.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }


}
