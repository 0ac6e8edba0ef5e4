package com.zalvaro.tbk.model.response;

/**
 * 文件描述：通知消息列表, data 为 ActiMesses {pageIndex, record[]}
 */
public class ActiMessesResp extends BaseResp<ActiMesses> {
}
