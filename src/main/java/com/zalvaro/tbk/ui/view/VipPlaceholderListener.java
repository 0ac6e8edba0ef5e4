package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.ui.base.LoadingView;

/**
 * Declares no methods of its own, so an implementer only has to satisfy LoadingView.
 */
public interface VipPlaceholderListener extends LoadingView {
}
