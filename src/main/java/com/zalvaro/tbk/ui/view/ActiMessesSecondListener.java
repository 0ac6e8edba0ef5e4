/*
 * Declares the same ActiMessesResp callback as ActiMessesListener, yet the two types are distinct.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ActiMessesSecondListener extends LoadingView {

    void onActiMessesLoaded(ActiMessesResp actiMessesResp);
}
