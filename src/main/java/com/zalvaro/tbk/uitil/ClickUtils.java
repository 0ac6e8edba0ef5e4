/*
 * Static helpers that read strings, colors, drawables and display metrics through the application
 * context from BaseApplication, plus a click-rate gate that every caller in the process shares.
 */
package com.zalvaro.tbk.uitil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalvaro.tbk.app.BaseApplication;

public class ClickUtils {
    public static Context getContext(){
        return BaseApplication.getAppContext();
    }

    public static Resources getResources2(){
        return getContext().getResources();
    }

    public static String getString(int resId){
        return getResources2().getString(resId);
    }
    public static int getColor(int resId){
        return getResources2().getColor(resId);
    }
    public static Drawable getDrawable(int resId){
        return getResources2().getDrawable(resId);
    }

    /**
     * Time of the last click that isFastClick let through. It is null until the first call, and
     * every caller in the process shares it.
     */
    private static Long lastClickTime;

    /**
     * Returns true when less than 500 ms have passed since the last accepted click, and the stored
     * time moves only on accepted clicks. Example: after a click accepted at 1000, a call at 1300
     * gives true, while a call at 1600 gives false and stores 1600.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if(null == lastClickTime || lastClickTime == 0){
            lastClickTime = currentTime;
            return false;
        }
        if ((currentTime - lastClickTime) >= 500) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public static DisplayMetrics getDisplayMetrics(){
        WindowManager systemService = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If no WindowManager is returned, the new DisplayMetrics comes back without its fields
        // filled from a display.
        if(null != systemService){
            systemService.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }
}
