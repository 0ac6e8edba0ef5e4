/*
 * Static wrappers that read and write single values in the private SharedPreferences file named
 * "config", using the context from ClickUtils.getContext(). Writes use apply(), so they take
 * effect in memory at once and reach disk asynchronously, and the getters return defValue when the
 * key is absent.
 */
package com.zalvaro.tbk.uitil;

import android.content.Context;

public class PrefsHelper {

    public static void putString(String key, String value) {
        ClickUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return ClickUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putInt2(String key, int value) {
        ClickUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return ClickUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, defValue);
    }
    public static void putLong2(String key, long value) {
        ClickUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

}
