package com.zalvaro.tbk.uitil.glide;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide, for requests that set their own options (SharePosterHelper).
 */
public class GlideLoader {

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
