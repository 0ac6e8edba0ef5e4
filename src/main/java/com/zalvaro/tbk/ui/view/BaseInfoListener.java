/*
 * Extends LoadingView with a single callback taking a BaseInfoResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.BaseInfoResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface BaseInfoListener extends LoadingView {

    void onBaseInfoLoaded(BaseInfoResp baseInfoResp);
}
