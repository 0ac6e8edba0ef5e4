package com.zalvaro.tbk.model.response;

/**
 * 文件描述：归属订单, data 为 Orders {pageIndex, record[]}
 */
public class OrdersResp extends BaseResp<Orders> {
}
