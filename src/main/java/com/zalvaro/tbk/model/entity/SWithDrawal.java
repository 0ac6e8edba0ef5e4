package com.zalvaro.tbk.model.entity;

/**
 * 提现通知 (启动配置). When not hidden, data is the day of the month shown in the notice.
 */
public class SWithDrawal {
    private boolean isHidden; // 是否隐藏
    private String data; // 每月提现日

    public boolean isHidden() {
        return isHidden;
    }

    public String getData() {
        return data;
    }
}
