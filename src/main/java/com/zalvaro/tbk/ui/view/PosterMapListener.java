/*
 * Extends LoadingView with one callback receiving a PosterMapResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.PosterMapResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface PosterMapListener extends LoadingView {

    void onPosterMapLoaded(PosterMapResp posterMapResp);
}
