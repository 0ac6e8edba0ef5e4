/*
 * Extends LoadingView with one callback that receives a whole TbkTpwdConvertResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.TbkTpwdConvertResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface TbkTpwdConvertListener extends LoadingView {

    void onTbkTpwdConverted(TbkTpwdConvertResp tbkTpwdConvertResp);
}
