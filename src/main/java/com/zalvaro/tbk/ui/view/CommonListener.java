/*
 * Extends LoadingView with four callbacks that all take a CommonResp, so the method chosen, not
 * the argument, distinguishes each case.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface CommonListener extends LoadingView {

    void onCommonSucceeded(CommonResp commonResp);

    void onCommonFailed(CommonResp commonResp);

    void onCommonCancelled(CommonResp commonResp);

    void onCommonCompleted(CommonResp commonResp);
}
