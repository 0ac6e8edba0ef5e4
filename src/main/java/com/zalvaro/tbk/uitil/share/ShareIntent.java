package com.zalvaro.tbk.uitil.share;

import android.app.Activity;
import android.content.Intent;

/**
 * A system share ready to start; made by ShareIntentBuilder.build().
 */
public class ShareIntent {
    private Activity activity;
    private Intent intent;

    public ShareIntent(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Always goes through the chooser, so a target app that is not installed gives an empty
     * chooser instead of an error.
     */
    public void share() {
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
