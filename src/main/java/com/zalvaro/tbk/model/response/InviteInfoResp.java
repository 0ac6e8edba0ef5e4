package com.zalvaro.tbk.model.response;

/**
 * 文件描述：邀请好友信息, data 为 InviteInfo {invite, customer, official}
 */
public class InviteInfoResp extends BaseResp<InviteInfo> {
}
