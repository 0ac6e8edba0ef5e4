/*
 * Lists collected items and removes them for an RCItemCommonListener view. loadRcItem reads
 * through dataManager.collections and reports through onRCItemLoaded. postCommonData sends its map
 * to dataManager.deleteCollection and reports through onCommonLoaded.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.RCItemResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.RCItemCommonListener;

import java.util.Map;

public class RcItemPresenter extends BasePresenter<RCItemCommonListener> {

    public RcItemPresenter(RCItemCommonListener view) {
        super(view);
    }

    /**
     * 加载推荐商品信息
     */
    public void loadRcItem(Map<String, String> params) {
        subscribe2(dataManager.collections(params), new CallbackObserver<RCItemResp>() {
            @Override
            protected void onResult(RCItemResp result) {
                view.onRCItemLoaded(result);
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
     * 上传数据
     */
    public void postCommonData(Map<String, Object> params) {
        // Unlike the load, this takes a map with Object values, so non-string entries can be
        // passed. Nothing here reloads the list after the delete reply.
        subscribe2(dataManager.deleteCollection(params), new CallbackObserver<CommonResp>() {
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

}
