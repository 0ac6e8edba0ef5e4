/*
 * Extends LoadingView with one callback that receives a whole HomeRecommendResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface HomeRecommendListener extends LoadingView {

    void onHomeRecommendLoaded(HomeRecommendResp homeRecommendResp);
}
