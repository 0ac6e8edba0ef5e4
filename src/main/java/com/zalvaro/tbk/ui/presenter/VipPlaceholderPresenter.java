/*
 * Attaches an ActionListenerSimple view to BasePresenter and defines no requests or state of its
 * own.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerSimple;

public class VipPlaceholderPresenter extends BasePresenter<ActionListenerSimple> {

    public VipPlaceholderPresenter(ActionListenerSimple view) {
        super(view);
    }
}
