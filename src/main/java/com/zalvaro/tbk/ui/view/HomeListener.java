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

    void onMiddleItemsLoaded(PictBannerResp pictBannerResp);

    /**
     * The banner callbacks all take a PictBannerResp, so an implementer tells the sections apart
     * only by which method is called.
     */
    void onTopBannersLoaded(PictBannerResp pictBannerResp);

    void onMiddleBannersLoaded(PictBannerResp pictBannerResp);

    void onTileItemsLoaded(PictBannerResp pictBannerResp);

    void onAdLoopItemsLoaded(PictBannerResp pictBannerResp);
}
