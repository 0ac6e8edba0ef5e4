/*
 * Exposes one link; src has no setter and stays null unless filled.
 */
package com.zalvaro.tbk.model.entity;

/**
 * 用户协议的链接 (启动配置).
 */
public class SUserAgreement {
    private String src; // 链接

    public String getSrc() {
        return src;
    }
}
