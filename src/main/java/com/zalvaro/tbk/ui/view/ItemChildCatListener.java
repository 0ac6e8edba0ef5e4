/*
 * Extends LoadingView with one callback that receives a whole ItemChildCatResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ItemChildCatListener extends LoadingView {

    void onItemChildCatLoaded(ItemChildCatResp itemChildCatResp);
}
