package com.zalvaro.tbk.model.response;

/**
 * 文件描述：消息推送设置, data 为 Pushs
 */
public class PushsResp extends BaseResp<Pushs> {
}
