/*
 * Extends LoadingView with callbacks for a TbkItemDetailResp and a MaterialResp, plus success and
 * failure callbacks that both take a CommonResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.model.response.TbkItemDetailResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ItemDetailListener extends LoadingView {

    void onItemDetailLoaded(TbkItemDetailResp detailResp);

    void onMaterialLoaded(MaterialResp materialResp);

    void onCommonSucceeded(CommonResp commonResp);

    void onCommonFailed(CommonResp commonResp);
}
