/*
 * Serves a share screen in two ways. loadPosters requests poster data through
 * dataManager.posterMap and hands the PosterMapResp to onPosterMapLoaded. buildShareItems
 * assembles a local list of share entries without any request. The two are independent, so a
 * caller can build the list before loading posters, or without loading them at all.
 */
package com.zalvaro.tbk.ui.presenter;

import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.response.PosterMapResp;
import com.zalvaro.tbk.observer.CallbackObserver;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.view.PosterMapListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharePresenter extends BasePresenter<PosterMapListener> {

    public SharePresenter(PosterMapListener view) {
        super(view);
    }

    /**
     * Calls BasePresenter's no-argument constructor instead of passing a view. buildShareItems
     * reads no presenter state, so it works on an instance made this way.
     */
    public SharePresenter() {
    }

    public void loadPosters(Map<String, String> params) {
        subscribe2(dataManager.posterMap(params),
                new CallbackObserver<PosterMapResp>() {
                    @Override
                    protected void onResult(PosterMapResp data) {
                        view.onPosterMapLoaded(data);
                    }

                    // An error message is logged and hides loading; no PosterMapResp reaches the
                    // view.
                    @Override
                    protected void onMessage(String message) {
                        Logger.log("errorMsg == " + message);
                        view.hideLoading();
                    }

                    @Override
                    protected void onFinished() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Returns a new list on every call, with six entries whose ids run "1" through "6" in display
     * order. Each entry carries an icon resource id and a title, and the last one uses the
     * share-more icon.
     */
    public List<CommonModel> buildShareItems() {
        List<CommonModel> shareItems = new ArrayList<>();
        CommonModel item1 = new CommonModel();
        item1.setPicId(R.mipmap.icon_wechat);
        item1.setTitle("微信");
        item1.setId("1");
        shareItems.add(item1);

        CommonModel item2 = new CommonModel();
        item2.setPicId(R.mipmap.icon_share_comment);
        item2.setTitle("朋友圈");
        item2.setId("2");
        shareItems.add(item2);

        CommonModel item3 = new CommonModel();
        item3.setPicId(R.mipmap.icon_share_qq);
        item3.setTitle("QQ");
        item3.setId("3");
        shareItems.add(item3);

        CommonModel item4 = new CommonModel();
        item4.setPicId(R.mipmap.icon_share_zone);
        item4.setTitle("QQ空间");
        item4.setId("4");
        shareItems.add(item4);

        CommonModel item5 = new CommonModel();
        item5.setPicId(R.mipmap.icon_share_webo);
        item5.setTitle("微博");
        item5.setId("5");
        shareItems.add(item5);

        CommonModel item6 = new CommonModel();
        item6.setPicId(R.mipmap.icon_share_more);
        item6.setTitle("更多");
        item6.setId("6");
        shareItems.add(item6);
        return shareItems;
    }
}
