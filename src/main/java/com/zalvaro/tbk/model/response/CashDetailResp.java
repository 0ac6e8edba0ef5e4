package com.zalvaro.tbk.model.response;

/**
 * 文件描述：提现明细, data 为 CashDetail {td_cash, yd_cash, tm_cash, ym_cash}
 */
public class CashDetailResp extends BaseResp<CashDetail> {
}
