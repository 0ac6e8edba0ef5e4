/*
 * Extends LoadingView with load and update callbacks, both taking a TbkActivityResp, distinguished
 * only by method.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.TbkActivityResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface TbkActivityListener extends LoadingView {

    void onTbkActivityLoaded(TbkActivityResp tbkActivityResp);

    void onTbkActivityUpdated(TbkActivityResp tbkActivityResp);
}
