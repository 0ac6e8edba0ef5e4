/*
 * Extends LoadingView with one callback that receives a whole ActiMessesResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.ActiMessesResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ActiMessesListener extends LoadingView {

    void onActiMessesLoaded(ActiMessesResp actiMessesResp);
}
