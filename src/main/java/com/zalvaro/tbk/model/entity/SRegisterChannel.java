package com.zalvaro.tbk.model.entity;

/**
 * 注册渠道 (启动配置). When hidden, data is used directly as the invite id and the invite-code step is skipped.
 */
public class SRegisterChannel {
    private boolean isHidden; // 是否隐藏
    private String data; // 默认上级邀请id

    public boolean isHidden() {
        return isHidden;
    }

    public String getData() {
        return data;
    }
}
