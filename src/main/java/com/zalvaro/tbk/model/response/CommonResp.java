package com.zalvaro.tbk.model.response;

/**
 * 文件描述：通用返回. data is whatever the call answers; the callers read it as a String (token, openid, URL).
 */
public class CommonResp extends BaseResp<Object> {
}
