/*
 * Adds a single MaterialResp callback to the LoadingView contract.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface MaterialFourthListener extends LoadingView {

    void onMaterialLoaded(MaterialResp materialResp);
}
