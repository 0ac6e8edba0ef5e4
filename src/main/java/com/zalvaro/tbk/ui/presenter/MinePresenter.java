/*
 * Supports the personal page for a CashDetailBannerListener view. Two methods build fixed menus
 * locally: four main entries with string-resource titles and icons, and two about entries with
 * literal titles. Four others each send one request through dataManager, for binding WeChat, the
 * page banners, cash-out details and tool images. Each hands its reply unchanged to its own view
 * callback. Every request logs an error message and hides the loading indicator.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.response.CashDetailResp;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.PictBannerResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CashDetailBannerListener;
import com.zalvaro.tbk.uitil.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的相关
 */
public class MinePresenter extends BasePresenter<CashDetailBannerListener> {

    public MinePresenter(CashDetailBannerListener view) {
        super(view);
    }

    /**
     * 默认数据
     */
    public List<CommonModel> getDefaultMenuItems() {
        // A new list is built on each call. Ids run 1 to 4 in add order, so a click handler can
        // match on the id, and titles come from string resources through ClickUtils.getString.
        List<CommonModel> homeGVData = new ArrayList<>();

        CommonModel model1 = new CommonModel();
        model1.setId("1");
        model1.setTitle(ClickUtils.getString(R.string.title_order_info));
        model1.setPicId(R.mipmap.icon_order_info);
        homeGVData.add(model1);

        CommonModel model2 = new CommonModel();
        model2.setId("2");
        model2.setTitle(ClickUtils.getString(R.string.title_fans));
        model2.setPicId(R.mipmap.icon_fans);
        homeGVData.add(model2);

        CommonModel model3 = new CommonModel();
        model3.setId("3");
        model3.setTitle(ClickUtils.getString(R.string.title_collections));
        model3.setPicId(R.mipmap.icon_records);
        homeGVData.add(model3);

        CommonModel model4 = new CommonModel();
        model4.setId("4");
        model4.setTitle(ClickUtils.getString(R.string.title_records));
        model4.setPicId(R.mipmap.icon_collections);
        homeGVData.add(model4);

        return homeGVData;
    }

    /**
     * 关于
     */
    public List<CommonModel> getAboutMenuItems() {
        // Ids restart at 1 here, so they are unique only within this list, and the caller must
        // know which list a clicked item came from.
        List<CommonModel> subMenuList = new ArrayList<>();

        CommonModel model5 = new CommonModel();
        model5.setId("1");
        // Titles in this list are literal strings rather than resources.
        model5.setTitle("分享好友");
        model5.setPicId(R.mipmap.icon_share);
        subMenuList.add(model5);

        CommonModel model6 = new CommonModel();
        model6.setId("2");
        model6.setTitle("关于我们");
        model6.setPicId(R.mipmap.icon_about_us);
        subMenuList.add(model6);

        return subMenuList;
    }

    /**
     * 加载我的信息
     */
    public void bindWechat(Map<String, String> params) {
        // The reply reaches onCommonLoaded, the only request in this class that reports through
        // that callback.
        subscribe2(dataManager.bindWechat(params), new CallbackObserver<CommonResp>() {
            @Override
            protected void onResult(CommonResp result) {
                view.onCommonLoaded(result);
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

    /**
     * 获取banners
     */
    public void loadBanners(Map<String, String> params) {
        // myBanner replies go to onPictBannerLoaded, while appTools replies of the same
        // PictBannerResp type go to onPictBannerUpdated, so the callback is what separates them.
        subscribe2(dataManager.myBanner(params), new CallbackObserver<PictBannerResp>() {
            @Override
            protected void onResult(PictBannerResp result) {
                view.onPictBannerLoaded(result);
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

    /**
     * 提现明细
     */
    public void loadCashDetail(Map<String, String> params) {
        // The cash detail reply is forwarded without a code or null check.
        subscribe2(dataManager.cashDetail(params), new CallbackObserver<CashDetailResp>() {
            @Override
            protected void onResult(CashDetailResp result) {
                view.onCashDetailLoaded(result);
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

    /**
     * 获取banner图片
     */
    public void loadAppTools(Map<String, String> params) {
        subscribe2(dataManager.appTools(params), new CallbackObserver<PictBannerResp>() {
            @Override
            protected void onResult(PictBannerResp result) {
                view.onPictBannerUpdated(result);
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
