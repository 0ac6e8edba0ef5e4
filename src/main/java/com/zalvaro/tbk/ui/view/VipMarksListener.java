/*
 * Extends LoadingView with a single callback taking a VipMarksResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.VipMarksResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface VipMarksListener extends LoadingView {

    void onVipMarksLoaded(VipMarksResp vipMarksResp);
}
