package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.VipPlaceholderListener;

/**
 * Presenter with no own behaviour, used only to satisfy the base type.
 */
public class VipPlaceholderPresenter extends BasePresenter<VipPlaceholderListener> {

    public VipPlaceholderPresenter(VipPlaceholderListener view) {
        super(view);
    }
}
