/*
 * Extends LoadingView with two callbacks, one taking an ItemFatherResp and the other an
 * ItemChildCatResp.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.model.response.ItemChildCatResp;
import com.zalvaro.tbk.model.response.ItemFatherResp;
import com.zalvaro.tbk.ui.base.LoadingView;

public interface ItemFatherListener extends LoadingView {

    void onItemFatherLoaded(ItemFatherResp itemFatherResp);

    void onItemChildCatLoaded(ItemChildCatResp itemChildCatResp);
}
