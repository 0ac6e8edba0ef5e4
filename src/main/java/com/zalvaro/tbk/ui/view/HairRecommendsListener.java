/*
 * Extends LoadingView with one callback that receives a whole HairRecommendsResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface HairRecommendsListener extends LoadingView {

    void onHairRecommendsLoaded(HairRecommendsResp hairRecommendsResp);
}
