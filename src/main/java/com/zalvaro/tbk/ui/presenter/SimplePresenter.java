/*
 * Binds an ActionListenerLite view to the base presenter and adds no requests of its own.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerLite;

public class SimplePresenter extends BasePresenter<ActionListenerLite> {

    public SimplePresenter(ActionListenerLite view) {
        super(view);
    }

}
