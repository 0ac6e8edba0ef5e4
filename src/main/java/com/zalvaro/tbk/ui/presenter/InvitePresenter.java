/*
 * Supplies an InviteInfoListener view with invite data and a fixed two-tab fan menu. getFansTabs
 * builds its list locally with no request. loadInviteInfo fetches through dataManager.inviteInfo
 * and forwards the reply unchanged, logging errors and hiding the loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.response.InviteInfoResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.InviteInfoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvitePresenter extends BasePresenter<InviteInfoListener> {

    public InvitePresenter(InviteInfoListener view) {
        super(view);
    }

    /**
     * 直属粉丝和间接粉丝
     */
    public List<CommonModel> getFansTabs() {
        // A fresh list is returned on each call, so the caller may change it. Ids "1" and "2"
        // follow add order, direct fans first, and are the values a caller can match on.
        List<CommonModel> subMenuList = new ArrayList<>();

        CommonModel title1 = new CommonModel();
        title1.setId("1");
        title1.setTitle("直属粉丝");
        subMenuList.add(title1);

        CommonModel title2 = new CommonModel();
        title2.setId("2");
        title2.setTitle("间接粉丝");
        subMenuList.add(title2);

        return subMenuList;
    }

    /**
     * 加载邀请数据
     */
    public void loadInviteInfo(Map<String, String> params) {
        // hideLoading can run from both onMessage and onFinished for one request.
        subscribe2(dataManager.inviteInfo(params), new CallbackObserver<InviteInfoResp>() {
            @Override
            protected void onResult(InviteInfoResp result) {
                view.onInviteInfoLoaded(result);
            }

            @Override
            protected void onMessage(String message) {
                Logger.error("errorMsg == " + message);

                view.hideLoading();
            }

            @Override
            protected void onFinished() {
                view.hideLoading();
            }
        });
    }

}
