/*
 * Extends LoadingView with one callback that receives a whole CashRecordsResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CashRecordsResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CashRecordsListener extends LoadingView {

    void onCashRecordsLoaded(CashRecordsResp cashRecordsResp);
}
