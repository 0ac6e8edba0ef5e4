/*
 * Collects device, locale, build and manifest details as strings, usually falling back to a
 * default instead of throwing, and routes URLs to app screens. Every context-based getter takes
 * its Context from ClickUtils.getContext(), so that call must return a usable context first.
 * routeUrl sends http and https links to WebViewActivity and dispatches app-scheme routes to the
 * detail, item, favorites or customer-service screens. Activity routes instead ask
 * ActivityPresenter for a response whose code either opens a Taoke link through openTaokeUrl or
 * finishes the calling Activity.
 */
package com.zalvaro.tbk.uitil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.model.response.TbkActivityResp;
import com.zalvaro.tbk.ui.activity.CustomerServiceActivity;
import com.zalvaro.tbk.ui.activity.FavoritesActivity;
import com.zalvaro.tbk.ui.activity.GoodsDetailActivity;
import com.zalvaro.tbk.ui.activity.RedirctItemsActivity;
import com.zalvaro.tbk.ui.activity.WebViewActivity;
import com.zalvaro.tbk.ui.presenter.ActivityPresenter;
import com.zalvaro.tbk.ui.view.TbkActivityListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 描述：项目中一些工具类
 */
public class AppUtils {

    /**
     * Joins language and country codes with a hyphen, e.g. "en-US"; a locale with no country gives
     * a trailing hyphen such as "en-".
     */
    public static String getLocaleString() {
        Context context = ClickUtils.getContext();
        Locale locale;
        // From Android N the configuration holds a locale list whose first entry is the primary
        // locale; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the BSSID of the current Wi-Fi connection, not this device's own address; the
     * all-zero string is returned when there is no WifiManager, when the BSSID is null or empty,
     * or when anything throws.
     */
    public static String getWifiMacAddress() {
        String mac = "00:00:00:00:00:00";
        try {
            // The service is requested through the application context rather than the context
            // returned directly.
            WifiManager wifiManager = (WifiManager) ClickUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                mac = wifiManager.getConnectionInfo().getBSSID();
            }
            if (TextUtils.isEmpty(mac)) {
                mac = "00:00:00:00:00:00";
            }
        } catch (Exception ignored) {
            mac = "00:00:00:00:00:00";
        }
        return mac;
    }

