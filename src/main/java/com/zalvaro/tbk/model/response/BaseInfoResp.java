package com.zalvaro.tbk.model.response;

/**
 * 文件描述：用户基本信息, data 为 BaseInfo
 */
public class BaseInfoResp extends BaseResp<BaseInfo> {
}
