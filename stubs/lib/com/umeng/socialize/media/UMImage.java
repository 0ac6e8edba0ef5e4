/*
 * Stand-in for Umeng share's com.umeng.socialize.media.UMImage (a service, not rebuilt): an image to
 * share, from a resource, a bitmap or a path or URL.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String pathOrUrl) {
    }

    public void setThumb(UMImage thumb) {
    }
}
