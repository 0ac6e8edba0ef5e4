/*
 * Extends LoadingView with a single callback receiving an RCItemResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface RCItemListener extends LoadingView {

    void onRCItemLoaded(RCItemResp rcItemResp);
}
