/*
 * Attaches an ActionListenerPlain view to BasePresenter; it adds no requests, fields or methods.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerPlain;

public class PlaceholderPresenter extends BasePresenter<ActionListenerPlain> {

    public PlaceholderPresenter(ActionListenerPlain view) {
        super(view);
    }
}
