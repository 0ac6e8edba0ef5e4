/*
 * Declares the same HomeRecommendResp callback as HomeRecommendListener, as a separate type.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface HomeRecommendSecondListener extends LoadingView {

    void onHomeRecommendLoaded(HomeRecommendResp homeRecommendResp);
}
