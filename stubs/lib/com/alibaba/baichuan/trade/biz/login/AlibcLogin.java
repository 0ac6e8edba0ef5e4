/*
 * Stand-in for Alibaba Baichuan's com.alibaba.baichuan.trade.biz.login.AlibcLogin (a service, not
 * rebuilt): a Taobao sign-in completes, on the main thread, with the account of this device, made
 * once (open id, nick name) and kept with the signed-in state in this stand-in's own preferences.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AlibcLogin {

    private static final String PREFS = "alibc_login_standin";
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return prefs().getBoolean("logged_in", false);
    }

    public void showLogin(AlibcLoginCallback callback) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains("open_id")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("open_id", id).putString("nick_name", "tb_" + id.substring(0, 8)).apply();
        }
        prefs.edit().putBoolean("logged_in", true).apply();
        postSuccess(callback, prefs);
    }

    public void logout(AlibcLoginCallback callback) {
        SharedPreferences prefs = prefs();
        prefs.edit().putBoolean("logged_in", false).apply();
        postSuccess(callback, prefs);
    }

    private static void postSuccess(final AlibcLoginCallback callback, final SharedPreferences prefs) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, prefs.getString("open_id", ""), prefs.getString("nick_name", ""));
            }
        });
    }

    /**
     * The calls carry no context, so the preferences are those of the running application.
     */
    private static SharedPreferences prefs() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
