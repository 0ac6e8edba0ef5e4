/*
 * Extends LoadingView with two callbacks on separate methods, one taking an RCItemResp and one a
 * CommonResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface RCItemCommonListener extends LoadingView {

    void onRCItemLoaded(RCItemResp rcItemResp);

    void onCommonLoaded(CommonResp commonResp);
}
