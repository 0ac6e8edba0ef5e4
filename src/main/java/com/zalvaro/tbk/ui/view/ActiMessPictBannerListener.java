/*
 * Extends LoadingView with two separate callbacks, one receiving a single ActiMess and the other a
 * single PictBanner.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.ActiMess;
import com.zalvaro.tbk.model.response.PictBanner;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ActiMessPictBannerListener extends LoadingView {

    void onActiMessLoaded(ActiMess actiMess);

    void onPictBannerLoaded(PictBanner pictBanner);
}
