/*
 * Stand-in for AgentWeb's com.just.agentweb.AgentWebConfig: WebView-wide switches.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

public class AgentWebConfig {

    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    /**
     * Deletes the WebView's disk cache of this app.
     */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "WebView"));
        delete(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
