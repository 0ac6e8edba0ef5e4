package com.zalvaro.tbk.model.response;

/**
 * 文件描述：首页弹窗, data 为一个 PictBanner
 */
public class HomePopupResp extends BaseResp<PictBanner> {
}
