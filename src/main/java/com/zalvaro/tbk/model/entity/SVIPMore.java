package com.zalvaro.tbk.model.entity;

/**
 * VIP "更多" 入口 (启动配置): whether the row is hidden and the link it opens.
 */
public class SVIPMore {
    private boolean isHidden; // 是否隐藏
    private String src; // 链接

    public boolean isHidden() {
        return isHidden;
    }

    public String getSrc() {
        return src;
    }
}
