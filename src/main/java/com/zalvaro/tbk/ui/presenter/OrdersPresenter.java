/*
 * Requests dataManager.orders with the caller's map for an OrdersListener and forwards the
 * OrdersResp to onOrdersLoaded. It uses a different call and response type than
 * OrderSearchPresenter's searchOrders. Errors are logged, and loading is hidden on both the error
 * and finished paths.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.OrdersResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.OrdersListener;

import java.util.Map;

public class OrdersPresenter extends BasePresenter<OrdersListener>{

    public OrdersPresenter(OrdersListener view) {
        super(view);
    }

    /**
     * The parameters in maps go to dataManager.orders unchanged.
     */
    public void loadOrders(Map<String, String> maps) {
        subscribe2(dataManager.orders(maps),
                new CallbackObserver<OrdersResp>() {
                    // The result goes straight to the view with no checks or changes here.
                    @Override protected void onResult(OrdersResp result) {
                        view.onOrdersLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // errorMsg is only logged. The view gets no message and no failure
                        // callback, just hideLoading.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
