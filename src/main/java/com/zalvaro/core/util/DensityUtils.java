package com.zalvaro.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸工具
 */
public class DensityUtils {

    /**
     * dp 转 px, rounded to the nearest pixel; for example 20 dp at density 3 is 60 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * 屏幕宽度 in px, as the resources of the given context report it.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
