/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareConfig (a service, not rebuilt).
 */
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuthOnGetUserInfo) {
        return this;
    }
}
