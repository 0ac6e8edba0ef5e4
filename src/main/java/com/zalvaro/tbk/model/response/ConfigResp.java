package com.zalvaro.tbk.model.response;

/**
 * 文件描述：启动配置, data 为 StartInfo (the S* config entries, updateUrl and version)
 */
public class ConfigResp extends BaseResp<StartInfo> {
}
