/*
 * Requests dataManager.searchOrders with the caller's map for an OrderSearchListener and hands the
 * OrderSearchResp to onOrderSearchLoaded. Errors are logged, and the view's loading state is
 * cleared on both the error and finished paths.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.OrderSearchResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.OrderSearchListener;

import java.util.Map;

public class OrderSearchPresenter extends BasePresenter<OrderSearchListener>{

    public OrderSearchPresenter(OrderSearchListener view) {
        super(view);
    }

    /**
     * maps is forwarded to searchOrders as given, with no keys added or checked here.
     */
    public void loadOrderSearch(Map<String, String> maps) {
        subscribe2(dataManager.searchOrders(maps),
                new CallbackObserver<OrderSearchResp>() {
                    @Override protected void onResult(OrderSearchResp result) {
                        view.onOrderSearchLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // Only the log receives the error text; the view is told just to hide
                        // loading.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
