/*
 * Extends LoadingView with load and update callbacks, both receiving a FansResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.FansResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface FansSecondListener extends LoadingView {

    void onFansLoaded(FansResp fansResp);

    void onFansUpdated(FansResp fansResp);
}
