package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HomePopupResp;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.ui.base.LoadingView;

/**
 * Home screen view that receives a popup, a recommendation list and the banner lifecycle.
 */
public interface HomeListener extends LoadingView {

    void onHomePopupLoaded(HomePopupResp homePopupResp);

    void onHomeRecommendLoaded(HomeRecommendResp homeRecommendResp);

    void onPictBannerLoaded(PictBannerResp pictBannerResp);

    /**
     * The banner callbacks all take a PictBannerResp, so an implementer tells load, update,
     * change, removal and failure apart only by which method is called.
     */
    void onPictBannerUpdated(PictBannerResp pictBannerResp);

    void onPictBannerChanged(PictBannerResp pictBannerResp);

    void onPictBannerRemoved(PictBannerResp pictBannerResp);

    /**
     * Failure still passes a PictBannerResp, so an implementer can read the response here instead
     * of getting no value.
     */
    void onPictBannerFailed(PictBannerResp pictBannerResp);
}
