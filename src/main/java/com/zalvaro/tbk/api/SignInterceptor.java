/*
 * Adds device, app and token headers to every request. POST requests also get timestamp, noncestr
 * and sign headers that SignUtils produces from the form fields. The form fields themselves are
 * sent unchanged, and the signature travels only in headers.
 */
package com.zalvaro.tbk.api;

import com.zalvaro.tbk.uitil.AppUtils;
import com.zalvaro.tbk.uitil.SignUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用的header,加签名等
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // addHeader appends rather than replaces, so a Content-Type or Accept already on the
        // request, such as addCollection's JSON headers, stays alongside these. Only User-Agent is
        // removed first, so it appears once. OkHttp rejects null header values, so each AppUtils
        // getter must return a non-null string or the call fails here.
        Request.Builder builder = originalRequest.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("token", AppUtils.getAppToken())
                .addHeader("deviceId", AppUtils.getDeviceId())
                .addHeader("androidId", AppUtils.getAndroidId())
                .addHeader("deviceVendor", AppUtils.getManufacturer())
                .addHeader("deviceModel", AppUtils.getModel())
                .addHeader("osPlatform", "Android")
                .addHeader("osVersion", AppUtils.getOsVersion())
                .addHeader("osLang", AppUtils.getLocaleString())
                .addHeader("appVersion", AppUtils.getVersionName())
                .addHeader("appChannel", AppUtils.getUmengChannel())
                .addHeader("relAppChannel", AppUtils.getAppPlatform())
                .addHeader("appBssid", AppUtils.getWifiMacAddress())
                .addHeader("osTimeZone", AppUtils.getTimeZoneName())
                .removeHeader("User-Agent").addHeader("User-Agent", AppUtils.getUserAgent());

        String method = originalRequest.method();

        Map<String, String> paramsMap = new HashMap<>();

        // Only POST requests are signed. A POST whose body is not a FormBody, such as a JSON body,
        // is signed over an empty map.
        if ("POST".equals(method)) {
            if (originalRequest.body() instanceof FormBody) {
                FormBody formBody = (FormBody) originalRequest.body();

                for (int i = 0; i < formBody.size(); i++) {
                    // If a field name repeats in the form, the map keeps only its last value.
                    paramsMap.put(formBody.name(i), formBody.value(i));
                }
            }
            // 对参数进行签名
            Map<String, String> signMap = SignUtils.addSignParams(paramsMap);

            // requireNonNull turns a missing timestamp, noncestr or sign into a
            // NullPointerException, which aborts the call before it is sent.
            builder.addHeader("timestamp", Objects.requireNonNull(signMap.get("timestamp")));
            builder.addHeader("noncestr", Objects.requireNonNull(signMap.get("noncestr")));
            builder.addHeader("sign", Objects.requireNonNull(signMap.get("sign")));
        }


        return chain.proceed(builder.build());
    }
}
