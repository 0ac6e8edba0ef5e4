/*
 * Ties an ActionListener view to BasePresenter through its constructor, adding no requests or
 * fields.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListener;

public class CategoryPresenter extends BasePresenter<ActionListener> {

    public CategoryPresenter(ActionListener view) {
        super(view);
    }



}
