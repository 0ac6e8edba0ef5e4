/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (a service, not rebuilt): a third-party
 * sign-in completes, on the main thread, to the listener's onComplete with the account of this
 * device on that platform: made once (openid, uid, access_token, name, iconurl) and kept in this
 * stand-in's own preferences, so each sign-in answers with the same account.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    // action number of a user-info request, as passed to UMAuthListener
    private static final int ACTION_GET_PROFILE = 2;
    private static final String PREFS = "umeng_share_standin";

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> account = accountOf(activity, platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Map<String, String> accountOf(Activity activity, SHARE_MEDIA platform) {
        // read through the signing-in screen: the instance outlives an application under test
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = platform.name() + ".";
        if (!prefs.contains(key + "openid")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit()
                    .putString(key + "openid", "o" + id.substring(0, 27))
                    .putString(key + "uid", "u" + id.substring(5, 32))
                    .putString(key + "access_token", UUID.randomUUID().toString().replace("-", ""))
                    .putString(key + "name", "用户" + id.substring(0, 6))
                    .putString(key + "iconurl", "")
                    .apply();
        }
        Map<String, String> account = new HashMap<>();
        for (String field : new String[]{"openid", "uid", "access_token", "name", "iconurl"}) {
            account.put(field, prefs.getString(key + field, ""));
        }
        return account;
    }
}
