package com.zalvaro.tbk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalvaro.tbk.app.BaseApplication;
import com.zalvaro.tbk.ui.activity.LoginStartActivity;
import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.PrefsHelper;

/**
 * The login state: logged in means an app_token is stored in the "config" preferences (written by
 * the login screens, sent by SignInterceptor). Also sends the app's update broadcasts.
 */
public class SessionManager {

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppUtils.getAppToken());
    }

    /**
     * Forgets the token and the phone of the logged-in user.
     */
    public static void logout() {
        PrefsHelper.putString("app_token", "");
        PrefsHelper.putString("app_phone", "");
    }

    /**
     * Opens the login screen. Without an activity (none in front, or called off the main thread
     * by LoggingInterceptor) the screen opens from the application in a new task; the start always
     * runs on the main thread.
     */
    public static void requireLogin(Context context) {
        final Context from = context != null ? context : BaseApplication.getAppContext();
        final Intent intent = new Intent(from, LoginStartActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            from.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    from.startActivity(intent);
                }
            });
        }
    }

    /**
     * Screens showing the stored BaseInfo re-read it on "base_info_update".
     */
    public static void notifyBaseInfoUpdate() {
        sendUpdate("base_info_update");
    }

    /**
     * MainActivity selects its first tab on "go_home_update".
     */
    public static void notifyGoHome() {
        sendUpdate("go_home_update");
    }

    private static void sendUpdate(String action) {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(action);
        // Only this app's receivers (BaseActivity, BaseFragment) get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
