package com.zalvaro.tbk.model.response;

/**
 * 文件描述：发现-淘客圈列表, data 为 HairRecommends {pageIndex, record[]}
 */
public class HairRecommendsResp extends BaseResp<HairRecommends> {
}
