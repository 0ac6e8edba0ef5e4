/*
 * One picture advert with a title, a picture address and a redirect address. Title and redirect
 * can be set after parsing, but the picture address can only be read.
 */
package com.zalvaro.tbk.model.response;

/**
 * 文件描述：图片广告
 */
public class PictBanner {
    private String title = null;
    private String pict_url = null;
    private String redict_url = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getRedict_url() {
        return redict_url;
    }

    public void setRedict_url(String redict_url) {
        this.redict_url = redict_url;
    }
}
