/*
 * Extends LoadingView with two callbacks on separate methods, one taking a CommonResp and one a
 * VipSettsResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.VipSettsResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface VipSettsListener extends LoadingView {

    void onCommonLoaded(CommonResp commonResp);

    void onVipSettsLoaded(VipSettsResp vipSettsResp);
}
