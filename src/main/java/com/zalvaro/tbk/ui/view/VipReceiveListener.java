/*
 * Extends LoadingView with one callback receiving a VipReceiveResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.VipReceiveResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface VipReceiveListener extends LoadingView {

    void onVipReceiveLoaded(VipReceiveResp vipReceiveResp);
}
