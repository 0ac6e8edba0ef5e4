/*
 * Declares no members, so it requires exactly what LoadingView requires.
 */
package com.zalvaro.tbk.ui.view;

import com.zalvaro.tbk.ui.base.LoadingView;

public interface ActionListenerExt extends LoadingView {
}
