/*
 * Declares the same HairRecommendsResp callback as HairRecommendsListener, but as a distinct type.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface HairRecommendsSecondListener extends LoadingView {

    void onHairRecommendsLoaded(HairRecommendsResp hairRecommendsResp);
}
