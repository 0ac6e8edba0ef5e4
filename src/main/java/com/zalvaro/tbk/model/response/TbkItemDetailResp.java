package com.zalvaro.tbk.model.response;

/**
 * 文件描述：商品详情, data 为 TbkItemDetail {detail_url, material, isColl}
 */
public class TbkItemDetailResp extends BaseResp<TbkItemDetail> {
}
