/*
 * Extends LoadingView with exactly one method taking a CommonResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CommonThirdListener extends LoadingView {

    void onCommonLoaded(CommonResp commonResp);
}
