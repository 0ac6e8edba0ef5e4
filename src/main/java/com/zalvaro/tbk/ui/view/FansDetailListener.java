/*
 * Extends LoadingView with one callback that takes a FansDetailResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.FansDetailResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface FansDetailListener extends LoadingView {

    void onFansDetailLoaded(FansDetailResp fansDetailResp);
}
