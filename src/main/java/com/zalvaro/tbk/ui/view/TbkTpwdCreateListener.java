/*
 * Extends LoadingView with one callback that receives a whole TbkTpwdCreateResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.TbkTpwdCreateResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface TbkTpwdCreateListener extends LoadingView {

    void onTbkTpwdCreated(TbkTpwdCreateResp tbkTpwdCreateResp);
}
