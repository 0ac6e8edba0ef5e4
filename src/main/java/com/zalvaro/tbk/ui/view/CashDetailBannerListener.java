/*
 * Extends LoadingView with four callbacks, two of them sharing the PictBannerResp type.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CashDetailBannerListener extends LoadingView {

    void onCashDetailLoaded(CashDetailResp cashDetailResp);

    void onCommonLoaded(CommonResp commonResp);

    void onPictBannerLoaded(PictBannerResp pictBannerResp);

    /**
     * Same argument type as onPictBannerLoaded, so only the method called separates update from
     * load.
     */
    void onPictBannerUpdated(PictBannerResp pictBannerResp);
}
