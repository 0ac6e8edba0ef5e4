/*
 * Extends LoadingView with two callbacks on separate methods, one taking a CommonResp and one a
 * PushsResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.PushsResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface PushsListener extends LoadingView {

    void onCommonLoaded(CommonResp commonResp);

    void onPushsLoaded(PushsResp pushsResp);
}
