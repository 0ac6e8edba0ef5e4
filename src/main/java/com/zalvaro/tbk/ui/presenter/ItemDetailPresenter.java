/*
 * Backs an item detail screen. It loads the item through dataManager.tbkItem and similar materials
 * through dataManager.optimusMaterialAlike, adds a collection by posting a JSON body, and submits
 * a form through dataManager.tbkPurchase. Each call wraps its request in a CallbackObserver that
 * forwards the parsed reply to its own ItemDetailListener callback. On an error message the
 * observer logs it and hides the loading indicator. The four calls keep no shared state in this
 * class.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.model.response.MaterialResp;
import com.zalvaro.tbk.model.response.TbkItemDetailResp;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.ItemDetailListener;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ItemDetailPresenter extends BasePresenter<ItemDetailListener> {

    public ItemDetailPresenter(ItemDetailListener view) {
        super(view);
    }


    /**
     * 商品详情
     */
    public void loadItemDetail(Map<String, String> params) {
        subscribe2(dataManager.tbkItem(params), new CallbackObserver<TbkItemDetailResp>() {
            @Override
            protected void onResult(TbkItemDetailResp result) {
                view.onItemDetailLoaded(result);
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
     * 物料详情
     */
    public void loadMaterialDetail(Map<String, String> params) {
        // The reply reaches onMaterialLoaded, separate from the item detail callback, so the view
        // can fill the two parts independently.
        subscribe2(dataManager.optimusMaterialAlike(params), new CallbackObserver<MaterialResp>() {
            @Override
            protected void onResult(MaterialResp result) {
                view.onMaterialLoaded(result);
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
     * 上传json数据
     */
    public void submitJson(String jsonStr) {

        // jsonStr is wrapped unparsed in a body typed application/json with UTF-8, so the caller
        // must pass a complete JSON document.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonStr);

        subscribe2(dataManager.addCollection(requestBody), new CallbackObserver<CommonResp>() {
            @Override
            protected void onResult(CommonResp result) {
                view.onCommonSucceeded(result);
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
     * 表单提交
     */
    public void submitForm(Map<String, String> params) {

        // The CommonResp from tbkPurchase goes to onCommonFailed, while the JSON upload reports
        // through onCommonSucceeded. The view tells the two replies apart only by that callback.
        subscribe2(dataManager.tbkPurchase(params), new CallbackObserver<CommonResp>() {
            @Override
            protected void onResult(CommonResp result) {
                view.onCommonFailed(result);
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
