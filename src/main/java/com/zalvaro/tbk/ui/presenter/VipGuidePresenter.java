/*
 * Builds a two-item list locally, with no request.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerMarker;

import java.util.ArrayList;
import java.util.List;

public class VipGuidePresenter extends BasePresenter<ActionListenerMarker> {

    public VipGuidePresenter(ActionListenerMarker view) {
        super(view);
    }

    /**
     * Returns a new list on each call holding ids "1" and "2" in that order. Each item has only an
     * id and a title set; no icon is assigned.
     */
    public List<CommonModel> buildVipItems() {
        List<CommonModel> items = new ArrayList<>();
        CommonModel model1 = new CommonModel();
        model1.setId("1");
        model1.setTitle("VIP专属推荐");
        items.add(model1);

        CommonModel model2 = new CommonModel();
        model2.setId("2");
        model2.setTitle("免费升级活动");
        items.add(model2);
        return items;
    }
}
