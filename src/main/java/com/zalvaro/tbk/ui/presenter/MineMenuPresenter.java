/*
 * Builds a fixed list of menu rows locally; no request is made. buildMenuItems creates twelve
 * CommonModel entries in display order. Three untitled entries, each with -1 as the second
 * constructor argument, sit between groups of titled rows. Two rows take their subtitles from live
 * values: the cache size and the app version name.
 */
package com.zalvaro.tbk.ui.presenter;

import android.content.Context;

import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ActionListenerBase;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.CacheUtil;

import java.util.ArrayList;
import java.util.List;

public class MineMenuPresenter extends BasePresenter<ActionListenerBase> {

    public MineMenuPresenter(ActionListenerBase view) {
        super(view);
    }

    public List<CommonModel> buildMenuItems(Context context) {
        List<CommonModel> menuModels = new ArrayList<>();

        // This leading untitled entry shares id "6" with model4, so the rows cannot be told apart
        // by id alone.
        CommonModel model0 = new CommonModel("6", -1, "");

        // This row gets 4 as its second argument, while every other titled row gets 3.
        CommonModel model1 = new CommonModel("1", 4, "头像");

        CommonModel model2 = new CommonModel("2", 3, "昵称");

        CommonModel model3 = new CommonModel("3", 3, "性别");

        CommonModel model4 = new CommonModel("6", -1, "");
        CommonModel model5 = new CommonModel("7", 3, "微信绑定");
        model5.setLeftSubTitle("登录用");
        model5.setSubTitle("未绑定");
        model5.setStatus(false);

        CommonModel model6 = new CommonModel("8", 3, "我的微信号");
        model6.setLeftSubTitle("粉丝联系用");
        model6.setSubTitle("未设置");
        model6.setStatus(false);

        CommonModel model7 = new CommonModel("9", 3, "支付宝绑定");
        model7.setLeftSubTitle("提现用");
        model7.setStatus(true);

        CommonModel model8 = new CommonModel("10", -1, "");
        CommonModel model9 = new CommonModel("11", 3, "消息设置");

        // The cache size is read once here, so the subtitle is only as fresh as the last call to
        // buildMenuItems.
        CommonModel model10 = new CommonModel("12", 3, "清除缓存");
        model10.setSubTitle(CacheUtil.getCacheSize(context));

        CommonModel model11 = new CommonModel("13", 3, "关于我们");
        model11.setSubTitle(AppUtils.getVersionName());

        menuModels.add(model0);

        menuModels.add(model1);
        menuModels.add(model2);
        menuModels.add(model3);

        menuModels.add(model4);

        menuModels.add(model5);
        menuModels.add(model6);
        menuModels.add(model7);

        menuModels.add(model8);

        menuModels.add(model9);

        menuModels.add(model10);
        menuModels.add(model11);

        return menuModels;
    }
}
