/*
 * Binds an ActionListenerExt view to BasePresenter and defines no requests or state of its own.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerExt;

public class BrandPresenter extends BasePresenter<ActionListenerExt>{

    public BrandPresenter(ActionListenerExt view) {
        super(view);
    }

}
