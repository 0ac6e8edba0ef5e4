/*
 * Extends LoadingView with a single callback taking an OrdersResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.OrdersResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface OrdersListener extends LoadingView {

    void onOrdersLoaded(OrdersResp ordersResp);
}
