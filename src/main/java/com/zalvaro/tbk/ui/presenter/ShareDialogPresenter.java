/*
 * Serves a share dialog backed by a HairRecommendsSecondListener. One method builds the dialog's
 * option list locally without any request. The other fetches a HairRecommendsResp through
 * dataManager.microDarens and passes it to onHairRecommendsLoaded. The two methods share no state,
 * so the list can be built before, after or without the request.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.model.response.HairRecommendsResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.HairRecommendsSecondListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareDialogPresenter extends BasePresenter<HairRecommendsSecondListener>{

    public ShareDialogPresenter( HairRecommendsSecondListener view) {
        super(view);
    }

    /**
     * Builds and returns a new list of two share options; it makes no request.
     */
    public List<DialogModel> buildShareOptions() {
        // A new list is made on each call, so a caller that changes the returned list does not
        // affect later calls.
        List<DialogModel> dialogModels = new ArrayList<>();
        DialogModel dialogModel1= new DialogModel();
        dialogModel1.setTitle("分享商品海报");
        dialogModel1.setId(1);
        DialogModel dialogModel2= new DialogModel();
        dialogModel2.setTitle("分享商品图片");
        dialogModel2.setId(2);
        dialogModels.add(dialogModel1);
        dialogModels.add(dialogModel2);
        return dialogModels;
    }

    /**
     * Calls microDarens with the caller's map unchanged. HairRecommendsPresenter gets the same
     * response type from microPublicitys instead.
     */
    public void loadHairRecommendsForShare(Map<String, String> maps) {
        subscribe2(dataManager.microDarens(maps),
                new CallbackObserver<HairRecommendsResp>() {
                    @Override protected void onResult(HairRecommendsResp result) {
                        view.onHairRecommendsLoaded(result);
                    }

                    @Override protected void onMessage(String errorMsg) {
                        // The error text is only logged; the view receives hideLoading and no
                        // message.
                        Logger.log("errorMsg == " + errorMsg);
                        view.hideLoading();
                    }

                    @Override protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

}
