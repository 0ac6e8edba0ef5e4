/*
 * Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (a service, not rebuilt): the
 * platforms the app shares to or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
