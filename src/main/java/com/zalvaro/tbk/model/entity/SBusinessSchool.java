/*
 * Exposes one link read-only; src has no setter and starts null.
 */
package com.zalvaro.tbk.model.entity;

/**
 * 商学院页面的链接 (启动配置).
 */
public class SBusinessSchool {
    private String src; // 链接

    public String getSrc() {
        return src;
    }
}
