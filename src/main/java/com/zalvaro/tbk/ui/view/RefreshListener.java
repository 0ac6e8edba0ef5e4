/*
 * Adds to LoadingView one callback that carries no argument at all.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.ui.base.LoadingView;

public interface RefreshListener extends LoadingView {

    void onRefresh();
}
