package com.zalvaro.tbk.uitil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a share target app is installed. From Android 11 on, the packages must be listed
 * under queries in the manifest, or they read as not installed.
 */
public class AppInstallChecker {

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
