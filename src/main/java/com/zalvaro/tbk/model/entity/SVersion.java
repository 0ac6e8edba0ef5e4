package com.zalvaro.tbk.model.entity;

/**
 * 新版本信息 (启动配置): the text shown in the update prompt.
 */
public class SVersion {
    private String desc; // 更新说明

    public String getDesc() {
        return desc;
    }
}
