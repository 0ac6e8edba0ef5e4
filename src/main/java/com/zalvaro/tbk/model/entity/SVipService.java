/*
 * Read-only link holder; without a setter, src starts and stays null.
 */
package com.zalvaro.tbk.model.entity;

/**
 * VIP服务协议的链接 (启动配置).
 */
public class SVipService {
    private String src; // 链接

    public String getSrc() {
        return src;
    }
}
