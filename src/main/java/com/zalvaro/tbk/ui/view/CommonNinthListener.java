/*
 * Extends LoadingView with load and update callbacks that both take a CommonResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CommonNinthListener extends LoadingView {

    void onCommonLoaded(CommonResp commonResp);

    void onCommonUpdated(CommonResp commonResp);
}
