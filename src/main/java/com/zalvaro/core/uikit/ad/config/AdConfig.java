package com.zalvaro.core.uikit.ad.config;

import android.graphics.Color;

/**
 * 广告弹窗配置, filled through the setters of AdDialog.
 */
public class AdConfig {

    /** Space in px between the screen edges and the advert. */
    public int padding = 0;
    /** The advert's width divided by its height. */
    public float widthRatio = 0.75F;
    /** Colour of the screen behind the advert. */
    public int backgroundColor = Color.parseColor("#99000000");
    /** Whether the close button shows and the back key closes the advert. */
    public boolean closeable = true;
    /** Spring of the entry animation: how far the advert overshoots, and how fast it moves. */
    public double bounciness = 8;
    public double speed = 5;
    /** Space in px between the advert and the close button below it. */
    public int closeOffset = 0;
}
