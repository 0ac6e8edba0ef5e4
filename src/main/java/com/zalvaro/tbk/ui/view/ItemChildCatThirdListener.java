/*
 * A third separate type declaring the same single ItemChildCatResp callback over LoadingView.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ItemChildCatThirdListener extends LoadingView {

    void onItemChildCatLoaded(ItemChildCatResp itemChildCatResp);
}
