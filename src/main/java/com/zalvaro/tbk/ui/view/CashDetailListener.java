/*
 * Extends LoadingView with a single callback taking a CashDetailResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CashDetailListener extends LoadingView {

    void onCashDetailLoaded(CashDetailResp cashDetailResp);
}
