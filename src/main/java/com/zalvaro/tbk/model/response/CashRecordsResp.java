package com.zalvaro.tbk.model.response;

/**
 * 文件描述：提现记录, data 为 CashRecords {pageIndex, record[]}
 */
public class CashRecordsResp extends BaseResp<CashRecords> {
}