    public static String getTimeZoneName() {
        // Short name for standard time; daylight saving is ignored even while it is in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Reads UMENG_CHANNEL from the application's manifest meta-data. The result is "" only when
     * the package lookup fails; an absent key yields null, because Bundle.getString returns null
     * for missing keys.
     */
    public static String getUmengChannel() {
        String umengChannel = "";
        try {
            Context context = ClickUtils.getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return umengChannel;
    }

    /**
     * Same lookup as getUmengChannel, for the UMENG_APPKEY meta-data entry.
     */
    public static String getUmengAppKey() {
        String umengAppKey = "";
        try {
            Context context = ClickUtils.getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            umengAppKey = appInfo.metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return umengAppKey;
    }

    /**
     * Same lookup as getUmengChannel, for the SERVICES meta-data entry.
     */
    public static String getServicesMetaData() {
        String services = "";
        try {
            Context context = ClickUtils.getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            services = appInfo.metaData.getString("SERVICES");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return services;
    }

    public static String getAppToken() {
        // Passes "" as the fallback for the value kept under app_token.
        return PrefsHelper.getString("app_token", "");
    }

    public static String getAppPlatform() {
        // Passes "" as the fallback for the value kept under app_platform.
        return PrefsHelper.getString("app_platform", "");
    }

    /**
     * Falls back to "0.0.0" when this package's info cannot be found.
     */
    public static String getVersionName() {
        String versionName = "0.0.0";
        Context mContext = ClickUtils.getContext();
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Falls back to 0 when this package's info cannot be found.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        Context mContext = ClickUtils.getContext();
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getAndroidId() {
        String mAndroidId = "";
        // Any exception during the lookup leaves the result as "".
        try {
            Context context = ClickUtils.getContext();
            mAndroidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return mAndroidId;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String mDeviceId = "";
        Context context = ClickUtils.getContext();
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            // Returns "" before calling getDeviceId, which needs READ_PHONE_STATE; if there is no
            // TelephonyManager the initial "" is returned.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            mDeviceId = mTelephonyMgr.getDeviceId();
        }
        return mDeviceId;
    }

    public static String getAppPackageName() {
        return ClickUtils.getContext().getPackageName();
    }

    /**
     * Builds a User-Agent from the WebView default, escapes its non-printable characters, appends
     * the app's package name and rewrites every "android".
     */
    public static String getUserAgent() {
        Context context = ClickUtils.getContext();
        String webUa;
        try {
            webUa = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // If the WebView agent cannot be read, the JVM's http.agent property is used.
            webUa = System.getProperty("http.agent");
        }
        assert webUa != null;
        StringBuilder builder = new StringBuilder();
        char c;
        int length = webUa.length();
        for (int i = 0; i < length; i++) {
            c = webUa.charAt(i);
            if (c > 31 && c < 127) {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        // Appends " App/" and the package name, then replaces every case-insensitive "android"
        // with "Endroid", including inside the appended package name; e.g. "Linux; Android 10"
        // becomes "Linux; Endroid 10".
        webUa = builder.append(" App/").append(getAppPackageName())
                .toString().replaceAll("(?i)android", "Endroid");
        return webUa;
    }

    /**
     * Parses the URL and starts the matching screen or request; a null or empty URL returns before
     * anything is logged or parsed.
     */
    public static void routeUrl(final Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Logger.log("route == " + url);
        UrlParser.ParsedUrl result = UrlParser.parse(url);
        String route = result.path;
        String scheme = result.scheme;
        Map<String, String> params = result.params;
        Intent intent = new Intent();
        // Schemes other than http, https and app match no case, so nothing happens for them.
        switch (scheme) {
            case "http":
            case "https":
                intent.setClass(context, WebViewActivity.class);
                // The whole original URL, not the parsed path, is handed to the web screen under
                // "url_key".
                intent.putExtra("url_key", url);
                context.startActivity(intent);
                break;
            case "app":
                switch (route) {
                    // Both detail and orders open GoodsDetailActivity; a missing itemId shows a
                    // parameter-error toast instead.
                    case "app://detail":
                    case "app://orders": {
                        if (params != null && params.containsKey("itemId")) {
                            intent.putExtra(GoodsDetailActivity.itemIdKey, params.get("itemId"));
                            intent.setClass(context, GoodsDetailActivity.class);
                            context.startActivity(intent);
                        } else {
                            ToastBuilder.makeText(context, "参数错误", 0).show();
                        }
                        break;
                    }
                    // Requires both itemId and title; if either is missing only the
                    // parameter-error toast is shown.
                    case "app://items": {
                        if (params != null && params.containsKey("itemId") && params.containsKey("title")) {
                            intent.putExtra(RedirctItemsActivity.itemIdKey, params.get("itemId"));
                            intent.putExtra(RedirctItemsActivity.titleKey, params.get("title"));
                            intent.setClass(context, RedirctItemsActivity.class);
                            context.startActivity(intent);
                        } else {
                            ToastBuilder.makeText(context, "参数错误", 0).show();
                        }
                        break;
                    }
                    // The itemId value is passed under the favorites-ids extra, together with the
                    // title.
                    case "app://favorites": {
                        if (params != null && params.containsKey("itemId") && params.containsKey("title")) {
                            intent.putExtra(FavoritesActivity.favoritesIdsKey, params.get("itemId"));
                            intent.putExtra(FavoritesActivity.titleKey, params.get("title"));
                            intent.setClass(context, FavoritesActivity.class);
                            context.startActivity(intent);
                        } else {
                            ToastBuilder.makeText(context, "参数错误", 0).show();
                        }
                        break;
                    }
                    // Without an itemId this route does nothing and shows no toast; the result of
                    // loadActivity arrives in onTbkActivityLoaded.
                    case "app://activity": {
                        if (params != null && params.containsKey("itemId")) {
                            ActivityPresenter activityPresenter = new ActivityPresenter(new TbkActivityListener() {
                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void hideLoading() {

                                }

                                @Override
                                public void onTbkActivityUpdated(TbkActivityResp activityResp) {

                                }

                                @Override
                                public void onTbkActivityLoaded(TbkActivityResp activityResp) {
                                    // Code 0 with non-empty data opens that data as a Taoke URL;
                                    // code 1 finishes the context, which must therefore be an
                                    // Activity. A null response, a null code or any other code is
                                    // ignored.
                                    if (activityResp != null && activityResp.getCode() != null) {
                                        switch (activityResp.getCode()) {
                                            case 0:
                                                if (!TextUtils.isEmpty(activityResp.getData())) {
                                                    openTaokeUrl(context, activityResp.getData());
                                                }
                                                break;
                                            case 1:
                                                ((Activity) context).finish();
                                                break;
                                        }
                                    }
                                }
                            });
                            // A present itemId key whose value is null stops here without a
                            // request; otherwise the value is sent as activity_id.
                            Object o = params.get("itemId");
                            if (o == null) {
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("activity_id", (String) o);
                            activityPresenter.loadActivity(map);
                        }
                        break;
                    }
                    case "app://tbkactivity": {
                        if (params != null && params.containsKey("itemId")) {
                            ActivityPresenter activityPresenter = new ActivityPresenter(new TbkActivityListener() {
                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void hideLoading() {

                                }

                                @Override
                                public void onTbkActivityUpdated(TbkActivityResp activityResp) {
                                    if (activityResp != null && activityResp.getCode() != null) {
                                        switch (activityResp.getCode()) {
                                            case 0:
                                                if (!TextUtils.isEmpty(activityResp.getData())) {
                                                    openTaokeUrl(context, activityResp.getData());
                                                }
                                                break;
                                            case 1:
                                                ((Activity) context).finish();
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onTbkActivityLoaded(TbkActivityResp activityResp) {

                                }
                            });
                            Object o = params.get("itemId");
                            if (o == null) {
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("activity_id", (String) o);
                            activityPresenter.loadActivityList(map);
                        }
                        break;
                    }
                    // The customer-service screen needs no parameters.
                    case "app://customer": {
                        intent.setClass(context, CustomerServiceActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    // Any other app-scheme route shows a "cannot jump for now" toast.
                    default:
                        ToastBuilder.makeText(context, "暂时无法跳转", 0).show();
                        break;
                }
                break;
        }
    }

    /**
     * Opens a Taoke URL through the Alibc trade SDK; the context must be an Activity, since it is
     * cast for openByUrl.
     */
    private static void openTaokeUrl(Context context, String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        // The Taoke parameters are built from empty strings, and an empty extra-parameter map is
        // passed.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> exParams = new HashMap<>();
        AlibcTrade.openByUrl((Activity) context, "", url, null,
                null, null, showParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {

                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        // Both callbacks only log the outcome under the WebViewActivity tag; no
                        // result goes back to the caller.
                        Logger.log("WebViewActivity", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Logger.log("WebViewActivity", "code=" + code + ", msg=" + msg);
                    }
                });
    }
}
