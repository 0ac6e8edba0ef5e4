/*
 * Pairs a share_url string with a list of PictBanner images; both start null, and the list is
 * stored as passed in, without copying.
 */
package com.zalvaro.tbk.model.response;

import java.util.List;

public class PosterMap {
    private String share_url = null;//分享地址
    private List<PictBanner> share_imgs = null;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<PictBanner> getShare_imgs() {
        return share_imgs;
    }

    public void setShare_imgs(List<PictBanner> share_imgs) {
        this.share_imgs = share_imgs;
    }
}
