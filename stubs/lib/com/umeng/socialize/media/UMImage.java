/*
 * Stand-in for Umeng share's com.umeng.socialize.media.UMImage (a service, not rebuilt): an image to
 * share, from a resource, a bitmap or a path or URL.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, String pathOrUrl) {
        source = pathOrUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
