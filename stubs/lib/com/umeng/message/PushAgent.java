/*
 * Stand-in for Umeng push's com.umeng.message.PushAgent (a service, not rebuilt): calls that do
 * nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
