package com.zalvaro.tbk.model.response;

/**
 * 文件描述：收藏/记录列表, data 为 RCItems {pageIndex, record[RCItem]}
 */
public class RCItemResp extends BaseResp<RCItems> {
}
