/*
 * Read-only link holder; src has no setter, so unset means null.
 */
package com.zalvaro.tbk.model.entity;

/**
 * 隐私政策的链接 (启动配置).
 */
public class SPrivacyPolicy {
    private String src; // 链接

    public String getSrc() {
        return src;
    }
}
