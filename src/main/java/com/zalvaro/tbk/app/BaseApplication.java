package com.zalvaro.tbk.app;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest. Holds the application context for code that has no
 * context of its own (ClickUtils, DbManager, SpanBuilder, adapters) and registers ActivityTracker
 * once, at start.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Keeps the screen in front, for code that must open a screen without one of its own
        // (LoggingInterceptor on an expired login).
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    /**
     * Null before onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }
}
