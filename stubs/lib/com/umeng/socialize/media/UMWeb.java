/*
 * Stand-in for Umeng share's com.umeng.socialize.media.UMWeb (a service, not rebuilt): a link to
 * share.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
