/*
 * Sends account requests for a CommonListener view: loginMobile, registerMobile, registerWechat
 * and sendMobileLoginCode. Every one of them returns a CommonResp. Each method routes its result
 * to a different view callback, so the view tells the answers apart only by which callback fires,
 * not by the response type. The four methods share nothing but the inherited view and dataManager.
 * Nothing here enforces an order between them, such as sending the code before logging in.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.CommonResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.CommonListener;

import java.util.Map;

public class CommonPresenter extends BasePresenter<CommonListener>{

    public CommonPresenter(CommonListener view) {
        super(view);
    }

    /**
     * Result of loginMobile goes to onCommonSucceeded.
     */
    public void loadCommon(Map<String, String> maps) {
        // maps goes to loginMobile unchanged; the presenter adds no keys, so the caller supplies
        // every parameter.
        subscribe2(dataManager.loginMobile(maps),
                new CallbackObserver<CommonResp>() {
                    @Override protected void onResult(CommonResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onCommonSucceeded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // The error text is only written to the log. The view gets just
                        // hideLoading, with no failure callback and no message.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Result of registerMobile goes to onCommonFailed, yet this runs on a received result, not
     * on an error.
     */
    public void loadCommonAlt(Map<String, String> maps) {
        // registerMobile receives the caller's map as is. Its error path matches the other three
        // methods: log, then hideLoading.
        subscribe2(dataManager.registerMobile(maps),
                new CallbackObserver<CommonResp>() {
                    // All four methods deliver the same CommonResp type. Swapping which callback a
                    // method calls would make the view treat one request's answer as another's.
                    @Override protected void onResult(CommonResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onCommonFailed(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Result of registerWechat goes to onCommonCancelled, also on a received result.
     */
    public void loadCommonAction(Map<String, String> maps) {
        // registerWechat is sent with the caller's map unchanged. onCommonCancelled is the view's
        // only signal that a response arrived.
        subscribe2(dataManager.registerWechat(maps),
                new CallbackObserver<CommonResp>() {
                    @Override protected void onResult(CommonResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onCommonCancelled(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }


    /**
     * Result of sendMobileLoginCode goes to onCommonCompleted.
     */
    public void loadCommonSecondary(Map<String, String> maps) {
        // This call is independent of loadCommon. Any link between sending the code and the later
        // loginMobile call is left to the caller.
        subscribe2(dataManager.sendMobileLoginCode(maps),
                new CallbackObserver<CommonResp>() {
                    @Override protected void onResult(CommonResp result) {
                        //把结果给到界面（Listener/Activity）
                        view.onCommonCompleted(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
