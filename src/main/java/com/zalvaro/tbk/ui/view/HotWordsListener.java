/*
 * Extends LoadingView with load and update callbacks that both take a HotWordsResp, told apart
 * only by method.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.HotWordsResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface HotWordsListener extends LoadingView {

    void onHotWordsLoaded(HotWordsResp hotWordsResp);

    void onHotWordsUpdated(HotWordsResp hotWordsResp);
}
