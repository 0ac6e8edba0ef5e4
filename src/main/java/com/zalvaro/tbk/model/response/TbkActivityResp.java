package com.zalvaro.tbk.model.response;

/**
 * 文件描述：淘宝活动, data 为活动链接 (String)
 */
public class TbkActivityResp extends BaseResp<String> {
}
