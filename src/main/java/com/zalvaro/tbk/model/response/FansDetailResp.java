package com.zalvaro.tbk.model.response;

/**
 * 文件描述：粉丝详情, data 为 FansDetail
 */
public class FansDetailResp extends BaseResp<FansDetail> {
}
