package com.zalvaro.tbk.model.response;

/**
 * 文件描述：邀请码查询上级信息, data 为 SearchInviate
 */
public class SearchInviateResp extends BaseResp<SearchInviate> {
}
