/*
 * Adds a single FansResp callback to the LoadingView contract.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface FansListener extends LoadingView {

    void onFansLoaded(FansResp fansResp);
}
