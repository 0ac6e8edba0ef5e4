/*
 * Looks up an invite for a SearchInviteListener view through dataManager.searchInviate and lets
 * the caller cancel it. Each load stores its observer in searchObserver before subscribe2 receives
 * it. cancelSearchInvite disposes that observer's disposable.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.SearchInviateResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.SearchInviteListener;

import java.util.Map;

public class SearchInvitePresenter extends BasePresenter<SearchInviteListener> {

    public SearchInvitePresenter(SearchInviteListener view) {
        super(view);
    }

    /**
     * The lookup in flight, which cancelSearchInvite drops.
     */
    private CallbackObserver<SearchInviateResp> searchObserver;

    /**
     * 邀请查询
     */
    public void loadSearchInvite(Map<String, String> params) {
        // The assignment overwrites any earlier observer, so only the newest lookup can be
        // cancelled from here.
        subscribe2(dataManager.searchInviate(params), searchObserver = new CallbackObserver<SearchInviateResp>() {
            @Override
            protected void onResult(SearchInviateResp result) {
                view.onSearchInviteLoaded(result);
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

    /**
     * Drops the lookup in flight, so that its answer for an earlier code never reaches the view.
     */
    public void cancelSearchInvite() {
        // Both checks let a cancel before any load, or before the observer holds a disposable,
        // pass without effect instead of throwing.
        if (searchObserver != null && searchObserver.disposable != null) {
            searchObserver.disposable.dispose();
        }
    }

}
