/*
 * A third distinct type declaring the same single HomeRecommendResp callback over LoadingView.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface HomeRecommendThirdListener extends LoadingView {

    void onHomeRecommendLoaded(HomeRecommendResp homeRecommendResp);
}
