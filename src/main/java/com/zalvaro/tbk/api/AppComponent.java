/*
 * Lazily builds a single Retrofit ApiService on first use, with Gson for bodies and RxJava2 call
 * adapters for return types. The base URL is read once, at construction. A later change to
 * api_base_url therefore reaches requests only when a new instance is built, and this class never
 * builds one.
 */
package com.zalvaro.tbk.api;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.app.BaseApplication;
import com.zalvaro.tbk.uitil.PrefsHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络组件：构建唯一的 ApiService
 */
public class AppComponent {

    private static AppComponent instance;

    private final ApiService apiService;

    public static AppComponent getInstance() {
        if (instance == null) {
            instance = new AppComponent();
        }
        return instance;
    }

    private AppComponent() {
        // 服务器地址是一项设置：config 中的 api_base_url，没有时用 R.string.api_base_url
        String baseUrl = PrefsHelper.getString("api_base_url",
                BaseApplication.getAppContext().getString(R.string.api_base_url));
        // SignInterceptor runs first, so it signs the FormBody before LoggingInterceptor rebuilds
        // the body, and the logged headers include the signature.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Returns the same service on every call, so all requests share its client and interceptors.
     */
    public ApiService getApiService() {
        return apiService;
    }
}
