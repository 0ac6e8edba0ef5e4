/*
 * Each request here is started by the caller; none of the seven methods calls another, so the view
 * decides which sections to load and in what order.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.HomePopupResp;
import com.zalvaro.tbk.model.response.HomeRecommendResp;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HomeListener;

import java.util.Map;

/**
 * Loads the home screen's content for a HomeListener through seven independent requests. Five of
 * them return PictBannerResp: matrix, wheels, midBanner, tileBanner and topBanner. Each of the
 * five reports through its own view callback, so the view knows which slot a result fills only
 * from the callback called. homeHandle yields a HomePopupResp and homeRecommend a
 * HomeRecommendResp. Every method logs an error and calls hideLoading on both the message and
 * finished paths. The presenter keeps no count of requests in flight, so one request ending hides
 * loading without waiting for the others.
 */
public class HomePresenter extends BasePresenter<HomeListener>{

    public HomePresenter( HomeListener view) {
        super(view);
    }

    /**
     * 获取banner
     */
    public void loadMiddleItems(Map<String, String> maps) {
        // Sends dataManager.matrix with the caller's map. Its PictBannerResp goes to
        // onMiddleItemsLoaded, which is separate from loadMiddleBanners' midBanner to
        // onMiddleBannersLoaded pairing.
        subscribe2(dataManager.matrix(maps),
                new CallbackObserver<PictBannerResp>() {
                    @Override protected void onResult(PictBannerResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onMiddleItemsLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * The wheels result goes to onTopBannersLoaded, not onMiddleItemsLoaded; keep this pairing
     * when changing either side.
     */
    public void loadTopBanners(Map<String, String> maps) {
        // wheels, not topBanner, serves this method. topBanner is used by loadAdLoopItems, so the
        // method names and the dataManager call names do not line up.
        subscribe2(dataManager.wheels(maps),
                new CallbackObserver<PictBannerResp>() {
                    @Override protected void onResult(PictBannerResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onTopBannersLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * The mid-banner result goes to onMiddleBannersLoaded; the view tells slots apart only by
     * callback name.
     */
    public void loadMiddleBanners(Map<String, String> maps) {
        // midBanner receives the caller's map unchanged. Its result uses the same PictBannerResp
        // type as the other four banner requests.
        subscribe2(dataManager.midBanner(maps),
                new CallbackObserver<PictBannerResp>() {
                    @Override protected void onResult(PictBannerResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onMiddleBannersLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * The tile-banner result goes to onTileItemsLoaded.
     */
    public void loadTileItems(Map<String, String> maps) {
        // tileBanner is sent with the given map. Errors only reach the log; the view just gets
        // hideLoading.
        subscribe2(dataManager.tileBanner(maps),
                new CallbackObserver<PictBannerResp>() {
                    @Override protected void onResult(PictBannerResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onTileItemsLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * The top-banner result goes to onAdLoopItemsLoaded; it runs on a received result.
     */
    public void loadAdLoopItems(Map<String, String> maps) {
        // topBanner feeds the ad loop callback rather than onTopBannersLoaded. Changing the
        // pairing here or in loadTopBanners moves images between slots.
        subscribe2(dataManager.topBanner(maps),
                new CallbackObserver<PictBannerResp>() {
                    @Override protected void onResult(PictBannerResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onAdLoopItemsLoaded(result);
                    }

                    // A real error on this request arrives here, not in onAdLoopItemsLoaded.
                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }


    /**
     * Sends homeHandle with the caller's map. The HomePopupResp result goes to onHomePopupLoaded,
     * the only popup callback here.
     */
    public void loadHomePopup(Map<String, String> maps) {
        subscribe2(dataManager.homeHandle(maps),
                new CallbackObserver<HomePopupResp>() {
                    @Override protected void onResult(HomePopupResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onHomePopupLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Calls homeRecommend, while HomeRecommendPresenter calls homeRecommendNormal. Both report
     * through a view method named onHomeRecommendLoaded with the same HomeRecommendResp type.
     */
    public void loadHomeRecommendsSection(Map<String, String> maps) {
        subscribe2(dataManager.homeRecommend(maps),
                new CallbackObserver<HomeRecommendResp>() {
                    @Override protected void onResult(HomeRecommendResp result) {
                        view.onHomeRecommendLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
