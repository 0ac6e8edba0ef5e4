package com.zalvaro.tbk.model.response;

/**
 * 文件描述：通知消息详情, data 为一条 ActiMess
 */
public class ActiMesseResp extends BaseResp<ActiMess> {
}
