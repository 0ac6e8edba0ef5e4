package com.zalvaro.tbk.model.response;

/**
 * 文件描述：搜索归属订单, data 为一个 Order
 */
public class OrderSearchResp extends BaseResp<Order> {
}
