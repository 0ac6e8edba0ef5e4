package com.zalvaro.tbk.model.response;

/**
 * 文件描述：首页推荐, data 为 HomeRecommend {pageIndex, record[Material]}; pageIndex 0 = no more pages
 */
public class HomeRecommendResp extends BaseResp<HomeRecommend> {
}
