/*
 * Adds one CommonResp callback to what LoadingView already declares.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CommonSecondListener extends LoadingView {

    void onCommonLoaded(CommonResp commonResp);
}
