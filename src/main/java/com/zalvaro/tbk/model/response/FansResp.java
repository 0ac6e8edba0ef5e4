package com.zalvaro.tbk.model.response;

/**
 * 文件描述：粉丝列表, data 为 Fans {pageIndex, record[]}
 */
public class FansResp extends BaseResp<Fans> {
}
