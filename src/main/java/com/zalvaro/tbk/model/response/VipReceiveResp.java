package com.zalvaro.tbk.model.response;

/**
 * 文件描述：领取vip. Nothing reads data; only code and message are used.
 */
public class VipReceiveResp extends BaseResp<Object> {
}
