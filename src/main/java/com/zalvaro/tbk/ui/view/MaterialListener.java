/*
 * Extends LoadingView with exactly one method taking a MaterialResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface MaterialListener extends LoadingView {

    void onMaterialLoaded(MaterialResp materialResp);
}
