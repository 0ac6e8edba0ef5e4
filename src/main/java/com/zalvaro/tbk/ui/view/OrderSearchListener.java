/*
 * Extends LoadingView with one callback that receives a whole OrderSearchResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.OrderSearchResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface OrderSearchListener extends LoadingView {

    void onOrderSearchLoaded(OrderSearchResp orderSearchResp);
}
