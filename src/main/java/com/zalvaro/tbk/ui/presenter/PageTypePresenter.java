/*
 * Builds, on each call, a new in-memory list of two page types with ids 1 and 2 and matching codes
 * "1" and "2"; no request is made and the view is not used.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.model.entity.PageTypeModel;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerEmpty;

import java.util.ArrayList;
import java.util.List;

public class PageTypePresenter extends BasePresenter<ActionListenerEmpty> {
    public PageTypePresenter(ActionListenerEmpty view) {
        super(view);
    }

    /**
     * Callers may change the returned list freely, since a fresh one is built each time.
     */
    public List<PageTypeModel> getPageTypes() {
        List<PageTypeModel> models = new ArrayList<>();
        PageTypeModel pageTypeModel = new PageTypeModel();
        pageTypeModel.setId(1);
        pageTypeModel.setName("达人推荐");
        pageTypeModel.setCode("1");
        models.add(pageTypeModel);

        pageTypeModel = new PageTypeModel();
        pageTypeModel.setId(2);
        pageTypeModel.setName("宣传素材");
        pageTypeModel.setCode("2");
        models.add(pageTypeModel);

        return models;
    }
}
